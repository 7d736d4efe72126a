/*
 * Fetches one grower's plots from the GETGROWERPLOTDETAILS SOAP method and lists them as plain
 * text rows. onCreate reads the society, village and grower codes from the first row DBHelper
 * returns for "1", sets up the toolbar, and starts GetPlotData. The task calls the service in the
 * background, keeping the reply or an error text in message. onPostExecute parses the reply and
 * keeps the DATA array in plotArray. Each list label is built from one element of that array, and
 * a tap on a row reads the same element again to start AddCropObservation with five of its values
 * as string extras.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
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
 * Lists the plots of the default grower (GETGROWERPLOTDETAILS); choosing one opens AddCropObservation
 * for it.
 */
public class StaffCropObservation extends AppCompatActivity {
    /**
     * Set once in onCreate; the task, the list adapter, the intent and the alerts all use it.
     */
    Context context;
    DBHelper dbh;
    /**
     * Only its first element supplies the request codes. An empty list makes get(0) throw in the
     * background step.
     */
    List<UserDetailsModel> userDetailsModelList;
    /**
     * Kept as a field so the item click listener can look up the full JSON object for a tapped
     * row. It stays null until a successful reply arrives.
     */
    JSONArray plotArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_crop_observation);
        context = this;
        dbh = new DBHelper(context);
        // The key "1" selects the stored user row whose codes are sent.
        userDetailsModelList = dbh.getUserDetailsModel("1");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Crop Observation");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the back arrow white so it matches the toolbar title.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // The up arrow finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must follow the context assignment, because the task's ProgressDialog field is
        // initialised from context at construction.
        new GetPlotData().execute();
    }

    private class GetPlotData extends AsyncTask<String, Integer, Void> {
        /**
         * Shown in onPreExecute and dismissed first thing in onPostExecute.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * Written in doInBackground and read in onPostExecute. It holds the JSON reply, a SOAP
         * fault message or an exception message.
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
                SoapObject request = new SoapObject(APIUrl.NAMESPACE, APIUrl.method_GETGROWERPLOTDETAILS);
                // The string codes are turned into integers. A non-numeric value throws
                // NumberFormatException, and its text later appears in the alert because it is not
                // JSON.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + request);
                // SOAP 1.1 with .NET-style body layout, and without xsi:type attributes because
                // implicitTypes is true.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is in milliseconds, so the call may block this background thread for
                // up to 200 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(APIUrl.SOAP_ACTION_GETGROWERPLOTDETAILS, envelope);
                // Faults arrive as the body object rather than as an exception; their message
                // replaces the reply.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault sf = (SoapFault) envelope.bodyIn;
                    message = sf.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    // The result property is the JSON text with API_STATUS, DATA and MSG keys.
                    message = response.getPropertyAsString("GETGROWERPLOTDETAILSResult").toString();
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
                // Non-JSON text, such as an error message, throws JSONException here and is shown
                // raw.
                JSONObject jsonObject1 = new JSONObject(message);
                // The status comparison ignores case. Any status other than OK shows the MSG text.
                if (jsonObject1.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    plotArray = jsonObject1.getJSONArray("DATA");
                    List<String> plots = new ArrayList<>();
                    // Labels are added in array order, so list position n always refers to
                    // plotArray element n. For example, PLOT_SR_NO "3", VARIETY "V1" and AREA
                    // "0.5" give the label "3 - V1 - 0.5".
                    for (int j = 0; j < plotArray.length(); j++) {
                        JSONObject jsonObject = plotArray.getJSONObject(j);
                        plots.add(jsonObject.getString("PLOT_SR_NO") + " - " + jsonObject.getString("VARIETY") + " - " + jsonObject.getString("AREA"));
                    }
                    ListView listView = findViewById(R.id.plot_list);
                    // Each label is drawn with the list_item layout, which ArrayAdapter expects to
                    // be a single TextView.
                    listView.setAdapter(new ArrayAdapter<>(context, R.layout.list_item, plots));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The position indexes plotArray directly; this relies on the
                                // labels having been built in the same order.
                                JSONObject plot = plotArray.getJSONObject(position);
                                Intent intent = new Intent(context, AddCropObservation.class);
                                // Every extra is passed as a string. If a key is missing from the
                                // plot object, getString throws and the alert below shows the
                                // exception text instead of opening the screen.
                                intent.putExtra("V_CODE", plot.getString("V_CODE"));
                                intent.putExtra("G_CODE", plot.getString("G_CODE"));
                                intent.putExtra("PLOT_SR_NO", plot.getString("PLOT_SR_NO"));
                                intent.putExtra("PLOT_VILL", plot.getString("PLOT_VILL"));
                                intent.putExtra("G_NAME", plot.getString("G_NAME"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
                            }
                        }
                    });
                } else {
                    // If MSG is absent, getString throws and the raw reply is shown instead.
                    new AlertDialogManager().RedDialog(context, jsonObject1.getString("MSG"));
                }
            } catch (JSONException e) {
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                // Any other failure is logged with its stack trace and shown with the exception
                // class name.
                Log.e(e.getClass().getName(), "" + e.getMessage(), e);
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }
}
