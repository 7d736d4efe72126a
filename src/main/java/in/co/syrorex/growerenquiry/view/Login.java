/*
 * Runs the grower login screen. On start it loads society names over SOAP into a spinner and asks
 * Firebase for an instance token, which is saved in shared preferences and sent with every login
 * call. Login takes two steps, and both call the same GETGROWERLOGIN operation. VerifyUser runs
 * first and, on an OK reply, swaps the details form for the OTP entry view. VerifyOtp then sends
 * the entered code and, on an OK reply, writes the returned grower records to the local database
 * and opens Dashboard. Each AsyncTask keeps the raw reply string in a field during doInBackground
 * and parses it as JSON on the main thread in onPostExecute.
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
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Login extends AppCompatActivity {
    Context context;
    OtpTextView otpTextView;
    LinearLayout login_details, otp_layout, ll_login_btn, ll_otp_btn;
    TextView txt_mob_dis, lbl_login;
    EditText txt_growercode, txt_villcode, txt_unique;
    Spinner factory_code;
    TextView g_name,txt1;
    /**
     * Filled only by the Firebase completion listener, which runs asynchronously. A login task
     * started before that callback fires sends whatever this holds at that moment, which is null
     * until the token arrives.
     */
    String FirbaseRegistrationId;
    DBHelper dbh;
    /**
     * Written by the OTP view's completion callback and empty until then. As a result, the first
     * step sent by loginAction carries an empty OTP value.
     */
    String otp = "";
    List<UserDetailsModel> userDetailsModelList;
    int loginTypes = 1;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        try {
            context = Login.this;
            dbh = new DBHelper(Login.this);
            login_details = findViewById(R.id.login_details);
            otp_layout = findViewById(R.id.otp_layout);
            ll_login_btn = findViewById(R.id.ll_login_btn);
            ll_otp_btn = findViewById(R.id.ll_otp_btn);
            lbl_login = findViewById(R.id.lbl_login);
            txt_mob_dis = findViewById(R.id.txt_mob_dis);
            txt_growercode = findViewById(R.id.txt_growercode);
            txt_villcode = findViewById(R.id.txt_villcode);
            g_name = findViewById(R.id.g_name);
            txt_unique = findViewById(R.id.txt_unique);
            txt1=findViewById(R.id.txt1);
            factory_code = findViewById(R.id.factory_code);
            // Runs alongside the token request below. Until its reply sets an adapter, the spinner
            // has no items, so both login paths refuse to continue.
            new GetSocietyList().execute();
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // On failure the token field keeps its previous value and nothing is written
                    // to preferences.
                    if (!task.isSuccessful()) {
                        Log.w("Firebase", "getInstanceId failed", task.getException());
                        return;
                    }
                    // Get new Instance ID token
                    FirbaseRegistrationId = task.getResult().getToken();
                    // commit() writes synchronously on the main thread.
                    SharedPreferences.Editor editor = getApplicationContext()
                            .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit();
                    editor.putString("regId", FirbaseRegistrationId);
                    editor.commit();
                }
            });
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // Sits inside the same try block, so an exception in any earlier step skips the OTP
            // listener setup and goes to the red dialog instead.
            init();
        } catch (Exception e) {
            // Any setup exception is reported through RedDialog instead of escaping onCreate.
            // context is assigned first in the try block, so it is normally set by the time this
            // runs.
            new AlertDialogManager().RedDialog(context, "Error : " + e.toString());
        }
    }

    /**
     * Registers the OTP view listener. When code entry finishes, the code is stored in the otp
     * field and submitted at once through validateOtp, so the verify button is not needed.
     */
    private void init() {
        otpTextView = findViewById(R.id.otp_view);
        otpTextView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String otp) {
                // Stored on the activity so the verify button path, which reads the field, submits
                // the same code.
                Login.this.otp = otp;
                validateOtp();
            }
        });
    }

    /**
     * Click handler for the first step. The society code is the text before the first '-' of the
     * chosen entry, so "12 - Name" yields "12 " with its trailing space, and that is sent
     * unchanged. Arguments go in the order otp, society, village, grower, unique code, matching
     * strings[0] to strings[4] in the task.
     */
    public void loginAction(View view) {
        // Position 0 is the placeholder, and -1 means the society list did not load: either
        // way the toast asks for a society, once.
        if (factory_code.getSelectedItemPosition() == 0) {
            new AlertDialogManager().showToast(this, "Please  select society Name");
        }else if (factory_code.getSelectedItemPosition() < 0) {
            new AlertDialogManager().showToast(this, "Please  select society Name");
        }else {
            String[] socityname = factory_code.getSelectedItem().toString().split("-");
            new VerifyUser().execute(otp, socityname[0],
                    txt_villcode.getText().toString(), txt_growercode.getText().toString(), txt_unique.getText().toString());
        }
    }

    /**
     * Button click path into the same checks that the OTP view runs on completion.
     */
    public void otpVerification(View view) {
        validateOtp();
    }

    /**
     * One test covers both the placeholder (0) and the unloaded spinner (-1). The code then needs
     * a non-empty otp before it sends the same five values as loginAction, this time with the
     * entered code.
     */
    private void validateOtp() {
        if (factory_code.getSelectedItemPosition() <= 0) {
            new AlertDialogManager().showToast(this, "Please  select society Name ");
        } else if (otp.length() == 0) {
            new AlertDialogManager().showToast(this, "Please enter valid account number");
        } else {
            String[] socityname = factory_code.getSelectedItem().toString().split("-");
            new VerifyOtp().execute(otp, socityname[0],
                    txt_villcode.getText().toString(), txt_growercode.getText().toString(), txt_unique.getText().toString());
        }
    }

    /**
     * Second login step. Shows a progress dialog, posts the login request on a worker thread, and
     * on the main thread turns an OK reply into stored user records.
     */
    private class VerifyOtp extends AsyncTask<String, Integer, Void> {
        /**
         * Built when the task is constructed, which happens on the main thread in validateOtp,
         * using the activity context.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            SoapObject response = null;
            try {
                // The request properties are added in this order: OTP, SOCCODE, VILL, GROW,
                // UNICODE, FirebaseId and lang. lang comes from the "language" string resource, so
                // its value depends on the app's current resource configuration.
                SoapObject Login = new SoapObject("http://tempuri.org/", "GETGROWERLOGIN");
                Login.addProperty("OTP", strings[0]);
                Login.addProperty("SOCCODE", strings[1]);
                Login.addProperty("VILL", strings[2]);
                Login.addProperty("GROW", strings[3]);
                Login.addProperty("UNICODE", strings[4]);
                Login.addProperty("FirebaseId", FirbaseRegistrationId);
                Login.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + Login.getName());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // These ksoap2 settings make the envelope serialize in the .NET style and leave
                // out xsi:type attributes on the values.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Login);
                envelope.implicitTypes = true;
                // The timeout is given in milliseconds, so 200000 allows 200 seconds before the
                // call fails.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call("http://tempuri.org/GETGROWERLOGIN", envelope);
                // A SOAP fault or any caught exception leaves its message text in message. The
                // JSON parse in onPostExecute rejects such text unless it happens to be JSON, so
                // these errors show up in the catch blocks there.
                if (envelope.bodyIn instanceof SoapFault) {
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                } else {
                    response = (SoapObject) envelope.bodyIn;
                    // The useful payload is a JSON string carried in the GETGROWERLOGINResult
                    // property of the SOAP response body.
                    message = response.getPropertyAsString("GETGROWERLOGINResult").toString();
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
            JSONObject object;
            try {
                object = new JSONObject(message);
                // The status is compared case-insensitively. Any other status shows the server's
                // MSG text as a toast and leaves the user on this screen.
                if (object.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray oldJarry = object.getJSONArray("DATA");
                    // Stored users are touched only when at least one record came back. An OK
                    // reply with an empty DATA array leaves them as they were and shows the
                    // no-mapping toast.
                    if (oldJarry.length() > 0) {
                        // Runs before the loop. If a later record lacks one of the keys, getInt or
                        // getString throws, the loop stops with the earlier records already
                        // inserted, and no navigation happens.
                        dbh.deleteUserDetailsModel();
                        for (int i = 0; i < oldJarry.length(); i++) {
                            JSONObject oldjo = oldJarry.getJSONObject(i);
                            UserDetailsModel growerdataModal = new UserDetailsModel();
                            growerdataModal.setVillageCode(oldjo.getInt("V_CODE"));
                            growerdataModal.setVillageName(oldjo.getString("V_NAME"));
                            growerdataModal.setGrowerCode(oldjo.getInt("G_CODE"));
                            growerdataModal.setGrowerName(oldjo.getString("G_NAME").trim());
                            growerdataModal.setGrowerFatherName(oldjo.getString("G_FATHER"));
                            growerdataModal.setGrowerOtp(oldjo.getString("G_GLOTP"));
                            growerdataModal.setG_soc_cd(oldjo.getInt("g_soc_cd"));
                            growerdataModal.setSOCIETYNAME(oldjo.getString("SOCIETYNAME"));
                            growerdataModal.setSeason(oldjo.getString("SEAS"));
                            growerdataModal.setGrowerMobile(oldjo.getString("G_MOBNO"));
                            growerdataModal.setSupCode(oldjo.getString("SUPCODE"));
                            growerdataModal.setSupName(oldjo.getString("SUPNAME"));
                            growerdataModal.setSupMobile(oldjo.getString("SUPMOBNO"));
                            growerdataModal.setGaccount(oldjo.getString("g_accnum"));
                            // Every record from this reply is marked with IsDefault "1", so none
                            // is singled out.
                            growerdataModal.setIsDefault("1");
                            dbh.insertUserDetailsModel(growerdataModal);
                        }
                        Intent intent = new Intent(context, Dashboard.class);
                        // Finishing before starting Dashboard removes Login from the back stack,
                        // so pressing back from Dashboard does not return here.
                        finish();
                        startActivity(intent);
                    } else {
                        new AlertDialogManager().showToast((Activity) context, "Error : Sorry no factory mapping");
                    }
                }else {
                    new AlertDialogManager().showToast((Activity) context, object.getString("MSG"));
                }
                // When a parse error sends control to a catch block, it is dismissed there before
                // AlertPopUpFinish.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // The exception text, such as a parse error caused by a non-JSON fault message, is
                // passed to AlertPopUpFinish after the dialog is closed.
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString());
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString());
            }
        }
    }

    /**
     * First login step. It sends the same request as VerifyOtp, but on success it only shows the
     * grower's name and switches to OTP entry; nothing is stored.
     */
    private class VerifyUser extends AsyncTask<String, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            SoapObject response = null;
            try {
                SoapObject Login = new SoapObject("http://tempuri.org/", "GETGROWERLOGIN");
                Login.addProperty("OTP", strings[0]);
                Login.addProperty("SOCCODE", strings[1]);
                Login.addProperty("VILL", strings[2]);
                Login.addProperty("GROW", strings[3]);
                Login.addProperty("UNICODE", strings[4]);
                Login.addProperty("FirebaseId", FirbaseRegistrationId);
                Login.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + Login.getName());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Login);
                envelope.implicitTypes = true;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call("http://tempuri.org/GETGROWERLOGIN", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                } else {
                    response = (SoapObject) envelope.bodyIn;
                    message = response.getPropertyAsString("GETGROWERLOGINResult").toString();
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
            JSONObject object;
            try {
                object = new JSONObject(message);
                if (object.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray oldJarry = object.getJSONArray("DATA");
                    if (oldJarry.length() > 0) {
                        // Only the first record is read, even if DATA holds several.
                        JSONObject oldjo = oldJarry.getJSONObject(0);
                        // The form fields are only hidden and keep their text. VerifyOtp later
                        // reads them again, so the village, grower and unique code sent in both
                        // steps match unless they are edited in between.
                        lbl_login.setText("   Welcome  ");
                        lbl_login.setTextColor(Color.parseColor("#256527"));
                        g_name.setText(oldjo.getString("G_NAME").trim()+"");
                        login_details.setVisibility(View.GONE);
                        otp_layout.setVisibility(View.VISIBLE);
                        ll_login_btn.setVisibility(View.GONE);
                        ll_otp_btn.setVisibility(View.VISIBLE);
                    } else {
                        new AlertDialogManager().showToast((Activity) context, "Error : Sorry no mobile mapping");
                    }
                }else {
                    new AlertDialogManager().showToast((Activity) context, object.getString("MSG"));
                }
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString());
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                new AlertDialogManager().AlertPopUpFinish(context, "Error:" + e.toString());
            }
        }
    }

    /**
     * Loads the society list from GETSOCIETYNAME and fills the spinner with a placeholder entry
     * followed by one "code - name" entry per society.
     */
    private class GetSocietyList extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        String Content = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the dialog built at construction. ProgressDialog.show already displays the
            // new dialog, so the next line acts on a dialog that is already visible.
            dialog = ProgressDialog.show(context, getString(R.string.app_name), "Please wait", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            SoapObject response = null;
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "GETSOCIETYNAME");
                Log.d("", "doInBackground: " + Request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                envelope.implicitTypes = true;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call("http://tempuri.org/GETSOCIETYNAME", envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    Content = ((SoapFault) envelope.bodyIn).getMessage();
                } else {
                    response = (SoapObject) envelope.bodyIn;
                    Content = response.getPropertyAsString("GETSOCIETYNAMEResult").toString();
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

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            JSONObject obj = null;
            try {
                // Closed before parsing, so the dialog goes away on every path, including the
                // error dialogs below.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                obj = new JSONObject(Content);
                // Any status other than OK shows nothing and leaves the spinner without an
                // adapter, so both login paths keep asking for a society.
                if(obj.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray oldJarry = obj.getJSONArray("DATA");
                    if (oldJarry.length() > 0) {
                            // The season label is taken from the first record only.
                            txt1.setText("Season("+oldJarry.getJSONObject(0).getString("SEAS")+")");
                            ArrayList<String> socitey = new ArrayList<>();
                            // This placeholder at index 0 is why both login checks treat position
                            // 0 as no choice made.
                            socitey.add(" - Select Society Name -");
                            for (int i = 0; i < oldJarry.length(); i++) {
                                JSONObject oldjo = oldJarry.getJSONObject(i);
                                // The login code keeps only the text before the first '-', so a
                                // '-' inside SO_CODE itself would cut the code at that point.
                                socitey.add(oldjo.getString("SO_CODE") + " - " + oldjo.getString("SO_NAME"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                                    R.layout.list_item, socitey);
                            factory_code.setAdapter(dataAdapter);
                    } else {
                        new AlertDialogManager().showToast(Login.this, "No Society Name found..");
                    }
                }
            } catch (JSONException e) {
                new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
            } catch (Exception e) {
                new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
            }
        }
    }
}
