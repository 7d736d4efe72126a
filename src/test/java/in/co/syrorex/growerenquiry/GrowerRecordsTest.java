/*
 * Drives the app under Robolectric and checks each grower record screen against fixed session
 * data. It also builds several list adapters by hand and binds them directly. Most tests log in
 * through MillSession, press a Dashboard tile, take the launched screen with next and compare its
 * text with assertShows. Screens built on a RecyclerView are laid out first so their rows exist as
 * views. Three tests bind one adapter holder at several positions to check that a reused row keeps
 * nothing from an earlier bind. The last two tests cut the network or log in a grower without
 * records, to check the error dialogs.
 */
package in.co.syrorex.growerenquiry;

import static in.co.syrorex.growerenquiry.MillSession.assertShows;
import static in.co.syrorex.growerenquiry.MillSession.layOut;
import static in.co.syrorex.growerenquiry.MillSession.next;
import static in.co.syrorex.growerenquiry.MillSession.press;
import static in.co.syrorex.growerenquiry.MillSession.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import in.co.syrorex.growerenquiry.adapter.GrowerHistoryDataAdapter;
import in.co.syrorex.growerenquiry.adapter.HirePurchyDetailsAdapter;
import in.co.syrorex.growerenquiry.adapter.LoanDeductionAdapterBacks;
import in.co.syrorex.growerenquiry.adapter.LoanDeductionAdapterBackup;
import in.co.syrorex.growerenquiry.adapter.SurveyReportAdapter;
import in.co.syrorex.growerenquiry.modal.GrowerHistoryDataModal;
import in.co.syrorex.growerenquiry.modal.HirePurchiDetalsModal;
import in.co.syrorex.growerenquiry.modal.LoanDeductionModel;
import in.co.syrorex.growerenquiry.modal.LoanDeductionModelBackup;
import in.co.syrorex.growerenquiry.modal.SurveyReportModal;
import in.co.syrorex.growerenquiry.view.ActivityHistry;
import in.co.syrorex.growerenquiry.view.ActivityPaymentDeatils;
import in.co.syrorex.growerenquiry.view.CaneDepartmentStructure;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.GrowerAccountDetails;
import in.co.syrorex.growerenquiry.view.GrowerDetails;
import in.co.syrorex.growerenquiry.view.GrowerLoan;
import in.co.syrorex.growerenquiry.view.HirePurcheyDetails;
import in.co.syrorex.growerenquiry.view.ImageShowActivity;
import in.co.syrorex.growerenquiry.view.IussuedPurchy;
import in.co.syrorex.growerenquiry.view.Login;
import in.co.syrorex.growerenquiry.view.LoanDeductionBackup;
import in.co.syrorex.growerenquiry.view.PaymentDetails;
import in.co.syrorex.growerenquiry.view.PurcheyDetails;
import in.co.syrorex.growerenquiry.view.SurveyReport;
import in.co.syrorex.growerenquiry.view.weightmentDetails;

/** The logged-in grower's records, each screen opened from its Dashboard tile, as mill-data.json has them. */
@RunWith(RobolectricTestRunner.class)
public class GrowerRecordsTest {

    @Test
    public void growerDetailsAndAccount() throws Exception {
        // Every tile below is pressed on this one dashboard, so next is handed the dashboard to
        // find the screen that tile launched.
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.GrowerDetail);
        // The expected mobile, account and Aadhar values are masked except for their last digits,
        // so the screen must show the masked form.
        assertShows(next(dashboard, GrowerDetails.class), "Grower Name :", "Ramesh Kumar", "Grower Code :", "25",
                "Village :", "Rampur", "Mobile :", "XXXXXX3210", "Total Land :", "1.250", "Basic Quota :", "520", "Mode :", "Bullock Cart");

        tile(dashboard, R.string.GrowerProfiles);
        assertShows(next(dashboard, GrowerAccountDetails.class), "Ramesh Kumar", "Father Name :", "Shiv Charan",
                "Society :", "12 / Rampur Sahkari Ganna Vikas Samiti", "Centre :", "21 / Rampur Gate",
                "Factory :", "1 / Kisan Sahkari Chini Mills Ltd.", "Bank :", "State Bank of India, Rampur",
                "Account No. :", "XXXXXXXX8712", "IFSC Code :", "SBIN0001234", "Aadhar No. :", "XXXXXXXX9876", "Unique Id :", "121010025");
    }

    @Test
    public void loansAndLoanDeductions() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.LoanDetail);
        // In each loan row the third figure is the first minus the second: 8500.00 − 3000.00 =
        // 5500.00 and 2500.00 − 2500.00 = 0.00.
        assertShows(next(dashboard, GrowerLoan.class), "1", "Fertilizer", "8500.00", "3000.00", "5500.00",
                "2", "Seed", "2500.00", "2500.00", "0.00");

        // Loan deduction opens from the Payment Details menu
        tile(dashboard, R.string.PaymentDetail);
        // Loan Deduction has no tile of its own, so the menu screen is opened first and its entry
        // pressed by label.
        ActivityPaymentDeatils menu = next(dashboard, ActivityPaymentDeatils.class);
        press(menu, "Loan Deduction");
        // The total is the sum of the two advices' amounts, 3000.00 + 2500.00 = 5,500, shown with
        // a thousands separator and no decimals.
        assertShows(next(menu, LoanDeductionBackup.class), "Total Deduction Amount (रु)            5,500",
                "ADVICE NO. ADV-2211        ADVICE DATE : 07-12-2022", "Fertilizer", "3000.00",
                "ADVICE NO. ADV-2287        ADVICE DATE : 28-12-2022", "Seed", "2500.00");
    }

    @Test
    public void purchis() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.PurchyDetail);
        PurcheyDetails purchis = next(dashboard, PurcheyDetails.class);
        // Laying out the RecyclerView creates and binds its rows, which assertShows then reads;
        // four purchis are expected, ending with one still marked Issued.
        layOut(purchis.findViewById(R.id.purchey_rcv));
        assertShows(purchis, "Purchy Number : 120345", "Plant", "Co 0238", "1", "3", "Bullock Cart", "26-11-2022", "28-11-2022", "Weighed", "21 / Rampur Gate",
                "Purchy Number : 120388", "Ratoon", "Purchy Number : 120411", "CoS 767",
                "Purchy Number : 120467", "Plant", "CoS 767", "6", "4", "Bullock Cart", "28-01-2023", "Issued");

        // the issued purchi table still shows its ten demo rows
        tile(dashboard, R.string.issued_purchys);
        // The expected strings are fixed sample rows rather than session data; "1." and "10." are
        // the first and last serial numbers, so all ten rows must be rendered.
        assertShows(next(dashboard, IussuedPurchy.class), "demo", "lko", "lucknow", "lko",
                "नाम", "पदनाम", "पता", "संपर्क सूत्र", "1.", "10.", "क्रम संख्या");

        tile(dashboard, R.string.hire_purchys);
        // One hire purchi is expected, with its Ftn / Col pair joined as "5 / 3".
        assertShows(next(dashboard, HirePurcheyDetails.class), "Purchy No. :", "120440", "Ftn / Col :", "5 / 3",
                "Mode :", "Bullock Cart", "Supply Date :", "16-01-2023", "Centre :", "21 / Rampur Gate");
    }

    @Test
    public void paymentMenuAndPayments() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.PaymentDetail);
        ActivityPaymentDeatils menu = next(dashboard, ActivityPaymentDeatils.class);
        // The label "Payment Details" is expected twice on this screen, followed by the Loan
        // Deduction entry.
        assertShows(menu, "Payment Details", "Payment Details", "Loan Deduction");

        press(menu, "Payment Details");
        PaymentDetails payments = next(menu, PaymentDetails.class);
        layOut(payments.findViewById(R.id.payment_rcv));
        // Paid = due − deduction: 14700.00 − 3000.00 = 11700.00, the fertilizer deduction. The
        // third advice has 0.00 deducted, so 14450.00 is both due and paid. Unlike the account
        // screen, the account number appears here in full.
        assertShows(payments, "ADVICE NO. P-0412       ADVICE DATE : 07-12-2022", "Due Amount :", "14700.00", "Deduction :", "3000.00",
                "Paid Amount :", "11700.00", "Bank Code :", "SBI01", "Bank :", "State Bank of India, Rampur", "Account No. :", "32145698712",
                "ADVICE NO. P-0457       ADVICE DATE : 28-12-2022", "12025.00",
                "ADVICE NO. P-0503       ADVICE DATE : 18-01-2023", "14450.00", "0.00", "14450.00");
    }

    @Test
    public void weighmentsWithTotals() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.WeightmentDetail);
        weightmentDetails weighments = next(dashboard, weightmentDetails.class);
        layOut(weighments.findViewById(R.id.weightment_rcv));
        // Totals add the three weighments: 42.00 + 41.50 + 42.50 = 126.00 and 14700 + 14525 +
        // 14450 = 43675.00. Each net is gross − tare − joona, e.g. 62.40 − 20.10 − 0.30 = 42.00.
        // Each amount is net × rate, e.g. 42.00 × 350 = 14700.00 and 42.50 × 340 = 14450.00.
        assertShows(weighments, "Total Purchy :", "3", "Total Weight (Qtl) :", "126.00", "Joona :", "1.00",
                "Total Net :", "126.00", "Total Amount :", "43675.00",
                "Purchy No. : 120345", "Mill Purchy No. :", "56012", "Weighment Date :", "28-11-2022", "Gross :", "62.40",
                "Tare :", "20.10", "Joona :", "0.30", "Net Weight :", "42.00", "Rate :", "350", "Amount :", "14700.00",
                "Category :", "Early", "Cane Type :", "Plant", "Supply Mode :", "Bullock Cart", "Centre :", "Rampur Gate",
                "Purchy No. : 120388", "41.50", "14525.00", "Purchy No. : 120411", "42.50", "340", "14450.00", "General");
    }

    @Test
    public void caneSupplyHistory() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.HistoryReport);
        ActivityHistry history = next(dashboard, ActivityHistry.class);
        layOut(history.findViewById(R.id.recycler_view));
        // Each year's total supply is cane plus seed supply, e.g. 612.75 + 25.00 = 637.75 for
        // 2020-2021.
        assertShows(history, "Year :", "2019-2020", "Cane Supply :", "585.40", "Seed Supply :", "0.00", "Total Supply :", "585.40",
                "2020-2021", "612.75", "25.00", "637.75", "2021-2022", "598.20", "18.50", "616.70");
    }

    @Test
    public void caneDepartmentStructure() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.CaneDepartmentStructure);
        // Three named officers are checked, with the table headings and the serial numbers "1."
        // and "4.".
        assertShows(next(dashboard, CaneDepartmentStructure.class),
                "R. K. Sharma", "Cane General Manager", "9412000101", "Mill Office, Rampur",
                "Mahesh Yadav", "Cane Supervisor, Rampur Gate", "9812345670", "Rampur Gate Centre",
                "Anil Tyagi", "Cane Supervisor, Bhainsi Kanta", "9837001122", "Bhainsi Kanta Centre",
                "नाम", "पदनाम", "संपर्क सूत्र", "पता", "1.", "4.");
    }

    @Test
    public void surveyReportWithTotals() throws Exception {
        Dashboard dashboard = MillSession.login();
        tile(dashboard, R.string.SurveyReport);
        SurveyReport survey = next(dashboard, SurveyReport.class);
        layOut(survey.findViewById(R.id.survey_rcv));
        // After the two plots come the totals: all area 1.250 = 0.650 + 0.600, then 0.650, 0.600
        // and 0.000, which match the one ratoon plot, the one plant plot and no other plot.
        assertShows(survey, "101 / Rampur", "Plot No. :", "1", "Category :", "Early", "Variety :", "Co 0238", "Cane Type :", "Ratoon",
                "Area :", "0.650", "Area % :", "100", "Plant Date :", "15-02-2022", "Supervisor :", "S07 / Mahesh Yadav",
                "102 / Sikheda", "2", "General", "CoS 767", "Plant", "0.600",
                "1.250", "0.650", "0.600", "0.000");
    }

    @Test
    public void historyEntryImageOpensInImageView() throws Exception {
        Dashboard dashboard = MillSession.login();
        // no screen fills GrowerHistoryDataAdapter: one entry whose image is a small file
        File photo = File.createTempFile("photo", ".png");
        // The temporary image is removed when the test JVM exits.
        photo.deleteOnExit();
        // A 3 × 2 RGB image gives the shown bitmap known dimensions to compare against.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Only id and imagePath are set; the path is a file: URI to the temporary PNG.
        GrowerHistoryDataModal entry = new Gson().fromJson("{\"id\":\"1\",\"imagePath\":\"" + photo.toURI() + "\"}", GrowerHistoryDataModal.class);
        // The adapter gets the dashboard as its context, so the activity started by the click is
        // found through next(dashboard, ...).
        GrowerHistoryDataAdapter adapter = new GrowerHistoryDataAdapter(dashboard, Collections.singletonList(entry));
        // View type 0 on a throwaway RecyclerView parent is enough to inflate one row.
        GrowerHistoryDataAdapter.holder row = adapter.createViewHolder(new RecyclerView(dashboard), 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ivimage).performClick();

        ImageShowActivity image = next(dashboard, ImageShowActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.image)).getDrawable()).getBitmap();
        // A 3 wide, 2 high bitmap shows the image came from the temporary file.
        assertEquals(3, shown.getWidth());
        assertEquals(2, shown.getHeight());
    }

    /** Rows bound out of order, as scrolling back up binds them, still show their own entries. */
    @Test
    public void loanDeductionRowsFollowTheirPosition() {
        // The application context is enough here because no activity is started.
        Context context = RuntimeEnvironment.getApplication();
        List<LoanDeductionModelBackup> entries = new ArrayList<>();
        // The three entries differ only in advice number, so the text shown identifies which entry
        // a row bound.
        for (String advice : new String[]{"ADV-1", "ADV-2", "ADV-3"}) {
            LoanDeductionModelBackup entry = new LoanDeductionModelBackup();
            entry.setADVICENO(advice);
            entry.setLOANDEDTYPE("Seed");
            entry.setPURCHYNO("120345");
            entry.setDEDAMOUNT("100");
            entries.add(entry);
        }
        // From the assertions, each row holds two entries: row p shows entries 2p and 2p+1, so
        // with three entries row 1 shows ADV-3 alone.
        LoanDeductionAdapterBackup pairs = new LoanDeductionAdapterBackup(context, entries);
        LoanDeductionAdapterBackup.MyHolder pair = pairs.createViewHolder(new RecyclerView(context), 0);
        // Row 1 is bound first so that rebinding the same holder at row 0 must fill both halves
        // afresh.
        pairs.bindViewHolder(pair, 1);
        assertEquals("ADV-3", text(pair, R.id.advice_no));
        pairs.bindViewHolder(pair, 0);
        assertEquals("ADV-1 ADV-2", text(pair, R.id.advice_no) + " " + text(pair, R.id.advice_no1));

        // grouped by advice: rows 0 and 1 share one, so row 1 hides its header whatever was bound before it
        List<LoanDeductionModel> deductions = new ArrayList<>();
        // Two entries share ADV-1 and the third has ADV-2, so only rows 0 and 2 start a new
        // advice.
        for (String advice : new String[]{"ADV-1", "ADV-1", "ADV-2"}) {
            LoanDeductionModel deduction = new LoanDeductionModel();
            deduction.setADVICENO(advice);
            deductions.add(deduction);
        }
        LoanDeductionAdapterBacks groups = new LoanDeductionAdapterBacks(context, deductions);
        LoanDeductionAdapterBacks.MyHolder row = groups.createViewHolder(new RecyclerView(context), 0);
        // Binding row 2 first leaves the holder with a header from a different advice before row 1
        // is bound.
        groups.bindViewHolder(row, 2);
        groups.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rlLayoutHeader).getVisibility());
        // Row 0 is the first of its advice, so its header must be visible again in the same
        // holder.
        groups.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rlLayoutHeader).getVisibility());
    }

    /** With an odd count the last row has no right-hand purchi, even in a holder that showed one. */
    @Test
    public void hirePurchiLastRowOfOddListHasNoRightBlock() {
        Context context = RuntimeEnvironment.getApplication();
        List<HirePurchiDetalsModal> purchis = new ArrayList<>();
        // With three purchis, row 0 pairs 120440 with 120441 and row 1 holds 120442 alone.
        for (String number : new String[]{"120440", "120441", "120442"}) {
            HirePurchiDetalsModal purchi = new HirePurchiDetalsModal();
            purchi.setIS_NO(number);
            purchis.add(purchi);
        }
        HirePurchyDetailsAdapter adapter = new HirePurchyDetailsAdapter(context, purchis);
        HirePurchyDetailsAdapter.holder row = adapter.createViewHolder(new RecyclerView(context), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("120441", text(row, R.id.oldpurcy_g));
        adapter.bindViewHolder(row, 1);
        assertEquals("120442", text(row, R.id.old_purchy));
        // Rebinding the holder that showed 120441 must clear the right-hand number to an empty
        // string.
        assertEquals("", text(row, R.id.oldpurcy_g));
    }

    /** An entry without a numeric area adds nothing to the totals; a holder back from the totals row shows its details. */
    @Test
    public void surveyTotalsSkipAnAreaThatIsNotANumber() {
        Context context = RuntimeEnvironment.getApplication();
        List<SurveyReportModal> plots = new ArrayList<>();
        // The second plot's area is an empty string, which cannot be read as a number.
        for (String area : new String[]{"0.650", ""}) {
            SurveyReportModal plot = new SurveyReportModal();
            plot.setAREA(area);
            // Each plot's ratoon total is its area, so the ratoon total must also skip the empty
            // one.
            plot.setRatoonTotal(area);
            plot.setPlantTotal("0");
            plot.setOtherTotal("0");
            plot.setColor("#DFDFDF");
            plot.setTextColor("#FF0000FF");
            plots.add(plot);
        }
        SurveyReportAdapter adapter = new SurveyReportAdapter(context, plots);
        SurveyReportAdapter.holder row = adapter.createViewHolder(new RecyclerView(context), 0);
        // Position 2 equals the list size, which this adapter binds as the totals row after the
        // two plots.
        adapter.bindViewHolder(row, 2);
        // 0.650 plus nothing for the empty area gives 0.650 for both the overall and the ratoon
        // totals.
        assertEquals("0.650", text(row, R.id.total_text));
        assertEquals("0.650", text(row, R.id.total_ratoon));
        // Moving the holder from the totals row back to plot 0 must show its details block again.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.opendetails).getVisibility());
        // "#FF0000FF" parses to 0xFF0000FF, which equals Color.BLUE, so the text colour comes from
        // the entry's textColor.
        assertEquals(Color.BLUE, ((TextView) row.itemView.findViewById(R.id.txt11)).getCurrentTextColor());
    }

    /** Without network each record screen closes its spinner and shows the failure. */
    @Test
    public void recordsWithoutNetworkShowTheError() throws Exception {
        Dashboard dashboard = MillSession.login();
        // The network is cut only after login, so the login itself still succeeds.
        MillSession.offline();
        tile(dashboard, R.string.GrowerDetail);
        next(dashboard, GrowerDetails.class);
        MillSession.assertNoSpinner();
        // Only the presence of a showing dialog is checked here, not its text.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        tile(dashboard, R.string.GrowerProfiles);
        next(dashboard, GrowerAccountDetails.class);
        MillSession.assertNoSpinner();

        tile(dashboard, R.string.PaymentDetail);
        ActivityPaymentDeatils menu = next(dashboard, ActivityPaymentDeatils.class);
        press(menu, "Loan Deduction");
        next(menu, LoanDeductionBackup.class);
        MillSession.assertNoSpinner();
        // The loan deduction screen's red dialog must carry the connection error's message.
        MillSession.assertRedDialog("Connection refused");
    }

    /**
     * The id must name a TextView in the bound row's layout.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Sita Devi has no loans, loan deductions or hire purchis: each screen shows the service's MSG in red. */
    @Test
    public void serviceErrorShowsItsMessageInRed() throws Exception {
        // Logs in the grower with codes 12 / 101 / 31 and OTP 7391 through the Login screen,
        // instead of the default grower used by MillSession.login.
        Login login = MillSession.openLogin();
        MillSession.enterCodes(login, "12", "101", "31");
        MillSession.enterOtp(login, "7391");
        Dashboard dashboard = next(login, Dashboard.class);

        tile(dashboard, R.string.LoanDetail);
        next(dashboard, GrowerLoan.class);
        // Each screen opens, then shows the service's message for this grower in a red dialog.
        MillSession.assertRedDialog("No loan found for this grower");

        tile(dashboard, R.string.PaymentDetail);
        ActivityPaymentDeatils menu = next(dashboard, ActivityPaymentDeatils.class);
        press(menu, "Loan Deduction");
        next(menu, LoanDeductionBackup.class);
        MillSession.assertRedDialog("No loan deduction found for this grower");

        tile(dashboard, R.string.hire_purchys);
        next(dashboard, HirePurcheyDetails.class);
        MillSession.assertRedDialog("No hire purchi found for this grower");
    }
}
