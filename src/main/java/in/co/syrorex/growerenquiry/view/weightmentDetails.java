/*
 * Fetches one grower's cane weighment records from a SOAP service and shows them as a list with
 * running totals. onCreate reads the stored user row for key "1" from DBHelper, sets up the
 * toolbar and starts GetWeightmentData. That task shows a spinner and sends the society, village
 * and grower codes plus the language off the UI thread. It keeps the reply text or an error text
 * in its message field. onPostExecute parses that text as JSON, fills weightmentModalList and the
 * total views, and binds the list to the RecyclerView; a non-OK status or unparsable text shows a
 * red alert.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.WeightmentDetailsAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.modal.WeightmentModal;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class weightmentDetails extends AppCompatActivity {
    /**
     * Opened as a writable database in onCreate and closed in onDestroy, so onDestroy depends on
     * onCreate having set it.
     */
    SQLiteDatabase db;
    Context context;
    RecyclerView recyclerView;
    Toolbar toolbar;
    LinearLayout list, liyershow, linear_main;
    /**
     * Starts empty in onCreate and is only appended to in onPostExecute, so each run of the task
     * adds its rows after any already there.
     */
    List<WeightmentModal> weightmentModalList;
    TextView total_grossweight, total_tare, Joona, total_net, total_amount;
    DBHelper dbh;
    /**
     * doInBackground reads only index 0; if DBHelper returns no rows, get(0) throws and the
     * exception text becomes the task's message.
     */
    List<UserDetailsModel> userDetailsModelList;
    CardView opendetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weightment_details);

        toolbar = findViewById(R.id.toolbar);
        context = this;
        dbh = new DBHelper(context);
        userDetailsModelList = dbh.getUserDetailsModel("1");
        db = new DBHelper(weightmentDetails.this).getWritableDatabase();
        weightmentModalList = new ArrayList<>();
        Boolean internet = true;

        recyclerView = (RecyclerView) findViewById(R.id.weightment_rcv);

        toolbar.setTitle(R.string.WeightmentDetail);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        //  Write To Change Back Arrow Color
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        total_grossweight = findViewById(R.id.total_grossweight);
        total_tare = findViewById(R.id.total_tare);
        Joona = findViewById(R.id.Joona);
        total_net = findViewById(R.id.total_net);
        total_amount = findViewById(R.id.total_amount);
        linear_main = findViewById(R.id.linear_main);
        liyershow = findViewById(R.id.liyershow);
        opendetails = findViewById(R.id.opendetails);
        list = findViewById(R.id.list);
        // toolbar arrow goes back to the previous screen
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs once per onCreate; the network call happens in doInBackground and all view updates
        // wait for onPostExecute on the UI thread.
        new GetWeightmentData().execute();
    }


    /**
     * Executed with no arguments; doInBackground writes message and onPostExecute reads it,
     * relying on AsyncTask running the two in that order.
     */
    private class GetWeightmentData extends AsyncTask<String, Integer, Void> {
        /**
         * Built when the task object is created, which happens after onCreate has set context, so
         * the dialog is tied to this activity.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * Holds the service's result string, a SOAP fault message or an exception message,
         * whichever the background call produced last.
         */
        private String message;
        String Content;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String SOAP_NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GE_Grower_Weightment_Info1";
                String SOAP_ACTION = SOAP_NAMESPACE + METHOD_NAME;
                SoapObject request = new SoapObject(SOAP_NAMESPACE, METHOD_NAME);
                //Pass Parameter
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // SOAP 1.1 envelope with dotNet set so the request is encoded the way a .NET web
                // service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                String URL = APIUrl.BASE_URL;
                // The timeout is in milliseconds, so 200000 allows the call up to 200 seconds.
                HttpTransportSE ht = new HttpTransportSE(URL, 200000);
                ht.debug = true;
                ht.call(SOAP_ACTION, envelope);

                // A fault body carries an error text, while a normal body carries the JSON reply
                // under a property named after the method plus "Result".
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault Err = (SoapFault) envelope.bodyIn;
                    message = Err.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message = response.getPropertyAsString("GE_Grower_Weightment_Info1Result").toString();
                }

            } catch (SecurityException e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            } catch (Exception e) {
                // Either catch leaves the exception text in message; text that is not JSON then
                // ends up in the JSONException branch of onPostExecute and is shown in a red
                // dialog.
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Dismissed before parsing so the spinner closes even when parsing or view updates
                // throw.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                JSONObject jsonObject1 = new JSONObject(message);
                // API_STATUS is compared ignoring case; a reply without that key throws
                // JSONException and is shown raw.
                if ((jsonObject1.getString("API_STATUS")).equalsIgnoreCase("OK")) {
                    opendetails.setVisibility(View.VISIBLE);
                    JSONArray dataArray = jsonObject1.getJSONArray("DATA");
                    // qty counts rows; the doubles sum values parsed from each row's strings, and
                    // getDouble throws JSONException for a value that is not numeric.
                    int qty = 0;
                    double grossqty = 0;
                    double joonaqty = 0;
                    double netqty = 0;
                    double payamountQty = 0;
                    for (int j = 0; j < dataArray.length(); j++) {
                        JSONObject jsonObject = dataArray.getJSONObject(j);
                        WeightmentModal weightmentModal = new WeightmentModal();
                        weightmentModal.setSrNo(jsonObject.getString("SrNo"));
                        weightmentModal.setINDENTNO(jsonObject.getString("INDENTNO"));
                        weightmentModal.setMILLPURCHYNO(jsonObject.getString("MILLPURCHYNO"));
                        weightmentModal.setWEIGHMENTDATE(jsonObject.getString("WEIGHMENTDATE"));
                        weightmentModal.setGROSS(jsonObject.getString("GROSS"));
                        weightmentModal.setTARE(jsonObject.getString("TARE"));
                        weightmentModal.setJOONA(jsonObject.getString("JOONA"));
                        weightmentModal.setFINALWT(jsonObject.getString("FINALWT"));
                        weightmentModal.setRATE(jsonObject.getString("RATE"));
                        weightmentModal.setAMOUNT(jsonObject.getString("AMOUNT"));

                        weightmentModal.setCategory(jsonObject.getString("Category"));
                        weightmentModal.setCANETYPE(jsonObject.getString("CANETYPE"));
                        weightmentModal.setSUPPLYMODE(jsonObject.getString("SUPPLYMODE"));
                        weightmentModal.setPURCHASECENTRE(jsonObject.getString("PURCHASECENTRE"));

                        // total_grossweight shows the number of rows, that is of purchis.
                        qty = qty + 1;
                        // Both grossqty and netqty are summed from FINALWT. For rows with FINALWT
                        // 10.5 and 20 and AMOUNT 300 and 600, the views show count 2, "30.50" in
                        // total_tare and total_net, and "900.00" in total_amount.
                        grossqty = grossqty + jsonObject.getDouble("FINALWT");
                        joonaqty = joonaqty + jsonObject.getDouble("JOONA");
                        netqty = netqty + jsonObject.getDouble("FINALWT");
                        payamountQty = payamountQty + jsonObject.getDouble("AMOUNT");

                        // Totals are rewritten on every row, so the views end with the sums for
                        // all rows. With an empty DATA array, opendetails still becomes visible
                        // but linear_main, liyershow and the totals are left unchanged.
                        linear_main.setVisibility(View.VISIBLE);
                        // The default pattern prints the count as a whole number with locale
                        // grouping, while "0.00" forces two decimals, for example 30.5 becomes
                        // "30.50".
                        DecimalFormat df = new DecimalFormat();
                        total_grossweight.setText(df.format(qty));
                        DecimalFormat df1 = new DecimalFormat("0.00");
                        total_tare.setText(df1.format(grossqty));
                        DecimalFormat df2 = new DecimalFormat("0.00");
                        Joona.setText(df2.format(joonaqty));
                        DecimalFormat df3 = new DecimalFormat("0.00");
                        total_net.setText(df3.format(netqty));
                        DecimalFormat df4 = new DecimalFormat("0.00");
                        total_amount.setText(df4.format(payamountQty));
                        liyershow.setVisibility(View.VISIBLE);
                        // Rows alternate background colour by index starting at 0, so the first,
                        // third and later odd-numbered rows share the grey shade, and every row
                        // gets the same text colour.
                        if (j % 2 == 0) {
                            weightmentModal.setColor("#DFDFDF");
                            weightmentModal.setTextColor("#FF000000");
                        } else {
                            weightmentModal.setColor("#FFFFFF");
                            weightmentModal.setTextColor("#FF000000");
                        }

                        weightmentModalList.add(weightmentModal);
                    }
                    // The adapter is built once after the loop, so it receives the complete list
                    // rather than being notified per row.
                    recyclerView = findViewById(R.id.weightment_rcv);
                    // A span count of 1 in vertical orientation lays the records out as a single
                    // column.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    WeightmentDetailsAdapter recyclerViewAdapter = new WeightmentDetailsAdapter(context, weightmentModalList);
                    recyclerView.setAdapter(recyclerViewAdapter);

                } else {
                    // Any status other than OK shows the service's MSG text instead of the list.
                    new AlertDialogManager().RedDialog(context, jsonObject1.getString("MSG"));
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                // Shows the unparsed text itself, which covers SOAP faults and exception messages
                // that are not JSON.
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                // Any other failure, such as a null message or a missing view, is logged and shown
                // with its class name and message.
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity finishes being destroyed.
        db.close();
        super.onDestroy();
    }
}
