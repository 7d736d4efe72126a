package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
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
    /**
     * The grower that login() signs in. These codes and this OTP must match a grower in the
     * service's data, or the login screens stop at an error.
     */
    public static final String SOCIETY = "12", VILLAGE = "101", GROWER = "25", OTP = "4826";
    private static MillService service;

    public static void start() throws Exception {
        // Keeps one service for the whole run. After offline(), the port saved in mill.service.url
        // is bound again, so the URL the app already holds reaches the new service. On the first
        // start, port 0 picks a free port.
        if (service == null) {
            String url = System.getProperty("mill.service.url");
            service = MillService.start(url == null ? 0 : URI.create(url).getPort());
            System.setProperty("mill.service.url", service.getUrl());
        }
        // Runs each AsyncTask's background work on the calling thread. Its onPostExecute is still
        // posted to the main looper, so results appear only after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Stops the service, as a phone without network finds it: calls fail until start() opens its port again. */
    public static void offline() {
        // Throws NullPointerException unless start() ran since the last offline().
        service.stop();
        service = null;
    }

    public static void idle() {
        // With the paused looper, posted work and AsyncTask results run only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a second call sees the next one. If nothing was
        // started, this is null and the next line throws.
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

    /** Chooses the society (0 is the placeholder) and fills the codes, then presses Login (on Login or AddGrower). */
    public static void enterCodes(Activity login, String society, String village, String grower) {
        Spinner spinner = login.findViewById(login instanceof Login ? R.id.factory_code : R.id.Society_code);
        int position = 0;
        // Starts at 1 to skip the placeholder. Items read "code name", and the trailing space
        // keeps society "12" from matching "120 ...". With no match the placeholder stays
        // selected.
        for (int i = 1; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().startsWith(society + " ")) {
                position = i;
            }
        }
        spinner.setSelection(position);
        ((EditText) login.findViewById(R.id.txt_villcode)).setText(village);
        ((EditText) login.findViewById(R.id.txt_growercode)).setText(grower);
        // The first touchable view in the button layout is the login control.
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

    /** Clicks the Dashboard tile showing the given label. */
    public static void tile(Activity dashboard, int label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the label, ignoring case, and the first
        // match wins. The click listener sits on the label's parent, the tile.
        dashboard.getWindow().getDecorView().findViewsWithText(found, dashboard.getString(label), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    /** Clicks the button showing exactly this text and runs what it starts. */
    public static void press(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The search also returns labels that only contain the text, or that are not
            // clickable, so both are checked here.
            if (view.isClickable() && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("No button " + text);
    }

    /** Chooses the spinner's item showing this text and runs what the choice starts. */
    public static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** Asserts that the latest alert is showing this message in red, as AlertDialogManager.RedDialog shows it. */
    public static void assertRedDialog(String message) {
        // Null when no alert has been shown yet, and then the next line throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(android.R.id.message);
        assertEquals(message, text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    /** Asserts that no progress dialog is left on screen. */
    public static void assertNoSpinner() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so only the ones still showing count.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist. */
    public static void layOut(View list) {
        // A list creates its rows only when laid out, and Robolectric gives it no size by itself.
        // The 5000-pixel height lets a long list create all its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** Asserts that the screen shows these lines (trimmed) in this order, others between them allowed. */
    public static void assertShows(Activity activity, String... lines) {
        String shown = screen(activity);
        String[] rows = shown.split("\n");
        int at = 0;
        for (String line : lines) {
            while (at < rows.length && !rows[at].trim().equals(line)) {
                at++;
            }
            // The post-increment moves past the matched row, so one row never satisfies two lines.
            // For example, rows a, b, a accept lines "a", "a" but reject "b", "b".
            if (at++ == rows.length) {
                throw new AssertionError("Not shown in this order: " + line + "\n" + shown);
            }
        }
    }

    /** The text of every shown TextView (an empty field by its hint), one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips a hidden view together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so they are listed here. An empty EditText is
        // listed by its hint.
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
