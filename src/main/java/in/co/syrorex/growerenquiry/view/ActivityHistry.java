/*
 * Fetches a grower's supply history rows (year, cane, seed and total supply) from the SOAP service
 * and lists them. onCreate loads the stored user row "1" from the local database and starts
 * GetHistoryData. That task shows a spinner, posts GETGROWERCANESUPPLAY with the society, village
 * and grower codes on a background thread, and leaves the reply or any error text in its message
 * field. onPostExecute then parses that text as JSON, and either fills a one-column RecyclerView
 * with one HistoryModel per row or shows the service's MSG in a red alert dialog. The database
 * opened in onCreate is closed in onDestroy.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.HistoryDetailsAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.HistoryModel;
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

public class ActivityHistry extends AppCompatActivity {

    Toolbar toolbar ;
    List<HistoryModel> historyModels;
    Context context;
    SQLiteDatabase db;
    DBHelper dbh;
    List<UserDetailsModel> userDetailsModel;
    TextView h_year, CANESUPLAY, SEEDSUPPLY, H_YEAR1, CANESUPLAY1, SEEDSUPPLY2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.historylist);
        context = ActivityHistry.this;
        dbh = new DBHelper(context);
        // db comes from a second DBHelper, separate from dbh, and only this connection is closed
        // in onDestroy.
        db = new DBHelper(context).getWritableDatabase();
        historyModels = new ArrayList<>();
        // This list is read at index 0 in doInBackground; if no row "1" is stored, that read
        // throws inside the background try, and the exception text is what the user finally sees.
        userDetailsModel = dbh.getUserDetailsModel("1");
        context = this;
        androidx.appcompat.widget.Toolbar toolbar = findViewById( R.id.toolbar);
        setSupportActionBar( toolbar );
        setTitle( R.string.HistoryReport );
        toolbar.setTitle( R.string.HistoryReport );
        // context must already be set at this point, because the task's ProgressDialog field is
        // built from it when the task object is created, not when it runs.
        new GetHistoryData().execute();
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );

    }

    private class GetHistoryData extends AsyncTask<String, Integer, Void> {

        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * message carries the outcome from the background thread to onPostExecute: the reply JSON,
         * a SOAP fault message, or an exception message.
         */
        String message, Content;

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
                SoapObject request = new SoapObject(APIUrl.NAMESPACE, APIUrl.method_GETGROWERCANESUPPLAY);
                // Each code goes through Integer.valueOf, so a blank or non-numeric code such as
                // "12A" throws NumberFormatException. It is caught below, and its text reaches the
                // red dialog once JSON parsing of it fails.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: "+request);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet true, ksoap2 writes the request in the form an ASP.NET service
                // expects; with implicitTypes true, it leaves out xsi:type attributes on the
                // properties.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is in milliseconds, so 200000 allows up to 200 seconds before the
                // call fails into the catch blocks below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call( APIUrl.SOAP_ACTION_GETGROWERCANESUPPLAY, envelope);
                // A SOAP fault arrives in bodyIn instead of being thrown, so it is checked for
                // before the cast to SoapObject.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault s = (SoapFault) envelope.bodyIn;
                    message = s.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    // The service returns its data as a JSON string inside the
                    // GETGROWERCANESUPPLAYResult property.
                    message = response.getPropertyAsString("GETGROWERCANESUPPLAYResult").toString();
                }
            } catch (SecurityException e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }  catch (Exception e) {

                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A success reply looks like
                // {"API_STATUS":"OK","DATA":[{"H_YEAR":...,"CANESUPLAY":...,"SEEDSUPPLY":...,"TOTALSUPPLY":...}]},
                // and any other status is expected to carry a MSG text; the status is compared
                // ignoring case, so "ok" also passes.
                JSONObject resObj = new JSONObject(message);
                if (resObj.getString("API_STATUS")
                        .equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = resObj
                            .getJSONArray("DATA");
                    // Rows are added in DATA order. An empty array still installs an adapter with
                    // no rows, and a row missing any of the four keys sends control to the
                    // JSONException branch before the list is shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itmObj = jsonArray
                                .getJSONObject(i);
                        HistoryModel historyModel = new HistoryModel();
                        historyModel.setH_YEAR(itmObj.getString("H_YEAR"));
                        historyModel.setCANESUPLAY(itmObj.getString("CANESUPLAY"));
                        historyModel.setSEEDSUPPLY(itmObj.getString("SEEDSUPPLY"));
                        historyModel.setTOTALSUPPLY(itmObj.getString("TOTALSUPPLY"));
                        historyModels.add(historyModel);
                    }
                    RecyclerView recycler_view ;
                    GridLayoutManager mLayoutManager;
                    recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
                    // One span, vertical, so a single column with one row per year.
                    mLayoutManager = new GridLayoutManager(ActivityHistry.this, 1, GridLayoutManager.VERTICAL, false);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(mLayoutManager);
                    HistoryDetailsAdapter adapter = new HistoryDetailsAdapter(context, historyModels);
                    recycler_view.setAdapter(adapter);
                } else {
                    new AlertDialogManager().RedDialog(context,
                            resObj.getString("MSG"));
                }
                // The spinner is dismissed on each of the three exit paths: success or MSG, text
                // that is not the expected JSON, and any other exception.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Reaching this branch means message was not JSON of the expected shape, such as a
                // fault or exception text, so it is shown as it is.
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                // Any other exception, for example a null view from findViewById, is shown with
                // its class name so the cause can be seen.
                new AlertDialogManager().RedDialog(
                        context, "Error :- " + e.getClass().getName()
                                + " - " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate; dbh itself is not closed here.
        db.close();
        super.onDestroy();
    }
}
