/*
 * Drives the calendar menu from login through the Dashboard tile, then opens each of its three
 * calendar screens and compares their labels and table rows with fixed expected text. One test
 * repeats this offline, and one writes a final-calendar entry through DBHelper directly and reads
 * it back. Every UI test starts from openMenu. The row helper flattens one table row into a single
 * space-joined string, so a whole fortnight line is checked by one assertEquals.
 */
package in.co.syrorex.growerenquiry;

import static in.co.syrorex.growerenquiry.MillSession.assertShows;
import static in.co.syrorex.growerenquiry.MillSession.next;
import static in.co.syrorex.growerenquiry.MillSession.press;
import static in.co.syrorex.growerenquiry.MillSession.tile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.FinalCalenderModal;
import in.co.syrorex.growerenquiry.view.AdditionalBondCalender;
import in.co.syrorex.growerenquiry.view.CalenderActivity;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.FinalCalender;
import in.co.syrorex.growerenquiry.view.KachchaCalender;

/** The calendar menu's three calendars for the logged-in grower, as mill-data.json has them. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Fifteen tokens, while data rows have sixteen with their F label. An empty first header cell
     * would add no token, because row trims each cell and then the joined result.
     */
    private static final String HEADER = "C-1 C-2 C-3 C-4 C-5 C-6 C-7 C-8 C-9 C-10 C-11 C-12 C-13 C-14 TOTAL";

    @Test
    public void kachchaCalendar() throws Exception {
        CalenderActivity menu = openMenu();
        // The menu's title and all three choices must be on screen before any is pressed.
        assertShows(menu, "Calendar Report", "Kachcha Calender", "Final Calender", "Additional Bond Calender");
        press(menu, "Kachcha Calender");
        // Values are checked as label/value pairs in screen order, so a label that moves away from
        // its value fails the check.
        assertShows(next(menu, KachchaCalender.class), "Cultivated Area :", "1.250", "Cane Area :", "1.250",
                "Effective Cane Area :", "1.180", "Basic Quota :", "520", "Total Bonding :", "610", "Bond (85%) :", "520",
                "Mode of Supply :", "Bullock Cart - 40", "Supply Centre :", "21 / Rampur Gate");
    }

    @Test
    public void finalCalendar() throws Exception {
        CalenderActivity menu = openMenu();
        press(menu, "Final Calender");
        FinalCalender calendar = next(menu, FinalCalender.class);
        // The Total Purchy of 6 must agree with the last cell of the TOTAL row checked below.
        assertShows(calendar, "Total Purchy :", "6", "कुल पर्ची (आपूर्ति मोड के अनुसार)  Bullock Cart / ( 40 Qtls )", "6",
                "Issued Purchy :", "4", "Weighed Purchy :", "0",
                "Rampur Gate", "Centre", "Category", "F / C", "Rampur Gate", "Early", "7/3", "Rampur Gate", "General", "6/5");
        assertEquals(HEADER, row(calendar, 0));
        // Index n holds fortnight F-n. F-1 has one purchy, in column C-3, so its own total is 1.
        assertEquals("F-1 0 0 1 0 0 0 0 0 0 0 0 0 0 0 1", row(calendar, 1));
        assertEquals("F-3 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0", row(calendar, 3));
        assertEquals("F-10 0 1 0 0 0 0 0 0 0 0 0 0 0 0 1", row(calendar, 10));
        // The column sums are 0+2+1+1+1+1 = 6, which equals the Total Purchy shown above.
        assertEquals("TOTAL 0 2 1 1 1 1 0 0 0 0 0 0 0 0 6", row(calendar, 13));
    }

    @Test
    public void additionalBondCalendar() throws Exception {
        CalenderActivity menu = openMenu();
        press(menu, "Additional Bond Calender");
        AdditionalBondCalender calendar = next(menu, AdditionalBondCalender.class);
        assertShows(calendar, "Total Purchy :", "2", "Issued Purchy :", "0", "Rampur Gate", "Early", "5/2");
        assertEquals(HEADER, row(calendar, 0));
        assertEquals("F-3 0 0 0 0 0 0 1 0 0 0 0 0 0 0 1", row(calendar, 3));
        assertEquals("F-9 0 0 0 0 1 0 0 0 0 0 0 0 0 0 1", row(calendar, 9));
        // C-5 holds 1 from F-9 and C-7 holds 1 from F-3, giving a total of 2, as Total Purchy
        // says.
        assertEquals("TOTAL 0 0 0 0 1 0 1 0 0 0 0 0 0 0 2", row(calendar, 13));
    }

    /** Without network each calendar shows the failure in red, with no spinner left over it. */
    @Test
    public void calendarsWithoutNetworkShowTheError() throws Exception {
        CalenderActivity menu = openMenu();
        // Going offline only after the menu is open lets login and the menu load succeed, so the
        // failure hits only the calendar's own load.
        MillSession.offline();
        press(menu, "Kachcha Calender");
        next(menu, KachchaCalender.class);
        MillSession.assertRedDialog("Connection refused");
        MillSession.assertNoSpinner();

        // The same menu instance is pressed again, so the menu must still work after the first
        // calendar failed.
        press(menu, "Additional Bond Calender");
        next(menu, AdditionalBondCalender.class);
        MillSession.assertRedDialog("Connection refused");
        MillSession.assertNoSpinner();
    }

    @Test
    public void finalCalendarEntryKeepsItsFortnightAndColumn() throws Exception {
        DBHelper dbh = new DBHelper(RuntimeEnvironment.getApplication());
        // The table is created here with just the three columns the entry fills, giving
        // insertFinal somewhere to write.
        dbh.getWritableDatabase().execSQL("CREATE TABLE final_calender(i_ftn TEXT, i_col TEXT, purchy TEXT)");
        FinalCalenderModal entry = new FinalCalenderModal();
        entry.setI_FTN("5");
        entry.setI_COL("3");
        entry.setPurchy("2");
        dbh.insertFinal(entry);
        try (Cursor saved = dbh.getReadableDatabase().rawQuery("SELECT i_ftn, i_col FROM final_calender", null)) {
            saved.moveToFirst();
            // Joining as "fortnight / column" means a swapped pair reads "3 / 5" and fails.
            assertEquals("5 / 3", saved.getString(0) + " / " + saved.getString(1));
        }
    }

    /**
     * Logs in, taps the calendar tile and returns the CalenderActivity that the Dashboard started.
     */
    private static CalenderActivity openMenu() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.CalenderReport);
        return next(dashboard, CalenderActivity.class);
    }

    /** One row of the fortnight x column table, its cells' text joined by spaces. */
    private static String row(Activity calendar, int index) {
        // Assumes displayLinear is a TableLayout whose children are TableRows of TextViews; any
        // other view type throws ClassCastException.
        TableRow row = (TableRow) ((TableLayout) calendar.findViewById(R.id.displayLinear)).getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Trimming each cell keeps padding inside cell text from changing the single-space
            // joins.
            cells.append(((TextView) row.getChildAt(i)).getText().toString().trim()).append(' ');
        }
        return cells.toString().trim();
    }
}
