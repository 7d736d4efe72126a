/*
 * Checks the grower list screen: adding a second grower through Add Grower's code-and-OTP flow,
 * making it the default, deleting it, and the refusals Add Grower gives. Every test logs in the
 * first grower and opens Manage Grower from its Dashboard tile. Add Grower is reached from that
 * screen's options menu. The list's text is read only after the RecyclerView is laid out, so its
 * rows exist as views. Stored growers are checked through DBHelper: the filter "1" returns the
 * default grower and "" returns all of them.
 */
package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.view.AddGrower;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.ManageGrowerActivity;

@RunWith(RobolectricTestRunner.class)
public class ManageGrowerTest {

    @Test
    public void addsGrowerToTheList() throws Exception {
        Dashboard dashboard = MillSession.login();
        MillSession.tile(dashboard, R.string.ManageGrower);
        ManageGrowerActivity manage = MillSession.next(dashboard, ManageGrowerActivity.class);
        // The default grower's row shows code / name, father's name, village, society and the
        // masked mobile, each on its own line.
        assertTrue(rows(manage).contains("25 / Ramesh Kumar\nShiv Charan\n101 / Rampur\n"
                + "12 / Rampur Sahkari Ganna Vikas Samiti\nXXXXXX3210\n"));

        shadowOf(manage).clickMenuItem(R.id.growerfrom);
        AddGrower add = MillSession.next(manage, AddGrower.class);
        // Society 14, village 205 and grower 8 name a grower not yet stored.
        MillSession.enterCodes(add, "14", "205", "8");
        assertEquals("Gurmeet Singh", ((TextView) add.findViewById(R.id.g_name)).getText().toString().trim());
        MillSession.enterOtp(add, "5058");

        // After the right OTP, Add Grower returns to a fresh list screen holding both growers.
        String rows = rows(MillSession.next(add, ManageGrowerActivity.class));
        assertTrue(rows, rows.contains("25 / Ramesh Kumar\n"));
        assertTrue(rows, rows.contains("8 / Gurmeet Singh\nHarbhajan Singh\n205 / Bhainsi\n"
                + "14 / Khatauli Sahkari Ganna Vikas Samiti\nDelete\n"));
        DBHelper dbh = new DBHelper(add);
        // Two growers are now stored, but adding one leaves the default unchanged.
        assertEquals(2, dbh.getUserDetailsModel("").size());
        assertEquals("Ramesh Kumar", dbh.getUserDetailsModel("1").get(0).getGrowerName());
    }

    @Test
    public void setsGrowerAsDefault() throws Exception {
        ManageGrowerActivity manage = addGrower("14", "205", "8", "5058");
        // Child 1 is the added grower; pressing its row asks to make it the default.
        list(manage).getChildAt(1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to set as a default grower ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MillSession.idle();
        // Confirming the dialog closes the list screen.
        assertTrue(manage.isFinishing());

        List<UserDetailsModel> defaults = new DBHelper(manage).getUserDetailsModel("1");
        // Exactly one default remains, so the earlier default lost its flag.
        assertEquals(1, defaults.size());
        assertEquals("Gurmeet Singh", defaults.get(0).getGrowerName());
        // A new Dashboard reads the new default from storage for its title season and its header
        // lines.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("Dashboard (Season 2022-2023)", dashboard.getTitle().toString());
        String screen = MillSession.screen(dashboard);
        assertTrue(screen, screen.contains("Gurmeet Singh / Harbhajan Singh\n"));
        assertTrue(screen, screen.contains("14 / Khatauli Sahkari Ganna Vikas Samiti\n"));
    }

    @Test
    public void deletesGrowerButNotTheFirst() throws Exception {
        ManageGrowerActivity manage = addGrower("12", "101", "31", "7391");
        RecyclerView list = list(manage);
        // The first row's delete control is hidden, so the logged-in grower cannot be removed from
        // this list.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete_task).getVisibility());
        list.getChildAt(1).findViewById(R.id.delete_task).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this grower?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the list refresh finish before storage and rows are read.
        MillSession.idle();

        List<UserDetailsModel> growers = new DBHelper(manage).getUserDetailsModel("");
        assertEquals(1, growers.size());
        assertEquals("Ramesh Kumar", growers.get(0).getGrowerName());
        String rows = rows(manage);
        assertTrue(rows, rows.contains("25 / Ramesh Kumar\n"));
        assertFalse(rows, rows.contains("Sita Devi"));
    }

    @Test
    public void addGrowerRefusesDuplicateMissingSocietyAndWrongOtp() throws Exception {
        AddGrower add = openAddGrower();
        // These are the codes of the grower already stored. Add Grower refuses them with a dialog,
        // clears the grower code and keeps the OTP form hidden.
        MillSession.enterCodes(add, "12", "101", "25");
        assertEquals("This grower already exist !!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", ((EditText) add.findViewById(R.id.txt_growercode)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.otp_layout).getVisibility());

        MillSession.enterCodes(add, "", "101", "31");
        assertEquals("Please  select society Name", ShadowToast.getTextOfLatestToast());

        MillSession.enterCodes(add, "12", "101", "31");
        assertEquals("Sita Devi", ((TextView) add.findViewById(R.id.g_name)).getText().toString().trim());
        MillSession.enterOtp(add, "1111");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // Still one grower stored, so neither refusal saved anything.
        assertEquals(1, new DBHelper(add).getUserDetailsModel("").size());
    }

    /** Logs the data file's grower in and opens Add Grower the way the app does: Dashboard tile, then the menu. */
    private static AddGrower openAddGrower() throws Exception {
        Dashboard dashboard = MillSession.login();
        MillSession.tile(dashboard, R.string.ManageGrower);
        ManageGrowerActivity manage = MillSession.next(dashboard, ManageGrowerActivity.class);
        shadowOf(manage).clickMenuItem(R.id.growerfrom);
        return MillSession.next(manage, AddGrower.class);
    }

    /**
     * Adds the grower with the given codes and OTP, then returns the list screen Add Grower opens
     * on success.
     */
    private static ManageGrowerActivity addGrower(String society, String village, String grower, String otp) throws Exception {
        AddGrower add = openAddGrower();
        MillSession.enterCodes(add, society, village, grower);
        MillSession.enterOtp(add, otp);
        return MillSession.next(add, ManageGrowerActivity.class);
    }

    private static RecyclerView list(ManageGrowerActivity manage) {
        // Laying out the RecyclerView first makes getChildAt return bound rows.
        RecyclerView list = manage.findViewById(R.id.recview);
        MillSession.layOut(list);
        return list;
    }

    private static String rows(ManageGrowerActivity manage) {
        // Laying the list out first lets the screen text include every row.
        list(manage);
        return MillSession.screen(manage);
    }
}
