/*
 * Covers grievance filing and its report. It checks the form header from the logged-in grower and
 * the type spinner, and how choosing a type loads its sub-categories. It submits a grievance and
 * finds it in the report next to an earlier complaint with its reply dialog. Other tests cover the
 * submit checks in order and the offline case, where a failed sub-category load leaves that
 * spinner empty. openForm, items and latestMessage are the shared helpers.
 */
package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.GrowerGrieveance;
import in.co.syrorex.growerenquiry.view.GrowerGrieveanceReport;

@RunWith(RobolectricTestRunner.class)
public class GrievanceTest {

    @Test
    public void grievanceIsFiledAndReportedWithItsReply() throws Exception {
        Dashboard dashboard = MillSession.login();
        GrowerGrieveance form = openForm(dashboard);
        String shown = MillSession.screen(form);
        assertTrue(shown, shown.contains("Factory\n1 / Kisan Sahkari Chini Mills Ltd.\nVillage\n101 / Rampur\n"
                + "Grower Code\n25\nGrower Name\nRamesh Kumar\nFather Name\nShiv Charan\n"));
        Spinner types = form.findViewById(R.id.greviance_type);
        // Position 0 is the placeholder entry, followed by "code - name" entries.
        assertEquals(" - Select Grievance Type -, 1 - Cane Payment, 2 - Purchi, 3 - Weighment", items(types));

        MillSession.select(form, R.id.greviance_type, "2 - Purchi");
        // Choosing type 2 replaces the sub-category list with that type's own entries.
        assertEquals(" - Select Grievance Sub Category -, 3 - Purchi not received, 4 - Wrong details on purchi",
                items(form.findViewById(R.id.sub_categoery)));
        MillSession.select(form, R.id.sub_categoery, "3 - Purchi not received");
        ((EditText) form.findViewById(R.id.Grievance_details)).setText("Purchi for fortnight 8 not received");
        MillSession.press(form, "Submit");
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // Only the prefix is compared, because the complaint number can differ from run to run.
        assertTrue(shadowOf(done).getMessage().toString().startsWith("Grievance registered, complaint number "));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MillSession.idle();
        assertTrue(form.isFinishing());
        // OK finishes the form and starts a Dashboard.
        assertEquals(Dashboard.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        MillSession.tile(dashboard, R.string.GrievanceReport);
        GrowerGrieveanceReport report = MillSession.next(dashboard, GrowerGrieveanceReport.class);
        RecyclerView rows = report.findViewById(R.id.grievance_rcv);
        MillSession.layOut(rows);
        shown = MillSession.screen(report);
        // The earlier complaint is shown with its reply and both dates.
        assertTrue(shown, shown.contains("Complaint No\n1\nComplaint Date\n02-12-2022\n"
                + "Complaint\nPayment of purchi 120345 not yet in my account\nReply\nPaid with sheet P-0412 on 07-12-2022\nReply Date\n08-12-2022\n"));
        // The grievance just filed is listed as well.
        assertTrue(shown, shown.contains("\nComplaint\nPurchi for fortnight 8 not received\n"));

        // Tapping the first row opens a dialog with that complaint and its reply; Cancel closes
        // it.
        rows.getChildAt(0).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Payment of purchi 120345 not yet in my account", ((TextView) reply.findViewById(R.id.complaints)).getText().toString());
        assertEquals("Paid with sheet P-0412 on 07-12-2022", ((TextView) reply.findViewById(R.id.reply)).getText().toString());
        reply.findViewById(R.id.cancel_btn).performClick();
        assertFalse(reply.isShowing());
    }

    @Test
    public void submitChecksTypeSubCategoryAndDetails() throws Exception {
        GrowerGrieveance form = openForm(MillSession.login());
        MillSession.press(form, "Submit");
        // Checks run in order: type first, then sub-category, then details. Each press fills one
        // more gap.
        assertEquals("Please select Grievance type", latestMessage());

        MillSession.select(form, R.id.greviance_type, "1 - Cane Payment");
        MillSession.press(form, "Submit");
        assertEquals("Please select Grievance Sub Category", latestMessage());

        MillSession.select(form, R.id.sub_categoery, "2 - Short payment");
        ((EditText) form.findViewById(R.id.Grievance_details)).setText("Paid less");
        MillSession.press(form, "Submit");
        // "Paid less" has 9 characters, below the 10 required.
        assertEquals("Please enter Grievance Details more than 10 char", latestMessage());
        assertFalse(form.isFinishing());
    }

    /** A type whose sub-categories fail to load leaves none of the previous type's to choose. */
    @Test
    public void subCategoriesOfThePreviousTypeGoWhenTheNewOnesFail() throws Exception {
        GrowerGrieveance form = openForm(MillSession.login());
        MillSession.select(form, R.id.greviance_type, "2 - Purchi");
        MillSession.select(form, R.id.sub_categoery, "3 - Purchi not received");
        MillSession.offline();
        MillSession.select(form, R.id.greviance_type, "3 - Weighment");
        // An empty string means the spinner holds no entries at all, not even the placeholder.
        assertEquals("", items(form.findViewById(R.id.sub_categoery)));
        ((EditText) form.findViewById(R.id.Grievance_details)).setText("Weight of purchi 120345 is short");
        MillSession.press(form, "Submit");
        // The earlier selection is gone, so submit stops at the sub-category check.
        assertEquals("Please select Grievance Sub Category", latestMessage());
    }

    private static GrowerGrieveance openForm(Dashboard dashboard) {
        MillSession.tile(dashboard, R.string.NewGrievance);
        return MillSession.next(dashboard, GrowerGrieveance.class);
    }

    private static String items(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Item 0 gets no separator, so the list reads "a, b, c".
            out.append(i == 0 ? "" : ", ").append(spinner.getItemAtPosition(i));
        }
        return out.toString();
    }

    private static String latestMessage() {
        // Reads the message of the most recent AlertDialog, whichever screen raised it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
