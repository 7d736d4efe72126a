/*
 * Shows a short grower summary. onCreate loads the stored user records, binds ten TextViews and
 * starts GetGrowerData. The task shows a spinner and sends the society, village and grower codes
 * of the first stored record to the GrowerEnquiryData1 SOAP method, leaving the result or error
 * text in message. onPostExecute parses that JSON and fills the views from the first DATA entry
 * with the mobile number masked, or toasts the server's MSG when API_STATUS isn't OK. When
 * something fails, the spinner is dismissed and an error popup is shown.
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

public class GrowerDetails extends AppCompatActivity {
    Context context;
    DBHelper dbh;
    Toolbar toolbar;
    /**
     * Read in onCreate before the task starts; only the first entry supplies the request codes,
     * and an empty list makes doInBackground fail into the error popup.
     */
    List<UserDetailsModel> userDetailsModelList;
    TextView growerCode,villageName,grower_name,mode,center_name,village_code,BasicQuota,society_name,grower_mobile,total_land;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grower_details);

        toolbar =findViewById(R.id.toolbar);
        context = this;
        dbh = new DBHelper(context);
        userDetailsModelList = dbh.getUserDetailsModel("1");

        Boolean internetFlag = true;

        toolbar.setTitle("Grower Details !");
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

        villageName = (TextView) findViewById(R.id.village_name);

        grower_name = (TextView) findViewById(R.id.grower_name);
        growerCode = (TextView) findViewById(R.id.grower_code);
        grower_mobile = (TextView) findViewById(R.id.grower_mobile);
        center_name = (TextView) findViewById(R.id.center_name);
        society_name = (TextView) findViewById(R.id.society_name);
        village_code = (TextView) findViewById(R.id.village_code);
        BasicQuota = (TextView) findViewById(R.id.BasicQuota);
        mode = (TextView) findViewById(R.id.mode);
        total_land = (TextView) findViewById(R.id.total_land);

        // Started after context is set and every view is bound, since the task's constructor uses
        // context and onPostExecute writes to the views.
        new GetGrowerData().execute();
    }
    private class GetGrowerData extends AsyncTask<String, Integer, Void> {

        String message;
        private ProgressDialog dialog;
        String mobile = "";
        public GetGrowerData() {
            // Needs the activity context, so the task is created only after context is assigned.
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
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                soapEnvelope.implicitTypes = true;
                String URL = APIUrl.BASE_URL;
                // The timeout is 200000 ms, so a stalled call can keep the spinner up for over
                // three minutes.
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
                // message may be null if the exception has no text; that also fails to parse and
                // lands in a catch block below.
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Runs on the UI thread; a missing key makes getString throw, keeping the fields
                // filled so far and showing the error popup.
                JSONObject jObjectMain = new JSONObject(message);

                String status = jObjectMain.getString("API_STATUS");

                if (status.equalsIgnoreCase("OK")) {
                    JSONArray jArrPnd = jObjectMain.getJSONArray("DATA");
                    // Only the first DATA object is shown; an empty array throws JSONException.
                    JSONObject jObjectPn = jArrPnd.getJSONObject(0);

                    village_code.setText(jObjectPn.getString("G_VILL"));
                    villageName.setText(jObjectPn.getString("V_NAME"));
                    growerCode.setText(jObjectPn.getString("G_NO"));
                    grower_name.setText(jObjectPn.getString("G_NAME"));
                    // Show only the last four digits of the mobile number
                    if(jObjectPn.getString("MOBILENO").length() == 10)
                    {
                        // For example, "9876543210" becomes "XXXXXX3210". A value longer than ten
                        // characters skips both branches and leaves the view as laid out.
                        grower_mobile.setText("XXXXXX"+jObjectPn.getString("MOBILENO").substring(6,10));
                    }else if(jObjectPn.getString("MOBILENO").length() < 10)
                    {
                        grower_mobile.setText("Mobile Not Available !");
                        grower_mobile.setTextColor(Color.parseColor("#B12020"));
                    }
                    // The views named center_name and society_name receive the center and society
                    // codes, not names.
                    center_name.setText(jObjectPn.getString("G_CNT_CD"));
                    society_name.setText(jObjectPn.getString("G_SOC_CD"));
                    total_land.setText(jObjectPn.getString("TOTAL_LAND"));
                    BasicQuota.setText(jObjectPn.getString("G_BQUOTA"));
                    mode.setText(jObjectPn.getString("GMODE"));


                } else {
                    // The cast to Activity holds because context is this activity.
                    new AlertDialogManager().showToast((Activity) context, jObjectMain.getString("MSG"));
                }

                // On an error the catches dismiss it before their popup.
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
