/*
 * Checks the Dashboard after login. It covers the stored grower and supervisor details shown, the
 * supervisor call and WhatsApp actions, which screen each tile starts, and the toolbar menu's
 * version, device id, logout and language items. It also covers the exit question asked by the
 * Exit tile and by Back. assertExitDialog is shared by the tile test and the back test, and it
 * dismisses the dialog so the Dashboard stays open.
 */
package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.view.ActivityHistry;
import in.co.syrorex.growerenquiry.view.ActivityPaymentDeatils;
import in.co.syrorex.growerenquiry.view.CalenderActivity;
import in.co.syrorex.growerenquiry.view.CaneDepartmentStructure;
import in.co.syrorex.growerenquiry.view.CropobservationReport;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.GrowerAccountDetails;
import in.co.syrorex.growerenquiry.view.GrowerDetails;
import in.co.syrorex.growerenquiry.view.GrowerGrieveance;
import in.co.syrorex.growerenquiry.view.GrowerGrieveanceReport;
import in.co.syrorex.growerenquiry.view.GrowerLoan;
import in.co.syrorex.growerenquiry.view.HirePurcheyDetails;
import in.co.syrorex.growerenquiry.view.Home;
import in.co.syrorex.growerenquiry.view.IussuedPurchy;
import in.co.syrorex.growerenquiry.view.Login;
import in.co.syrorex.growerenquiry.view.ManageGrowerActivity;
import in.co.syrorex.growerenquiry.view.PurcheyDetails;
import in.co.syrorex.growerenquiry.view.StaffCropObservation;
import in.co.syrorex.growerenquiry.view.StaffPlotActivity;
import in.co.syrorex.growerenquiry.view.SurveyReport;
import in.co.syrorex.growerenquiry.view.weightmentDetails;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void showsStoredGrower() throws Exception {
        Dashboard dashboard = MillSession.login();
        String screen = MillSession.screen(dashboard);
        // The header, grower, village, society, supervisor and mobile lines are read from the
        // grower stored at login, each ending a screen line.
        assertTrue(screen, screen.contains("Dashboard (Season 2022-2023)\n"));
        assertTrue(screen, screen.contains("Ramesh Kumar / Shiv Charan\n"));
        assertTrue(screen, screen.contains("101  / Rampur\n"));
        assertTrue(screen, screen.contains("12 / Rampur Sahkari Ganna Vikas Samiti\n"));
        assertTrue(screen, screen.contains("S07  / Mahesh Yadav\n"));
        assertTrue(screen, screen.contains("9876543210\n"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.call).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.whatsapp).getVisibility());
    }

    /** Gurmeet's mobile has the trunk 0 (11 digits), so setData leaves the supervisor's icons shown. */
    @Test
    public void supervisorCallAndWhatsApp() throws Exception {
        // This test logs in with other codes and an OTP instead of the default login, to reach a
        // grower whose supervisor number is stored with a leading 0.
        Login login = MillSession.openLogin();
        MillSession.enterCodes(login, "14", "205", "8");
        MillSession.enterOtp(login, "5058");
        Dashboard dashboard = MillSession.next(login, Dashboard.class);
        dashboard.findViewById(R.id.call).performClick();
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Eleven stored digits become the ten dialled digits, with the trunk 0 dropped.
        assertEquals("tel:9837001122", call.getDataString());

        dashboard.findViewById(R.id.whatsapp).performClick();
        // With no WhatsApp package installed, the click only shows a toast.
        assertEquals("Whats app not installed on your device", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package in the shadow PackageManager lets the second click go on to start
        // the chat.
        shadowOf(dashboard.getPackageManager()).installPackage(whatsapp);
        dashboard.findViewById(R.id.whatsapp).performClick();
        // The same ten digits get a +91 prefix, with an empty message text.
        assertEquals("http://api.whatsapp.com/send?phone=+919837001122&text=",
                shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Dashboard dashboard = MillSession.login();
        // Labels and screens are parallel arrays: labels[i] must open screens[i], so a new tile
        // needs an entry in both at the same index.
        int[] labels = {R.string.GrowerDetail, R.string.GrowerProfiles, R.string.LoanDetail, R.string.PurchyDetail,
                R.string.PaymentDetail, R.string.WeightmentDetail, R.string.CropObservation, R.string.HistoryReport,
                R.string.PlotActivity, R.string.CropObservationReport, R.string.ManageGrower, R.string.SurveyReport,
                R.string.NewGrievance, R.string.GrievanceReport, R.string.CalenderReport,
                R.string.CaneDepartmentStructure, R.string.issued_purchys, R.string.hire_purchys};
        Class<?>[] screens = {GrowerDetails.class, GrowerAccountDetails.class, GrowerLoan.class, PurcheyDetails.class,
                ActivityPaymentDeatils.class, weightmentDetails.class, StaffCropObservation.class, ActivityHistry.class,
                StaffPlotActivity.class, CropobservationReport.class, ManageGrowerActivity.class, SurveyReport.class,
                GrowerGrieveance.class, GrowerGrieveanceReport.class, CalenderActivity.class,
                CaneDepartmentStructure.class, IussuedPurchy.class, HirePurcheyDetails.class};
        for (int i = 0; i < labels.length; i++) {
            MillSession.tile(dashboard, labels[i]);
            // Only the started component's class is compared; the target screen is not actually
            // created.
            assertEquals(screens[i].getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Exit comes last because it raises a dialog instead of starting a screen.
        MillSession.tile(dashboard, R.string.Exit);
        assertExitDialog();
    }

    @Test
    public void menuShowsVersionAndDeviceId() throws Exception {
        // The ANDROID_ID is set before login so the menu title is built from this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4680");
        Dashboard dashboard = MillSession.login();
        Menu menu = ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Version : 1.0.13", menu.findItem(R.id.action_version).getTitle().toString());
        assertEquals("Device Id : 5f3a9c1e7b2d4680", menu.findItem(R.id.action_deviceid).getTitle().toString());
    }

    @Test
    public void logoutClearsGrowersAndReturnsHome() throws Exception {
        Dashboard dashboard = MillSession.login();
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The trailing space is part of the expected logout message.
        assertEquals("Are you sure you want to logout ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MillSession.idle();
        // An empty result for any user means logout deleted the stored growers.
        assertTrue(new DBHelper(dashboard).getUserDetailsModel("").isEmpty());
        assertTrue(dashboard.isFinishing());
        // The Dashboard starts Home, and Home then starts Login.
        MillSession.next(MillSession.next(dashboard, Home.class), Login.class);
    }

    @Test
    public void languageMenuSwitchesToHindiAndBack() throws Exception {
        Dashboard dashboard = MillSession.login();
        shadowOf(dashboard).clickMenuItem(R.id.hindi);
        // A language switch starts a fresh Dashboard, so the test moves to the new instance before
        // reading strings.
        dashboard = MillSession.next(dashboard, Dashboard.class);
        // R.string.language resolves per locale, so it shows which resources are now active.
        assertEquals("hi", dashboard.getString(R.string.language));
        assertTrue(MillSession.screen(dashboard).contains("किसान विवरण\n"));

        shadowOf(dashboard).clickMenuItem(R.id.English);
        dashboard = MillSession.next(dashboard, Dashboard.class);
        assertEquals("en", dashboard.getString(R.string.language));
        assertTrue(MillSession.screen(dashboard).contains("Grower Details\n"));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        Dashboard dashboard = MillSession.login();
        // Back must only raise the exit question, leaving the Dashboard open.
        dashboard.onBackPressed();
        assertExitDialog();
        assertFalse(dashboard.isFinishing());
    }

    /** The exit question is up; its No (the positive button) only closes it. Yes would end the process. */
    private static void assertExitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the dismissal run before isShowing is checked.
        MillSession.idle();
        assertFalse(dialog.isShowing());
    }
}
