/*
 * Shows a grower's purchy records fetched from a SOAP web service in a one-column list. onCreate
 * sets up the toolbar, reads the stored user row with key "1" from the local database and starts
 * GetPurcheyData. That task shows a spinner, calls the HAYALPURCHY method off the main thread with
 * society, village and grower codes, then parses the returned JSON on the main thread into
 * HirePurchiDetalsModal objects handed to HirePurchyDetailsAdapter. Failures at any stage end up
 * as text in message and are shown in a red dialog. The database opened in onCreate is closed in
 * onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.HirePurchyDetailsAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.HirePurchiDetalsModal;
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

public class HirePurcheyDetails extends AppCompatActivity {

    Context context;
    DBHelper dbh;
    SQLiteDatabase db;
    List<UserDetailsModel> userDetailsModelList;
    List<HirePurchiDetalsModal> hirePurchiDetalsModals;
    TextView totl_hayalpurchy;
    RelativeLayout rlLayoutHeader;
    CardView opendetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hire_purchey);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Boolean Status = true;
        context = this;
        dbh = new DBHelper(context);
        dbh = new DBHelper(this);
        // Kept open for the activity's lifetime and closed in onDestroy.
        db = new DBHelper(this).getWritableDatabase();
        // doInBackground reads element 0 of this list, so it must not be empty; if it is, get(0)
        // throws, the generic catch stores that exception's text in message, and the JSON parse
        // later fails and shows that text in a red dialog.
        userDetailsModelList = dbh.getUserDetailsModel("1");
        // Filled by onPostExecute and handed to the adapter.
        hirePurchiDetalsModals = new ArrayList<>();
        toolbar.setTitle(R.string.hire_purchys);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starting the task before the views below are looked up still works, because
        // onPostExecute is posted to the main thread and runs only after onCreate has returned and
        // these fields are assigned.
        new GetPurcheyData().execute();

        totl_hayalpurchy = findViewById(R.id.totl_hayalpurchy);
        rlLayoutHeader = findViewById(R.id.rlLayoutHeader);
        opendetails = findViewById(R.id.opendetails);
    }

    /**
     * Inner class, so it reads the activity's user list and views directly; message carries either
     * the service's JSON text or an error text from doInBackground to onPostExecute.
     */
    private class GetPurcheyData extends AsyncTask<String, Integer, Void> {

        /**
         * Built when the task is created at the end of onCreate, after context has been set.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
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
        protected Void doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "HAYALPURCHY";
                String SOAP_ACTION = "http://tempuri.org/HAYALPURCHY ";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The stored codes are parsed with Integer.valueOf; a non-numeric value throws
                // NumberFormatException, which the generic catch turns into message.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
                request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
                request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
                request.addProperty("lang", getString(R.string.language));

                Log.d("", "doInBackground: " + request);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // Timeout in milliseconds, so a call may block this background thread for up to
                // 200 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A fault's text is kept in message; it is not JSON, so onPostExecute ends in the
                // JSONException branch and shows it as is.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault sf = (SoapFault) envelope.bodyIn;
                    message = sf.getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    // The service's answer is the property named METHOD_NAME plus "Result",
                    // expected to be a JSON string.
                    message = response.getPropertyAsString(METHOD_NAME + "Result").toString();
                }
            } catch (SecurityException se) {
                Log.e("Exception", "" + se.getMessage());
                message = se.getMessage();
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject jObject = new JSONObject(message);
                String API_STATUS = jObject.getString("API_STATUS");
                // Any status other than OK, in any letter case, shows the service's MSG text
                // instead of a list.
                if (API_STATUS.equalsIgnoreCase("OK")) {
                    JSONArray Data = jObject.getJSONArray("DATA");
                    for (int i = 0; i < Data.length(); i++) {
                        JSONObject j = Data.getJSONObject(i);
                        HirePurchiDetalsModal hirePurchiDetalsModal = new HirePurchiDetalsModal();
                        // Each key is read with getString, so a record missing any of these keys
                        // throws JSONException; the records before it stay in the list, but the
                        // adapter is never attached and the raw response is shown in a red dialog.
                        hirePurchiDetalsModal.setOldPurchy(j.getString("CROP_TYPE"));
                        hirePurchiDetalsModal.setFortCol(j.getString("IS_VAR_CODE"));
                        hirePurchiDetalsModal.setIS_FTN(j.getString("IS_FTN"));
                        hirePurchiDetalsModal.setIS_COL(j.getString("IS_COL"));
                        hirePurchiDetalsModal.setMode(j.getString("MD_NAME"));
                        hirePurchiDetalsModal.setIS_NO(j.getString("IS_NO"));
                        hirePurchiDetalsModal.setGSupplyDate(j.getString("IS_IS_DT"));
                        hirePurchiDetalsModal.setSupplyDate(j.getString("IS_DS_DT"));
                        hirePurchiDetalsModal.setIS_HAILNEWPUR(j.getString("IS_HAILNEWPUR"));
                        hirePurchiDetalsModal.setSTATUS(j.getString("STATUS"));
                        hirePurchiDetalsModal.setGSupplycode(j.getString("C_CODE"));
                        hirePurchiDetalsModal.setGSupplyCenter(j.getString("C_NAME"));
                        // Integer division of the record count, the same on every pass: 5 records
                        // give 2, 1 record gives 0. With an empty DATA array the loop never runs,
                        // so the total text and opendetails keep their layout defaults.
                        int getTotal = Data.length() / 2;
                        totl_hayalpurchy.setText(getTotal + "");
                        opendetails.setVisibility(View.VISIBLE);
                        hirePurchiDetalsModals.add(hirePurchiDetalsModal);
                    }

                    RecyclerView recyclerView = findViewById(R.id.issued_purchy);
                    // A span count of 1 with vertical orientation lays the items out as a
                    // single-column list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    RecyclerView.Adapter adapter = new HirePurchyDetailsAdapter(context, hirePurchiDetalsModals);
                    recyclerView.setAdapter(adapter);

                } else {
                    AlertDialogManager alertDialogManager = new AlertDialogManager();
                    alertDialogManager.RedDialog(context, jObject.getString("MSG"));
                }

                // Dismissed on every path, including the failure branches below; the isShowing
                // check avoids dismissing a dialog that is already closed.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                AlertDialogManager alertDialogManager = new AlertDialogManager();
                alertDialogManager.RedDialog(context, message);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                AlertDialogManager alertDialogManager = new AlertDialogManager();
                alertDialogManager.RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
