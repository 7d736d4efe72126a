/*
 * Fetches one grower's plots from the GETGROWERPLOTDETAILS SOAP method and shows one row per plot
 * in a single-column RecyclerView. onCreate loads the society, village and grower codes from the
 * first row DBHelper returns for "1", configures the toolbar, and starts GetPlotData. The task
 * keeps the reply, or an error text, in message. onPostExecute parses it and passes only the DATA
 * array's length to ListPlotActivityAdapter, so the plot contents themselves are not read here.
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
import in.co.syrorex.growerenquiry.adapter.ListPlotActivityAdapter;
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

/**
 * One plot activity row for each plot of the default grower (GETGROWERPLOTDETAILS); a row opens
 * AddPlotActivity.
 */
public class StaffPlotActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the dialog, the adapter and the alerts take it.
     */
    Context context;
    DBHelper dbh;
    /**
     * Only the first row supplies request codes. An empty list makes get(0) throw in
     * doInBackground.
     */
    List<UserDetailsModel> userDetailsModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_plot_activity);
        context = this;
        dbh = new DBHelper(context);
        // "1" is the key handed to DBHelper for the user row.
        userDetailsModelList = dbh.getUserDetailsModel("1");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Plot Activity");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow drawable is tinted white with SRC_ATOP.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // The navigation click finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after context is set, because the task's dialog is built from context in a
        // field initializer.
        new GetPlotData().execute();
    }

    private class GetPlotData extends AsyncTask<String, Integer, Void> {
        /**
         * Shown before the SOAP call and dismissed as soon as the result comes back.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * Holds whatever text the background step ended with: the JSON reply, a fault message or
         * an exception message.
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
                // Codes are sent as integers. A non-numeric stored code throws
                // NumberFormatException, which takes the error path with its message.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + request);
                // Builds a SOAP 1.1 envelope with .NET-style encoding and no explicit xsi:type
                // attributes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is 200000 milliseconds, that is 200 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(APIUrl.SOAP_ACTION_GETGROWERPLOTDETAILS, envelope);
                // A SOAP fault is returned as the body object, and its message is kept in place of
                // a reply.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault sf = (SoapFault) envelope.bodyIn;
                    message = sf.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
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
                // Text that is not a JSON object throws JSONException and is shown raw by the
                // first catch.
                JSONObject jsonObject1 = new JSONObject(message);
                // The case-insensitive match on "OK" decides between building the list and showing
                // MSG.
                if (jsonObject1.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray dataArray = jsonObject1.getJSONArray("DATA");
                    RecyclerView recyclerView = findViewById(R.id.plot_activity_rcv);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter receives only a count. For example, a DATA array of 4 plots
                    // yields 4 rows, and a successful reply with an empty array yields an empty
                    // list.
                    recyclerView.setAdapter(new ListPlotActivityAdapter(context, dataArray.length()));
                } else {
                    // A missing MSG key throws JSONException, so the raw reply is shown instead.
                    new AlertDialogManager().RedDialog(context, jsonObject1.getString("MSG"));
                }
            } catch (JSONException e) {
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                // Other exceptions are logged with their stack trace and reported with the
                // exception class name.
                Log.e(e.getClass().getName(), "" + e.getMessage(), e);
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }
}
