/*
 * A screen where a grower files a grievance against their own stored grower record. onCreate reads
 * user row "1" from the local database and starts two background SOAP calls: one fills the
 * read-only grower details and the other fills the grievance type spinner. Choosing a type starts
 * a third call that refills the sub-category spinner, and submit validates the form before a
 * fourth call saves it. Spinner entries have the form "code - name", and the save call takes the
 * code back out of each selected label. Every response is a JSON string whose API_STATUS decides
 * success, with the rows in DATA and a text in MSG.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.GrievanceTypeModel;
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

/**
 * Holds the views and the loaded user row that the four nested AsyncTask classes read and update.
 * Each task does its network call in doInBackground and touches views only in onPostExecute, on
 * the UI thread.
 */
public class GrowerGrieveance extends AppCompatActivity {

    Toolbar toolbar;

    DBHelper dbh;
    SQLiteDatabase db;
    List<HistoryModel> historyModels;
    Context context;
    Spinner greviance_type,sub_categoery;
    TextView village_code,village_name,factory_code,factory_name,grower_code,farmer_name,father_name;
    TextView Grievance_details;
    /**
     * Only element 0 is read, by GetGrowerData and saveActivity. If the list is empty, their
     * doInBackground throws, and the error text then fails JSON parsing, which shows the finishing
     * error popup.
     */
    List<UserDetailsModel> userDetailsModel;
    List<GrievanceTypeModel> GrievanceTypeModelListMain ;
    List<GrievanceTypeModel> GrievanceTypeModelList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growergrievencefrom);
        context = GrowerGrieveance.this;
        dbh = new DBHelper(GrowerGrieveance.this);
        // This handle is closed in onDestroy, so it stays open for the whole life of the screen.
        db = (new DBHelper(GrowerGrieveance.this)).getWritableDatabase();

        historyModels = new ArrayList<HistoryModel>();
        GrievanceTypeModelListMain = new ArrayList<GrievanceTypeModel>();
        GrievanceTypeModelList = new ArrayList<GrievanceTypeModel>();

        // The society, village and grower codes sent by both the lookup request and the save
        // request come from this row.
        userDetailsModel = dbh.getUserDetailsModel("1");

        context = GrowerGrieveance.this;
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.NewGrievance);
        toolbar.setTitle(R.string.NewGrievance);

        greviance_type = (Spinner)findViewById(R.id.greviance_type);
        sub_categoery = (Spinner)findViewById(R.id.sub_categoery);
        village_code = (TextView)findViewById(R.id.village_code);
        village_name = (TextView)findViewById(R.id.village_name);
        factory_name = (TextView)findViewById(R.id.factory_name);
        factory_code = (TextView)findViewById(R.id.factory_code);
        grower_code = (TextView)findViewById(R.id.grower_code);
        farmer_name = (TextView)findViewById(R.id.farmer_name);
        father_name = (TextView)findViewById(R.id.father_name);
        Grievance_details= (TextView)findViewById(R.id.Grievance_details);

        // Both tasks' onPreExecute run at once on the UI thread. On AsyncTask's default serial
        // executor, the type list request starts only after the grower data request has finished.
        new GetGrowerData().execute();
        new GetGETGRIEVANCEMST().execute();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Whenever the type spinner's selection changes, including when GetGETGRIEVANCEMST
        // installs its adapter and position 0 becomes selected, this listener fires and reloads
        // the sub-categories.
        greviance_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // A new task, with its own progress dialog, starts for every selection. Nothing
                // cancels a task that is still running, so two quick selections run two loads, and
                // the last one to finish fills the spinner.
                new GetGRIEVANCESUBCATG().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

    }

    /**
     * Position 0 of both spinners is the placeholder label added by the loading tasks, so it
     * counts as nothing selected, as does an empty spinner (-1). The details text passes once it
     * has 10 or more characters.
     */
    public void submit(View view) {

        try{
            if(greviance_type.getSelectedItemPosition()<=0){
                new AlertDialogManager().RedDialog(context, "Please select Grievance type");
            }else if(sub_categoery.getSelectedItemPosition()<=0){
                new AlertDialogManager().RedDialog(context, "Please select Grievance Sub Category");
            }else if((Grievance_details.getText().toString().length()<10)){
                new AlertDialogManager().RedDialog(context, "Please enter Grievance Details more than 10 char");
            }else{

                // The save task reads both spinners and the details text when its doInBackground
                // runs, not at this moment.
                new saveActivity().execute();

            }
        }catch (Exception e){
            new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
        }


    }

    /**
     * Loads the sub-categories for the selected grievance type into sub_categoery. Content ends up
     * holding either the service's result string, a SOAP fault message or an exception message,
     * and onPostExecute tries to parse all of these as JSON.
     */
    private class GetGRIEVANCESUBCATG extends AsyncTask<String, Void, Void> {
        String Content = null;
        private ProgressDialog dialog = new ProgressDialog(GrowerGrieveance.this.context);

        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog = ProgressDialog.show(GrowerGrieveance.this.context, GrowerGrieveance.this.getString(R.string.app_name), "Please wait", true);
            this.dialog.show();
        }

        protected Void doInBackground(String... params) {
            try {

                // Keep only the code before "-" of each comma-separated entry
                String greviance_types=greviance_type.getSelectedItem().toString();
                String  abcg="";
                String[] abc=greviance_types.split(",");
                for(int i=0;i<abc.length;i++){
                    String[] pqr=abc[i].split("-");
                    if(i==0) {
                        abcg=pqr[0];
                    }else{
                        abcg=abcg+","+pqr[0];
                    }
                }

                // The namespace and method name here must match the SOAP action passed to call
                // below. Together with dotNet=true, this is the form ksoap2 uses for an ASMX-style
                // .NET service.
                SoapObject request = new SoapObject("http://tempuri.org/", "GETGRIEVANCESUBCATG");

                request.addProperty("GREVTYPE", abcg);

                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes=true;
                // HttpTransportSE takes its timeout in milliseconds, so a request can wait up to
                // 200 seconds.
                HttpTransportSE httpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;

                httpTransport.call("http://tempuri.org/GETGRIEVANCESUBCATG", envelope);

                SoapObject response = null;
                // A fault message is usually plain text rather than JSON. It then fails to parse
                // in onPostExecute and ends up in the red error dialog.
                if (envelope.bodyIn instanceof SoapFault) {
                    Content = ((SoapFault) envelope.bodyIn).getMessage();

                } else {

                    response = (SoapObject) envelope.bodyIn;
                    Content = response.getPropertyAsString("GETGRIEVANCESUBCATGResult").toString();

                }

            } catch (SecurityException e) {
                Log.e("SecurityException", "" + e.getMessage());
                Content = e.getMessage();
            } catch (Exception e) {

                Log.e("Exception", "" + e.getMessage());
                Content = e.getMessage();

            }
            return null;
        }


        /**
         * Runs on the UI thread, so the spinner adapter can be replaced here. When API_STATUS is
         * not OK, nothing is shown and the sub-category spinner stays empty.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // The previous type's sub-categories go, whether or not this type's ones load.
                sub_categoery.setAdapter(new ArrayAdapter<String>(context, R.layout.list_item, new ArrayList<String>()));

                // The expected shape is an object with API_STATUS and a DATA array whose items
                // carry Grev_SUB_TYPE and Grev_sub_name. A missing key throws JSONException and
                // shows the error dialog.
                JSONObject jsonObject = new JSONObject(Content);
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                    if (jsonArray.length()>0){
                        List<String> lables = new ArrayList<String>();
                        // The placeholder takes position 0, so submit's "<=0" check treats it as
                        // no choice made. Real sub-categories start at position 1.
                        lables.add(" - Select Grievance Sub Category -");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String text=jsonObject1.getString("Grev_SUB_TYPE")+" - "+jsonObject1.getString("Grev_sub_name") ;
                            lables.add(text);
                        }

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.list_item, lables);
                        sub_categoery.setAdapter(dataAdapter);
                    }

                    else {
                        new AlertDialogManager().showToast(GrowerGrieveance.this, "No Grievance Sub Category found..");
                    }

                }
            }  catch (JSONException e1) {
                new AlertDialogManager().RedDialog(GrowerGrieveance.this.context, "Error:" + e1.toString());
            } catch (Exception e1) {

                new AlertDialogManager().RedDialog(GrowerGrieveance.this.context, "Error:" + e1.toString());
            }
        }


    }

    /**
     * Loads the grievance types into greviance_type once, at startup, with a request that carries
     * no properties. It follows the same fault and exception handling as the sub-category task.
     */
    private class GetGETGRIEVANCEMST extends AsyncTask<String, Void, Void> {
        String Content = null;
        private ProgressDialog dialog = new ProgressDialog(GrowerGrieveance.this.context);

        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog = ProgressDialog.show(GrowerGrieveance.this.context, GrowerGrieveance.this.getString(R.string.app_name), "Please wait", true);
            this.dialog.show();
        }

        protected Void doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "GETGRIEVANCEMST");

                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes=true;
                HttpTransportSE httpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;

                httpTransport.call("http://tempuri.org/GETGRIEVANCEMST", envelope);

                SoapObject response = null;
                if (envelope.bodyIn instanceof SoapFault) {
                    Content = ((SoapFault) envelope.bodyIn).getMessage();

                } else {

                    response = (SoapObject) envelope.bodyIn;
                    Content = response.getPropertyAsString("GETGRIEVANCEMSTResult").toString();

                }

            } catch (SecurityException e) {
                Log.e("SecurityException", "" + e.getMessage());
                Content = e.getMessage();
            } catch (Exception e) {

                Log.e("Exception", "" + e.getMessage());
                Content = e.getMessage();

            }
            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }

                JSONObject jsonObject = new JSONObject(Content);
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                    if (jsonArray.length()>0){
                        List<String> lables = new ArrayList<String>();
                        // This placeholder stays at position 0. Because that position is selected
                        // when the adapter is installed, the first sub-category request is sent
                        // with the placeholder's code, which is a single space.
                        lables.add(" - Select Grievance Type -");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String text=jsonObject1.getString("Grev_type")+" - "+jsonObject1.getString("Grev_name") ;
                            lables.add(text);
                        }

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.list_item, lables);
                        // Installing this adapter changes the spinner's selection to position 0,
                        // which the listener set in onCreate reports, and that starts a
                        // sub-category load.
                        greviance_type.setAdapter(dataAdapter);
                    }

                    else {
                        // With no types, the spinner keeps no adapter. getSelectedItemPosition
                        // then returns -1, so submit always stops at the type check.
                        new AlertDialogManager().showToast(GrowerGrieveance.this, "No Grievance Type found..");
                    }

                }
            }  catch (JSONException e1) {
                new AlertDialogManager().RedDialog(GrowerGrieveance.this.context, "Error:" + e1.toString());
            } catch (Exception e1) {

                new AlertDialogManager().RedDialog(GrowerGrieveance.this.context, "Error:" + e1.toString());
            }
        }


    }

    /**
     * Sends the filled-in grievance to SAVEGRIEVANCE and reports the service's MSG. It is started
     * only from submit, after the validation has passed.
     */
    private class saveActivity extends AsyncTask<String, Integer, Void> {


        private ProgressDialog dialog = new ProgressDialog(GrowerGrieveance.this.context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(GrowerGrieveance.this.getString(R.string.app_name_language));
            dialog.setMessage(GrowerGrieveance.this.getString(R.string.MSG_PLEASE_WAIT));

            // A non-cancelable dialog keeps the user from pressing submit again while the save is
            // in flight.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Show progressdialog
            dialog.show();


        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // The selected labels are turned back into codes by the same comma and dash split
                // as in the sub-category task. For "12 - Water", GREV_TYPE becomes "12 ".
                String greviance_types=greviance_type.getSelectedItem().toString();
                String  abcg="";
                String[] abc=greviance_types.split(",");
                for(int i=0;i<abc.length;i++){
                    String[] pqr=abc[i].split("-");
                    if(i==0) {
                        abcg=pqr[0];
                    }else{
                        abcg=abcg+","+pqr[0];
                    }
                }

                String sub_categoerys=sub_categoery.getSelectedItem().toString();
                String  def="";
                String[] def1=sub_categoerys.split(",");
                for(int j=0;j<def1.length;j++){
                    String[] pqr=def1[j].split("-");
                    if(j==0) {
                        def=pqr[0];
                    }else{
                        def=def+","+pqr[0];
                    }
                }

                SoapObject request = new SoapObject("http://tempuri.org/", "SAVEGRIEVANCE");

                // Integer.valueOf throws NumberFormatException if a stored code is not numeric.
                // The message then holds the exception text, which fails to parse as JSON and
                // leads to the finishing error popup.
                request.addProperty("SOCIETYCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                request.addProperty("GREV_TYPE", abcg);
                request.addProperty("GREV_SUB_TYPE", def);
                request.addProperty("GREV_TEXT", Grievance_details.getText().toString());
                request.addProperty("UCODE","0");

                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes=true;
                HttpTransportSE httpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;

                httpTransport.call("http://tempuri.org/SAVEGRIEVANCE", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    message= ((SoapFault) envelope.bodyIn).getMessage();


                } else {

                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message=response.getPropertyAsString("SAVEGRIEVANCEResult").toString();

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
        protected void onProgressUpdate(Integer... values) {
            // Set progress percentage
            dialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();

            }

            try{

                JSONObject jsonObject = new JSONObject(message);

                // On OK, the server's MSG is shown together with an intent for Dashboard. On any
                // other status, RedDialog shows MSG and the form stays filled in.
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {

                    Intent intent = new Intent(context, Dashboard.class);
                    new AlertDialogManager().AlertPopUpFinishWithIntent(context,jsonObject.getString("MSG"), intent);

                } else {

                    new AlertDialogManager().RedDialog(context, jsonObject.getString("MSG"));

                }
            }catch (JSONException e){
                // Both failure paths here, unreadable JSON and anything else, use AlertPopUpFinish
                // rather than the red dialog used for a non-OK status.
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString() );
            }catch (Exception e){
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString() );
            }
        }
    }

    /**
     * Fetches the grower's record with the society, village and grower codes from the stored user
     * row, and shows it in the read-only text views. It is started once, from onCreate.
     */
    private class GetGrowerData extends AsyncTask<String, Integer, Void> {

        String message;
        private ProgressDialog dialog = new ProgressDialog(GrowerGrieveance.this.context);
        String mobile = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(GrowerGrieveance.this.getString(R.string.app_name_language));

            // Set progressdialog message
            dialog.setMessage(GrowerGrieveance.this.getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            // Show progressdialog
            dialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {
            // Call WebService
            try {


                SoapObject request = new SoapObject("http://tempuri.org/", "GrowerEnquiryData1");

                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("V_CODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("G_CODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));

                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes=true;
                HttpTransportSE httpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;

                httpTransport.call("http://tempuri.org/GrowerEnquiryData1", envelope);

                if (envelope.bodyIn instanceof SoapFault) {
                    message= ((SoapFault) envelope.bodyIn).getMessage();

                } else {

                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message=response.getPropertyAsString("GrowerEnquiryData1Result").toString();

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

            try{

                // A null message, which a SOAP fault or exception without text can leave, makes
                // this constructor throw. The general catch below then handles it.
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    // Only the first DATA row is used. An empty array throws JSONException, and
                    // the catch dismisses the dialog and shows the finishing popup.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    // The village and factory fields each show the code and the name joined as
                    // "code / name".
                    village_code.setText(jsonObject1.getString("G_VILL")+" / "+jsonObject1.getString("V_NAME"));
                    farmer_name.setText(jsonObject1.getString("G_NAME"));
                    grower_code.setText(jsonObject1.getString("G_NO"));
                    father_name.setText(jsonObject1.getString("G_FATHER"));
                    factory_code.setText(jsonObject1.getString("G_FACTORY")+" / "+jsonObject1.getString("FACTORYNAME"));

                } else {
                    // context was set to this activity in onCreate, so the cast to Activity holds.
                    new AlertDialogManager().showToast((Activity) context, jsonObject.getString("MSG"));
                }

                // On a JSON error the catch below dismisses it and shows a popup that finishes the
                // screen.
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }

            }catch (JSONException e){
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString() );
            }catch (Exception e){
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString() );
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database handle that was opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
