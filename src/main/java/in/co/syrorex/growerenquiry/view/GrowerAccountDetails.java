/*
 * Shows the stored grower's account profile. onCreate loads the locally stored user records, binds
 * the profile TextViews and starts GetGrowerData. That task shows a spinner and calls the
 * GrowerEnquiryData1 SOAP method with the society, village and grower codes of the first stored
 * record. It keeps the returned text in message. onPostExecute parses that text as JSON on the UI
 * thread and fills the views from the first DATA entry, masking the account and Aadhaar numbers,
 * or toasts the server's MSG when API_STATUS isn't OK.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GrowerAccountDetails extends AppCompatActivity {
    Context context;
    DBHelper dbh;
    Toolbar toolbar;
    /**
     * Only the first entry is used, both for the request codes and for the mobile number shown on
     * screen; an empty list makes get(0) throw inside doInBackground, which ends in the error
     * popup.
     */
    List<UserDetailsModel> userDetailsModelList;
    /**
     * Bound in onCreate and written by GetGrowerData.onPostExecute, so they must be bound before
     * the task is started.
     */
    TextView Vill_code,vill_num,Grower_name,grower_code,grower_mobile,society_name,society_code,father_name,total_cla;
    TextView factory_code,factory_name,center_name,mode_name,mode_code,center_code,ifc_code,adhar_no,unique_id,acc_details,bank_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grower_account_details);

        toolbar = findViewById(R.id.toolbar);
        context =this;
        dbh = new DBHelper(context);
        // Must be loaded before execute() below, because doInBackground reads this list on a
        // worker thread.
        userDetailsModelList = dbh.getUserDetailsModel("1");
        Boolean internetFlag = true;


        toolbar.setTitle(R.string.GrowerProfiles);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable arrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        Vill_code = (TextView) findViewById(R.id.Vill_code);
        vill_num = (TextView) findViewById(R.id.vill_num);
        Grower_name = (TextView) findViewById(R.id.Grower_name);
        grower_code = (TextView) findViewById(R.id.grower_code);
        bank_name = (TextView) findViewById(R.id.bank_name);
        acc_details = (TextView) findViewById(R.id.acc_details);
        grower_mobile = (TextView) findViewById(R.id.grower_mobile);
        society_name = (TextView) findViewById(R.id.society_name);
        society_code = (TextView) findViewById(R.id.society_code);
        father_name = (TextView) findViewById(R.id.father_name);
        total_cla = (TextView) findViewById(R.id.total_cla);
        factory_code = (TextView) findViewById(R.id.factory_code);
        factory_name = (TextView) findViewById(R.id.factory_name);
        center_name = (TextView) findViewById(R.id.center_name);
        center_code = (TextView) findViewById(R.id.center_code);
        mode_code = (TextView) findViewById(R.id.mode_code);
        mode_name = (TextView) findViewById(R.id.mode_name);
        ifc_code = (TextView) findViewById(R.id.ifc_code);
        adhar_no = (TextView) findViewById(R.id.adhar_no);
        unique_id = (TextView) findViewById(R.id.unique_id);

        // Started last so that context, the user list and every TextView are already set when the
        // task's constructor, doInBackground and onPostExecute use them.
        new GetGrowerData().execute();
    }



    /**
     * onPreExecute shows a spinner, doInBackground leaves either the service's result string or an
     * error text in message, and onPostExecute turns that into view content and dismisses the
     * spinner.
     */
    private class GetGrowerData extends AsyncTask<String, Integer, Void> {

        String message;
        private ProgressDialog dialog;
        String mobile = "";
        public GetGrowerData() {
            // Built with the activity context, so the task must be created after context is
            // assigned.
            dialog = new ProgressDialog(context);
        }
        protected void onPreExecute() {
            super.onPreExecute();

            this.dialog.setTitle(getString(R.string.app_name_language));
            this.dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.dialog.setProgress(0);
            this.dialog.show();
        }

        protected Void doInBackground(final String... args) {
            try {
                // Organize parameters
                String NAMESPACE ="http://tempuri.org/";
                String METHOD ="GrowerEnquiryData1";
                SoapObject Request = new SoapObject(NAMESPACE, METHOD);
                // Any exception from here on, such as an empty record list, is caught below, and
                // its text becomes what onPostExecute tries to parse.
                Request.addProperty("SOCCODE",Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                Request.addProperty("V_CODE",Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                Request.addProperty("G_CODE",Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                Log.d("", "doInBackground: "+Request);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 shape the request the way .NET services expect, and
                // implicitTypes leaves out xsi:type attributes on the parameters.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                soapEnvelope.implicitTypes = true;
                String URL = APIUrl.BASE_URL;
                // The timeout is 200000 ms, so a stalled call can keep the spinner up for over
                // three minutes before the exception path runs.
                HttpTransportSE aht = new HttpTransportSE(URL,200000);
                aht.debug = true;
                aht.call(NAMESPACE+METHOD, soapEnvelope);

                // A fault's message is then parsed like a normal result and, if it isn't JSON,
                // ends in the error popup.
                if(soapEnvelope.bodyIn instanceof SoapFault){
                    message=((SoapFault)soapEnvelope.bodyIn).getMessage();
                }
                else {
                    SoapObject responsenew = (SoapObject) soapEnvelope.bodyIn;
                    message=responsenew.getPropertyAsString(METHOD+"Result").toString();
                }
            } catch (SecurityException e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }

        /**
         * Any key missing from the JSON makes getString throw, leaving the fields filled so far
         * and showing the error popup.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject jObjectMain = new JSONObject(message);

                String status = jObjectMain.getString("API_STATUS");

                if (status.equalsIgnoreCase("OK")) {
                    JSONArray jArrPnd = jObjectMain.getJSONArray("DATA");
                    // Only the first DATA object is shown; an empty array throws JSONException.
                    JSONObject jObjectPn = jArrPnd.getJSONObject(0);

                    Vill_code.setText(jObjectPn.getString("G_VILL")+" / "+jObjectPn.getString("V_NAME"));
                    Grower_name.setText(jObjectPn.getString("G_NAME"));
                    grower_code.setText(jObjectPn.getString("G_NO"));
                    bank_name.setText(jObjectPn.getString("B_NAME"));
                    society_code.setText(jObjectPn.getString("G_SOC_CD")+" / "+jObjectPn.getString("SO_NAME"));
                    father_name.setText(jObjectPn.getString("G_FATHER"));
                    total_cla.setText(jObjectPn.getString("TOTAL_LAND"));
                    center_code.setText(jObjectPn.getString("G_CNT_CD")+" / "+jObjectPn.getString("CN_NAME"));
                    mode_code.setText(jObjectPn.getString("GMODECODE")+" / "+jObjectPn.getString("GMODE"));
                    factory_code.setText(jObjectPn.getString("G_FACTORY")+" / "+jObjectPn.getString("FACTORYNAME"));
                    ifc_code.setText(jObjectPn.getString("IFCCODE"));
                    // A 10-character MOBILENO only gates the display, because the number shown
                    // comes from the stored record, not the server. A shorter value shows a red
                    // notice and a longer one leaves the view as laid out.
                    if(jObjectPn.getString("MOBILENO").length() == 10)
                    {
                        grower_mobile.setText(userDetailsModelList.get(0).getGrowerMobile()+"");
                        grower_mobile.setTextColor(Color.parseColor("#FF0B0B0B"));

                    }else if(jObjectPn.getString("MOBILENO").length() < 10)
                    {
                        grower_mobile.setText("Mobile Not Available !");
                        grower_mobile.setTextColor(Color.parseColor("#B12020"));
                    }
                    // Show only the last digits of the account and Aadhaar numbers
                    if(jObjectPn.getString("G_BANKAC").length() > 4)
                    {
                        // For example, "123456789012" becomes "XXXXXXXX9012". A 3- or 4-character
                        // number keeps its last two, so "1234" becomes "XX34", and two characters
                        // or fewer leave the view untouched.
                        acc_details.setText("XXXXXXXX"+jObjectPn.getString("G_BANKAC").substring(jObjectPn.getString("G_BANKAC").length()-4));
                    }else if(jObjectPn.getString("G_BANKAC").length() > 2){
                        acc_details.setText("XX"+jObjectPn.getString("G_BANKAC").substring(jObjectPn.getString("G_BANKAC").length()-2));
                    }
                    // Below four characters a red notice is shown, and exactly four characters
                    // leaves the view as it was.
                    if(jObjectPn.getString("G_AADHAR").length() > 4)
                    {
                        adhar_no.setText("XXXXXXXX"+jObjectPn.getString("G_AADHAR").substring(jObjectPn.getString("G_AADHAR").length()-4));
                    }else if(jObjectPn.getString("G_AADHAR").length() < 4)
                    {
                        adhar_no.setText("Aadhar No Not Available !");
                        adhar_no.setTextColor(Color.parseColor("#B12020"));

                    }
                    // Shown unmasked when longer than two characters, replaced by a red notice
                    // when shorter, and left as laid out at exactly two.
                    if(jObjectPn.getString("G_UNI_CODE").length() > 2)
                    {
                        unique_id.setText(jObjectPn.getString("G_UNI_CODE"));
                    }else if(jObjectPn.getString("G_UNI_CODE").length() < 2){
                        unique_id.setText("Unique Id Not Available !");
                        unique_id.setTextColor(Color.parseColor("#B12020"));
                    }


                } else {
                    // The cast to Activity holds because context is this activity.
                    new AlertDialogManager().showToast((Activity) context, jObjectMain.getString("MSG"));
                }

                // On an exception the catch blocks dismiss it before their popup.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:"+e.toString());
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:"+e.toString());
            }
        }
    }
}
