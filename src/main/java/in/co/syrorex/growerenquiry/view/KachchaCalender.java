/*
 * Fetches the grower's pre-calendar data from a SOAP web service and lists it in a one-column
 * RecyclerView. onCreate keeps the window out of screenshots, opens the database, loads user
 * details and starts GetKachchaCalender. The task shows a spinner dialog, sends the society,
 * village and grower codes from the first user record, and leaves either the reply text or an
 * error text in its message field. onPostExecute parses message as JSON. Status OK fills
 * kachchaCalenderModals from DATA and sets the adapter; anything else shows MSG or the raw text in
 * a red dialog, and the spinner is dismissed on every path.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.KachchaCalenderAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.KachchaCalenderModal;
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

public class KachchaCalender extends AppCompatActivity {
    /**
     * Created empty in onCreate and filled only in onPostExecute. If DATA is an empty array, the
     * adapter still receives this empty list.
     */
    List<KachchaCalenderModal> kachchaCalenderModals;
    Context context;
    DBHelper dbh;
    Toolbar toolbar;
    SQLiteDatabase db;
    List<UserDetailsModel> userDetailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kachchacalener);

        // FLAG_SECURE keeps the window's contents out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        context = KachchaCalender.this;
        dbh = new DBHelper(KachchaCalender.this);
        // A second DBHelper whose writable database is kept in db only so that onDestroy can close
        // it.
        db = new DBHelper(KachchaCalender.this).getWritableDatabase();
        kachchaCalenderModals = new ArrayList<>();
        // doInBackground reads index 0 of this list. If it is empty, get(0) throws, the catch
        // turns that into message, and no request is sent.
        userDetailsModel = dbh.getUserDetailsModel("1");


        this.context = KachchaCalender.this;
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.KachchaCalenderReport);
        toolbar.setTitle(R.string.KachchaCalenderReport);
        // The task is constructed after context is set, because its ProgressDialog field is
        // created from context at construction.
        GetKachchaCalender callKachchaCalender = new GetKachchaCalender();
        callKachchaCalender.execute();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KachchaCalender.this.finish();
            }
        });

    }


    private class GetKachchaCalender extends AsyncTask<String, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(KachchaCalender.this.context);
        String message;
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
        protected Void doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GETGROWERPRECALENDAR";
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;
                String URL = APIUrl.BASE_URL;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Each code goes through Integer.valueOf, so a non-numeric code throws
                // NumberFormatException, which the generic catch turns into message.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet formats the request the way .NET services expect, and implicitTypes omits
                // the xsi:type attribute on each property.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is in milliseconds, so 200000 allows 200 seconds for the call.
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 200000);
                httpTransportSE.debug = true;
                httpTransportSE.call(SOAP_ACTION, envelope);
                // A fault reply arrives in bodyIn as a SoapFault rather than as an exception. It
                // is tested here before the cast to SoapObject, which would otherwise fail.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    message = soapFault.getMessage();
                } else {
                    SoapObject dataInfo = (SoapObject) envelope.bodyIn;
                    // The reply property is the method name with "Result" appended. Its text is
                    // parsed as JSON in onPostExecute.
                    message = dataInfo.getPropertyAsString("GETGROWERPRECALENDARResult").toString();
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // message is parsed whatever its source. Fault or exception text that is not JSON
                // falls into the JSONException branch and is shown there as is.
                JSONObject jsonObject = new JSONObject(message);
                String status = jsonObject.getString("API_STATUS");
                // Compared ignoring case, so a status of "ok" also counts as success.
                if (status.equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    // A missing key in any row throws JSONException and stops the loop. Rows added
                    // before it stay in kachchaCalenderModals, but the adapter is never set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        KachchaCalenderModal kachchaCalenderModal = new KachchaCalenderModal();

                        kachchaCalenderModal.setBonding(jsonObject1.getString("BONDING"));
                        kachchaCalenderModal.setCultarea(jsonObject1.getString("CULTAREA"));
                        kachchaCalenderModal.setEffcanearea(jsonObject1.getString("EFFCANEAREA"));
                        kachchaCalenderModal.setBasicquota(jsonObject1.getString("BASICQUOTA"));
                        kachchaCalenderModal.setCanearea(jsonObject1.getString("CANEAREA"));
                        kachchaCalenderModal.setModeSupply_code(jsonObject1.getString("MODEOFSUPPLYCODE"));
                        kachchaCalenderModal.setModeSupply_name(jsonObject1.getString("MODEOFSUPPLYNAME"));
                        kachchaCalenderModal.setSupplyCenter_code(jsonObject1.getString("CENTRECODE"));
                        kachchaCalenderModal.setSupplyCenter_name(jsonObject1.getString("CENTRENAME"));
                        kachchaCalenderModal.setBond85(jsonObject1.getString("Bond85"));
                        kachchaCalenderModal.setMODEQTY(jsonObject1.getString("MODEQTY"));
                        kachchaCalenderModals.add(kachchaCalenderModal);


                    }
                    RecyclerView recyclerView = findViewById(R.id.recycler_view);
                    // A span count of 1 makes the grid a single vertical column.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    KachchaCalenderAdapter kachchaCalenderAdapter = new KachchaCalenderAdapter(context, kachchaCalenderModals);
                    recyclerView.setAdapter(kachchaCalenderAdapter);

                } else {
                    // A non-OK reply must carry MSG. Without it, getString throws and the
                    // JSONException branch shows the whole raw reply instead.
                    String Msg = jsonObject.getString("MSG");
                    new AlertDialogManager().RedDialog(KachchaCalender.this.context, Msg);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().RedDialog(KachchaCalender.this.context, message);
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                new AlertDialogManager().RedDialog(KachchaCalender.this.context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }


        }
    }

    @Override
    protected void onDestroy() {
        // Closes the writable database opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
