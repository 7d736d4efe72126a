/*
 * Fetches the signed-in grower's crop observation report from a SOAP web service and shows it as a
 * one-column list. onCreate reads the stored user details, sets up the toolbar and a shortcut to
 * StaffCropObservation, then starts GetData. GetData shows a spinner, calls the service on a
 * background thread and keeps the reply text in its message field. On the UI thread it parses that
 * reply as JSON into CaneObservationReportModel rows and hands them to
 * ListCropObservationReportAdapter. On a non-OK status or a parse failure it shows an error dialog
 * instead.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.ListCropObservationReportAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.CaneObservationReportModel;
import in.co.syrorex.growerenquiry.modal.GrowerFinderModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;
import in.co.syrorex.growerenquiry.util.InternetCheck;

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

public class CropobservationReport extends AppCompatActivity {
    Context context;
    List<GrowerFinderModel> dashboardData;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    Toolbar toolbar;
    NavigationView navigationView;
    AlertDialog alertDialog;
    ImageView ivEdit;
    boolean IsRatingDialogue = true;
    DBHelper dbh;
    Boolean doubleBackToExitPressedOnce = false;
    String TAG = "";
    List<UserDetailsModel> userDetailsModels;
    SQLiteDatabase db;
    /**
     * Rows are appended here by GetData.onPostExecute and never cleared, so every request adds to
     * whatever rows the list already holds.
     */
    List<CaneObservationReportModel> caneObservationReportModelList;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropobservation_report);
        context = this;
        ivEdit = findViewById(R.id.ivEdit);
        dbh = new DBHelper(this);
        db = new DBHelper(this).getWritableDatabase();
        dashboardData = new ArrayList<>();
        // Only the first entry of this list is used, as the source of every request parameter; an
        // empty list makes doInBackground fail and its exception text becomes the reply message.
        userDetailsModels = dbh.getUserDetailsModel("1");
        context = this;
        androidx.appcompat.widget.Toolbar toolBarDashboard = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBarDashboard);
        setTitle("Cropobservation Report");
        toolBarDashboard.setTitle("Cropobservation Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarDashboard.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        caneObservationReportModelList = new ArrayList<>();
        InternetCheck internetCheck = new InternetCheck(context);
        internetCheck.isOnline();
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image opens the crop observation entry screen on top of this report;
                // finishing that screen returns here without reloading the list.
                Intent intent = new Intent(CropobservationReport.this, StaffCropObservation.class);
                startActivity(intent);

            }
        });
        // One request is made per activity creation; nothing here repeats it on resume.
        new GetData().execute();
    }

    /**
     * The reply is passed through the message field rather than the return value: doInBackground
     * always returns null, and onPostExecute ignores its argument and reads message.
     */
    private class GetData extends AsyncTask<String, Void, String> {
        /**
         * Created with the activity context when GetData is constructed; it is shown in
         * onPreExecute and dismissed on every path through onPostExecute.
         */
        private ProgressDialog dialog = new ProgressDialog(context);

        String Content;
        String message;

        protected void onPreExecute() {
            // NOTE: You can call UI Element here.
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }


        @Override

        protected String doInBackground(String... urls) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                String URL = APIUrl.BASE_URL;
                String SOAP_ACTION = "http://tempuri.org/GETGROWERCROPOBSERVATIONREPORT";

                final SoapObject request = new SoapObject(NAMESPACE, "GETGROWERCROPOBSERVATIONREPORT");
                // The season is taken from the stored user details.
                request.addProperty("SEAS", userDetailsModels.get(0).getSeason());
                request.addProperty("DIVN", userDetailsModels.get(0).getGrowerDivision());
                // Integer.valueOf throws NumberFormatException for a non-numeric or empty code;
                // the general catch below turns that into the message text.
                request.addProperty("Villcode", Integer.valueOf(userDetailsModels.get(0).getVillageCode()));
                request.addProperty("Growcode", Integer.valueOf(userDetailsModels.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));
                Log.d(TAG, "doInBackground: "+request);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the body the way a .NET ASMX service expects;
                // implicitTypes leaves xsi:type attributes off the parameters.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                soapEnvelope.implicitTypes = true;
                // The timeout is in milliseconds, so the call may block for up to 200 seconds
                // while the spinner stays up.
                final HttpTransportSE httpTransport = new HttpTransportSE(URL, 200000);
                httpTransport.debug = true;

                httpTransport.call(SOAP_ACTION, soapEnvelope);
                // get the response
                if (soapEnvelope.bodyIn instanceof SoapFault) {
                    // A SOAP fault's text is stored as the message; it is normally not JSON, so
                    // onPostExecute ends in the JSONException branch and shows it as it stands.
                    message = ((SoapFault) soapEnvelope.bodyIn).getMessage();
                } else {
                    SoapObject result = (SoapObject) soapEnvelope.bodyIn;
                    // The service returns its payload as one string property, which onPostExecute
                    // expects to be a JSON object.
                    message = result.getPropertyAsString("GETGROWERCROPOBSERVATIONREPORTResult").toString();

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
        protected void onPostExecute(String result) {
            try {
                // The expected shape is an object with API_STATUS, then a DATA array when the
                // status is OK, or MSG otherwise.
                JSONObject jObj = new JSONObject(message);
                if (jObj.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray data = jObj.getJSONArray("DATA");
                    // getString throws JSONException if any row lacks one of these keys; the loop
                    // then stops, the rows already added stay in the list, and no adapter is set.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject c = data.getJSONObject(i);
                        CaneObservationReportModel model = new CaneObservationReportModel();
                        model.setUserCode(c.getString("U_CODE"));
                        model.setUserName(c.getString("U_NAME"));
                        model.setGrowerVillCode(c.getString("GROWERVILLCD"));
                        model.setGrowerVillName(c.getString("GROWERVILLNAME"));
                        model.setGrowerCode(c.getString("GROWERCODE"));
                        model.setGrowerName(c.getString("GROWERNAME"));
                        model.setGrowerFatherName(c.getString("FATHER"));
                        model.setPlotVillageCode(c.getString("PLOTVILLCD"));
                        model.setPlotVillageName(c.getString("PLOTVILLNAME"));
                        model.setCaneType(c.getString("CANETYPENAME"));
                        model.setCanePropping(c.getString("COJ_CANEPROPPING"));
                        model.setCropCondition(c.getString("CROPCONDITION"));
                        model.setDisease(c.getString("DISEASE"));
                        model.setIrregation(c.getString("IRRIGATION"));
                        model.setRemark(c.getString("COJ_REMARK"));
                        model.setImage(c.getString("IMAGE"));
                        model.setEntryDate(c.getString("ENTDATE"));
                        model.setActivity(c.getString("COJ_ACTNAME"));
                        model.setCaneEarthing(c.getString("COJ_CANEERATHING"));
                        model.setPlotNumber(c.getString("COJ_PLOTNO"));
                        model.setVarietyname(c.getString("VARIETYNAME"));
                        model.setVarietygroup(c.getString("COJ_CANETYPE"));

                        caneObservationReportModelList.add(model);
                    }
                    RecyclerView recyclerView = findViewById(R.id.recycler_list_cane);
                    // A span count of 1 with vertical orientation makes the grid behave like a
                    // plain single-column list.
                    GridLayoutManager  gridLayoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(new ListCropObservationReportAdapter(context, caneObservationReportModelList));
                } else {
                    // For any status other than OK (compared ignoring case), the server's MSG text
                    // is shown; a missing MSG key lands in the JSONException branch.
                    new AlertDialogManager().RedDialog(context, jObj.getString("MSG"));
                }


                // Reached when parsing succeeds; each catch dismisses the progress dialog too.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // Reached when message is not valid JSON, for example exception text from
                // doInBackground; that raw text is what the user sees.
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception ex) {
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println("Error : " + ex.toString());
                Log.e(ex.getClass().getName(), ex.getMessage(), ex);
                new AlertDialogManager().RedDialog(context, "Error :- " + ex.getClass().getName() + " - " + ex.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database handle opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
