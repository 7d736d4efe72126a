/*
 * Registers a grower on this device in two server round trips. On start it loads society names
 * from the GETSOCIETYNAME SOAP call into a spinner and asks Firebase for a messaging token. The
 * login button checks the local database for a duplicate, then calls GETGROWERLOGIN to confirm the
 * grower and swap the form for an OTP box. A completed OTP, or the OTP button, calls
 * GETGROWERLOGIN again with the code and stores every returned grower record before returning to
 * ManageGrowerActivity. Both steps share the otp field and the Firebase token field, and each
 * request reads them at the moment it is built.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;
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
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddGrower extends AppCompatActivity {
    /**
     * Holds the code the OTP box last completed with; it is empty until then, and VerifyUser also
     * sends its current value as the OTP parameter.
     */
    String otp ="";
    int loginTypes = 1;
    LinearLayout login_details,otp_layout,ll_login_btn,ll_otp_btn;
    TextView lbl_login,txt_mob_dis,g_name;
    OtpTextView otpTextView;
    EditText password,txt_growercode,txt_villcode;
    List<UserDetailsModel> userDetailsModelList;
    Context context;
    DBHelper dbh;
    EditText txt_unique;
    Spinner Society_code;
    /**
     * Set only by the token callback in onCreate, so it stays null until that callback succeeds;
     * both login tasks send whatever value it has when they run.
     */
    String FirbaseRegistrationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_add_grower);
        try {
            // Context must be set before GetSocietyList is constructed, because that task's field
            // initializer builds a ProgressDialog from it.
            context = this;
            dbh = new DBHelper(this);

            login_details = findViewById(R.id.login_details);
            otp_layout = findViewById(R.id.otp_layout);

            ll_login_btn = findViewById(R.id.ll_login_btn);
            ll_otp_btn = findViewById(R.id.ll_otp_btn);

            lbl_login = findViewById(R.id.lbl_login);
            txt_mob_dis = findViewById(R.id.txt_mob_dis);
            txt_unique = findViewById(R.id.txt_unique);

            txt_growercode = findViewById(R.id.txt_growercode);
            txt_villcode = findViewById(R.id.txt_villcode);
            Society_code = findViewById(R.id.Society_code);
            g_name = findViewById(R.id.g_name);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // getSupportActionBar returns the toolbar only after setSupportActionBar, so the two
            // calls below depend on this order.
            setSupportActionBar(toolbar);
            context = this;
            dbh = new DBHelper(context);
            setTitle(R.string.AddGrower);
            toolbar.setTitle(R.string.AddGrower);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            // Up navigation finishes this screen and starts a fresh ManageGrowerActivity, the same
            // exit path VerifyOtp takes after a successful save.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ManageGrowerActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
            // The spinner stays empty until this task's onPostExecute fills it, so the position
            // checks in logingrower and validateOtp refuse to go on until a real society is
            // picked.
            new GetSocietyList().execute();
            // The token arrives asynchronously, so a login submitted before the callback sends a
            // null FirebaseId.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                Log.w("Firebase", "getInstanceId failed", task.getException());
                            } else {
                                FirbaseRegistrationId = task.getResult().getToken();

                                // The token is also saved in the private "ah_firebase" preferences
                                // under "regId"; commit writes it synchronously on the callback
                                // thread.
                                SharedPreferences appSharedPrefs = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                                prefsEditor.putString("regId",FirbaseRegistrationId);
                                prefsEditor.commit();
                            }
                        }
                    });
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // init runs after setContentView so that the otp_view lookup finds the widget.
            init();
        }
        catch (Exception e){
            // Any exception thrown during setup is shown in a red dialog instead of closing the
            // activity.
            new AlertDialogManager().RedDialog(context,"Error : " + e.toString());
        }
    }

    /**
     * Wires the OTP box so that filling every digit copies the code into the otp field and calls
     * validateOtp at once, which makes the OTP button optional.
     */
    private void init() {
        otpTextView = findViewById(R.id.otp_view);
        otpTextView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                // fired when user types something in the Otpbox
            }

            @Override
            public void onOTPComplete(String otp) {
                // The qualified name is needed because the parameter shadows the field; a bare
                // assignment would leave the field unchanged.
                AddGrower.this.otp = otp;
                validateOtp();
            }
        });
    }

    /**
     * Click handler for the first step. It needs a society at position 1 or later, then checks for
     * a duplicate grower before calling the server.
     */
    public void logingrower(View vw){
        try {
            if(Society_code.getSelectedItemPosition() <= 0)
                new AlertDialogManager().showToast(AddGrower.this, "Please  select society Name");
            else{
                // Spinner entries read "SO_CODE - SO_NAME", so the first piece of a split on "-"
                // is the code plus the space before the dash; for example "12 - Main" gives "12 ".
                String[] societycode = Society_code.getSelectedItem().toString().split("-");
                // When the local database already holds a row for this society, village and
                // grower, the user sees a red dialog and both code fields are cleared. Otherwise
                // the server lookup runs.
                if(dbh.verifyDuplicateUser(societycode[0], txt_villcode.getText().toString(), txt_growercode.getText().toString()).size()>0){
                    new AlertDialogManager().RedDialog(this, "This grower already exist !!");
                    txt_growercode.setText("");
                    txt_villcode.setText("");
                }else {

                    // Argument order must match the aParam indexes in doInBackground: OTP,
                    // society, village, grower, unique code.
                    new VerifyUser().execute(otp, societycode[0], txt_villcode.getText().toString(), txt_growercode.getText().toString(), txt_unique.getText().toString());
                }
            }
        }
        catch (Exception ex){

        }
    }
    /**
     * Click handler for the OTP button. It runs the same check that the OTP box triggers
     * automatically.
     */
    public void otpVerification(View vw){
        validateOtp();
    }

    /**
     * Sends the second-step request only when a society is selected and the otp field is not
     * empty. It passes the same five arguments, in the same order, as logingrower.
     */
    private void validateOtp(){
        if(Society_code.getSelectedItemPosition() <= 0)
            new AlertDialogManager().showToast(AddGrower.this, "Please  select society Name ");
        else if(otp.length() == 0){
            new AlertDialogManager().showToast(AddGrower.this, "Please enter account number");
        }else {
            String[] societycode = Society_code.getSelectedItem().toString().split("-");
            new VerifyOtp().execute(otp, societycode[0], txt_villcode.getText().toString(), txt_growercode.getText().toString(), txt_unique.getText().toString());
        }
    }
    /**
     * Fetches the society list. doInBackground leaves either the raw JSON result or an error
     * message in Content, and onPostExecute parses it on the UI thread.
     */
    private class GetSocietyList extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        String Content = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show creates and displays a new indeterminate dialog that replaces
            // the one built in the field initializer; the show call after it acts on that same
            // dialog.
            dialog = ProgressDialog.show(context, getString(R.string.app_name),"Please wait", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GETSOCIETYNAME";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                Log.d("", "doInBackground: " + request);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                // With dotNet set, ksoap2 encodes the request properties the way .NET SOAP
                // services expect; the envelope uses SOAP 1.1.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;

                // The timeout is given in milliseconds, so 200000 allows up to 200 seconds for the
                // call.
                HttpTransportSE transportSE = new HttpTransportSE(APIUrl.BASE_URL,200000);
                transportSE.debug = true;
                // The SOAPAction is the namespace followed by the method name.
                transportSE.call(NAMESPACE + METHOD_NAME, envelope);

                // A SOAP fault leaves its message in Content. Otherwise the result is read from
                // the property named after the method plus "Result", here "GETSOCIETYNAMEResult".
                if(envelope.bodyIn instanceof SoapFault){
                    Content = ((SoapFault) envelope.bodyIn).getMessage();

                }
                else{

                    SoapObject response = (SoapObject) envelope.bodyIn;
                    Content = response.getPropertyAsString(METHOD_NAME + "Result").toString();
                }
            }
            catch (SecurityException se) {
                Log.e("SecurityException", "" + se.getMessage());
                Content = se.getMessage();
            }
            catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                Content = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // The dialog is dismissed before parsing so that it closes even when parsing
                // throws.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                JSONObject jsonObject = new JSONObject(Content);

                // The spinner is filled only when API_STATUS equals "OK", ignoring case.
                if( jsonObject.getString("API_STATUS").equalsIgnoreCase("OK") ) {

                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    if(jsonArray.length()>0) {
                        List<String> societyList = new ArrayList<String>();
                        // The placeholder at index 0 is why every selection check treats a
                        // position of 0 or less as "nothing chosen".
                        societyList.add(" - Select Society Name -");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectSingle = jsonArray.getJSONObject(i);
                            // Each entry is "SO_CODE - SO_NAME"; the login steps split it on "-"
                            // to recover the code.
                            societyList.add(jsonObjectSingle.getString("SO_CODE") + " - "+jsonObjectSingle.getString("SO_NAME")  );
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.list_item, societyList);
                        Society_code.setAdapter(adapter);
                    }
                    else
                        new AlertDialogManager().showToast(AddGrower.this, "No Society Name found..");
                }
            } catch (JSONException e) {
                new AlertDialogManager().RedDialog(context, "Error:" +e.toString() );
            }
            catch (Exception e){
                new AlertDialogManager().RedDialog(context, "Error:" +e.toString() );
            }
        }
    }

    /**
     * Second step. It calls GETGROWERLOGIN with the OTP, saves every grower record the server
     * returns as a non-default local entry, then leaves for ManageGrowerActivity.
     */
    private class VerifyOtp extends AsyncTask<String, Integer, Void>
    {
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog.setTitle(getString(R.string.app_name_language));
            this.dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(String... aParam)
        {
            try
            {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GETGROWERLOGIN";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("OTP", aParam[0]);
                request.addProperty("SOCCODE", aParam[1]);
                request.addProperty("VILL", aParam[2]);
                request.addProperty("GROW", aParam[3]);
                request.addProperty("UNICODE", aParam[4]);
                // This is null if the Firebase token callback has not succeeded yet.
                request.addProperty("FirebaseId", FirbaseRegistrationId);
                // The language comes from a string resource, so it follows the resource set the
                // app loads for the current locale.
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                HttpTransportSE transportSE = new HttpTransportSE(APIUrl.BASE_URL,200000);
                transportSE.debug = true;
                transportSE.call(NAMESPACE + METHOD_NAME, envelope);

                if(envelope.bodyIn instanceof SoapFault)
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                else{
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message = response.getPropertyAsString(METHOD_NAME + "Result").toString();
                }
            }
            catch (SecurityException se)
            {
                Log.e("Exception", "" + se.getMessage());
                message = se.getMessage();
            }
            catch (Exception e)
            {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }
        /**
         * A non-OK status shows the server's MSG text. A SOAP fault or exception message that is
         * not JSON goes to the catch blocks.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(message);
                //if status is success we will get status and message
                //if there is some error we will get error message
                if(jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                    if(jsonArray.length()>0) {
                        UserDetailsModel userDetailsModel;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectSingle = jsonArray.getJSONObject(i);
                            userDetailsModel = new UserDetailsModel();

                            // getInt and getString throw JSONException when a key is missing or a
                            // value cannot be converted, so one bad field sends the whole response
                            // to the error popup.
                            userDetailsModel.setVillageCode(jsonObjectSingle.getInt("V_CODE"));
                            userDetailsModel.setVillageName(jsonObjectSingle.getString("V_NAME"));
                            userDetailsModel.setGrowerCode(jsonObjectSingle.getInt("G_CODE"));
                            userDetailsModel.setGrowerName(jsonObjectSingle.getString("G_NAME"));
                            userDetailsModel.setGrowerFatherName(jsonObjectSingle.getString("G_FATHER"));
                            userDetailsModel.setGrowerOtp(jsonObjectSingle.getString("G_GLOTP"));
                            userDetailsModel.setG_soc_cd(jsonObjectSingle.getInt("g_soc_cd"));
                            userDetailsModel.setSOCIETYNAME(jsonObjectSingle.getString("SOCIETYNAME"));
                            userDetailsModel.setSeason(jsonObjectSingle.getString("SEAS"));
                            userDetailsModel.setGrowerMobile(jsonObjectSingle.getString("G_MOBNO"));
                            userDetailsModel.setSupCode(jsonObjectSingle.getString("SUPCODE"));
                            userDetailsModel.setSupName(jsonObjectSingle.getString("SUPNAME"));
                            userDetailsModel.setSupMobile(jsonObjectSingle.getString("SUPMOBNO"));
                            userDetailsModel.setGaccount(jsonObjectSingle.getString("g_accnum"));
                            // Every grower added here is stored with IsDefault "0".
                            userDetailsModel.setIsDefault("0");

                            // Each record is inserted inside the loop, so records before a failing
                            // one stay in the database even though the loop stops with an error.
                            dbh.insertUserDetailsModel(userDetailsModel);

                        }

                        Intent intent = new Intent(context, ManageGrowerActivity.class);

                        // This screen finishes before ManageGrowerActivity starts, so Back does
                        // not return here.
                        finish();
                        startActivity(intent);
                    }
                    else
                        new AlertDialogManager().showToast((Activity) context, "Error : Sorry no factory mapping");
                }
                else{
                    new AlertDialogManager().showToast((Activity) context, jsonObject.getString("MSG"));
                }
                // The dialog is dismissed on both normal paths. Each catch dismisses it again
                // because an exception skips this line.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" +e.toString() );
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" +e.toString() );
            }
        }
    }

    /**
     * First step. It calls GETGROWERLOGIN with the current otp field; when the server returns
     * data, it greets the grower by name and switches the screen to OTP entry.
     */
    private class VerifyUser extends AsyncTask<String, Integer, Void>
    {
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog.setTitle(getString(R.string.app_name_language));
            this.dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(String... aParam)
        {
            try
            {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "GETGROWERLOGIN";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("OTP", aParam[0]);
                request.addProperty("SOCCODE", aParam[1]);
                request.addProperty("VILL", aParam[2]);
                request.addProperty("GROW", aParam[3]);
                request.addProperty("UNICODE", aParam[4]);
                request.addProperty("FirebaseId", FirbaseRegistrationId);
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                HttpTransportSE transportSE = new HttpTransportSE(APIUrl.BASE_URL,200000);
                transportSE.debug = true;
                transportSE.call(NAMESPACE + METHOD_NAME, envelope);



                if(envelope.bodyIn instanceof SoapFault)
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                else{
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message = response.getPropertyAsString(METHOD_NAME + "Result").toString();
                }
            }
            catch (SecurityException se)
            {
                Log.e("Exception", "" + se.getMessage());
                message = se.getMessage();
            }
            catch (Exception e)
            {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(message);
                //if status is success we will get status and message
                //if there is some error we will get error message
                if(jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                    if(jsonArray.length()>0) {
                        // Only the first record is read, and only for the grower's name.
                        JSONObject jsonObjectSingle = jsonArray.getJSONObject(0);

                        // The label switches to a green "Welcome", and the padded name appears
                        // below it.
                        lbl_login.setText("   Welcome  ");
                        lbl_login.setTextColor(Color.parseColor("#256527"));
                        g_name.setText("         "+jsonObjectSingle.getString("G_NAME"));
                        // Hiding the login fields and button while showing the OTP box and button
                        // makes the OTP step the only next action.
                        login_details.setVisibility(View.GONE);
                        otp_layout.setVisibility(View.VISIBLE);
                        ll_login_btn.setVisibility(View.GONE);
                        ll_otp_btn.setVisibility(View.VISIBLE);
                    }
                    else
                        new AlertDialogManager().showToast((Activity) context, "Error : Sorry no mobile mapping");
                }
                else{
                    new AlertDialogManager().showToast((Activity) context, jsonObject.getString("MSG"));
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" +e.toString() );
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" +e.toString() );
            }
        }
    }
}
