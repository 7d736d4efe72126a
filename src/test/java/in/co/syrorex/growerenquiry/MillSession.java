package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import in.aabhasjindal.otptextview.OtpTextView;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.Login;
import millservice.MillService;

/**
 * Shared by the tests and the start command: the mill's service stand-in on a loopback port with
 * the app's URL setting pointed at it, the screens' AsyncTasks run in line, and a grower logged in
 * through the Login screen.
 */
public final class MillSession {
    public static final String SOCIETY = "12", VILLAGE = "101", GROWER = "25", OTP = "4826";
    private static MillService service;

    public static void start() throws Exception {
        if (service == null) {
            service = MillService.start(0);
            System.setProperty("mill.service.url", service.getUrl());
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static Login openLogin() throws Exception {
        start();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        idle();
        return login;
    }

    /** Chooses the society (0 is the placeholder) and fills the codes, then presses Login. */
    public static void enterCodes(Activity login, String society, String village, String grower) {
        Spinner spinner = login.findViewById(R.id.factory_code);
        int position = 0;
        for (int i = 1; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().startsWith(society + " ")) {
                position = i;
            }
        }
        spinner.setSelection(position);
        ((EditText) login.findViewById(R.id.txt_villcode)).setText(village);
        ((EditText) login.findViewById(R.id.txt_growercode)).setText(grower);
        login.findViewById(R.id.ll_login_btn).getTouchables().get(0).performClick();
        idle();
    }

    public static void enterOtp(Activity login, String otp) {
        OtpTextView otpView = login.findViewById(R.id.otp_view);
        ((EditText) otpView.getChildAt(0)).setText(otp);
        idle();
    }

    /** Logs the data file's grower in and opens the Dashboard that Login starts. */
    public static Dashboard login() throws Exception {
        Login login = openLogin();
        enterCodes(login, SOCIETY, VILLAGE, GROWER);
        enterOtp(login, OTP);
        return next(login, Dashboard.class);
    }

    /** The text of every shown TextView (an empty field by its hint), one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
