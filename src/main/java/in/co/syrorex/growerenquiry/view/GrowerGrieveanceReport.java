/*
 * Fetches the stored default grower's grievances from a SOAP service and lists them. onCreate
 * reads user details row "1" from the local database, sets up the back-arrow toolbar and starts
 * GetGrievanceData. That task shows a spinner, then off the main thread calls GETGrievance with
 * the grower's society, village and grower codes and the app language, and keeps the returned text
 * in message. onPostExecute parses that text as JSON. A status of OK fills the list, any other
 * status shows the server's MSG, and text that is not JSON is shown as it is in a red dialog.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.GrowerGrievanceReportAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.GrowerGrieveanceModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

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

/**
 * Lists the grievances the default grower has filed, with their replies (GETGrievance).
 */
public class GrowerGrieveanceReport extends AppCompatActivity {
    Context context;
    DBHelper dbh;
    List<UserDetailsModel> userDetailsModelList;
    List<GrowerGrieveanceModel> growerGrieveanceModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grower_grieveance_report);
        context = this;
        dbh = new DBHelper(context);
        // Only element 0 is used. If no row is stored, get(0) throws inside doInBackground, where
        // the failure is caught and its message kept.
        userDetailsModelList = dbh.getUserDetailsModel("1");
        growerGrieveanceModelList = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Grievance Report");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started once per onCreate, appending to a list that onCreate has just created empty.
        new GetGrievanceData().execute();
    }

    private class GetGrievanceData extends AsyncTask<String, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the main thread. It holds the response JSON, a SOAP fault string or an
         * exception message.
         */
        String message;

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
                SoapObject request = new SoapObject(APIUrl.NAMESPACE, APIUrl.method_GETGrievance);
                // Each code is sent as an int, so a stored value that is not numeric throws
                // NumberFormatException here and the service is never called.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // These ksoap2 flags shape the envelope for a .NET-style service: namespaced
                // parameters and no xsi:type attributes.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is in milliseconds, so 200000 allows up to 200 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(APIUrl.SOAP_ACTION_GETGrievance, envelope);
                // A server fault arrives in bodyIn instead of a result object. Its text later
                // fails JSON parsing and is shown raw.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault sf = (SoapFault) envelope.bodyIn;
                    message = sf.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    // The result element carries JSON text, expected as an object with API_STATUS
                    // and either a DATA array or a MSG.
                    message = response.getPropertyAsString("GETGrievanceResult").toString();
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

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing())
                dialog.dismiss();
            try {
                JSONObject jsonObject1 = new JSONObject(message);
                // The status is matched without regard to case, so "ok" also counts as success.
                if (jsonObject1.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray dataArray = jsonObject1.getJSONArray("DATA");
                    for (int j = 0; j < dataArray.length(); j++) {
                        // getString turns numbers into text, so a ComplaintId of 5 becomes "5". A
                        // missing key throws JSONException, which abandons the whole list and
                        // shows the raw text instead.
                        JSONObject jsonObject = dataArray.getJSONObject(j);
                        GrowerGrieveanceModel growerGrieveanceModel = new GrowerGrieveanceModel();
                        growerGrieveanceModel.setComplaintId(jsonObject.getString("ComplaintId"));
                        growerGrieveanceModel.setGrievance(jsonObject.getString("Grievance"));
                        growerGrieveanceModel.setGrievaceDate(jsonObject.getString("GrievaceDate"));
                        growerGrieveanceModel.setReply(jsonObject.getString("Reply"));
                        growerGrieveanceModel.setGrievaceDate1(jsonObject.getString("GrievaceDate1"));
                        growerGrieveanceModelList.add(growerGrieveanceModel);
                    }
                    RecyclerView recyclerView = findViewById(R.id.grievance_rcv);
                    // One span in vertical orientation gives a single-column list.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter is attached only on success, so an error leaves the list empty.
                    recyclerView.setAdapter(new GrowerGrievanceReportAdapter(context, growerGrieveanceModelList));
                } else {
                    new AlertDialogManager().RedDialog(context, jsonObject1.getString("MSG"));
                }
            } catch (JSONException e) {
                // Text that is not JSON, such as a fault or exception message, is shown exactly as
                // received.
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                // Any other error is logged with its stack trace and shown with its exception
                // class name.
                Log.e(e.getClass().getName(), "" + e.getMessage(), e);
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }
}
