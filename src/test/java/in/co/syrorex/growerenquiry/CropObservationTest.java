/*
 * Exercises crop observation end to end. It goes from the Dashboard tile to the plot list and the
 * first plot's form, fills every spinner, adds activities, a remark and a photo, saves, then reads
 * the values back on the report screen. Other tests cover the plot-activity edit form's date
 * picker, refusal of a duplicate activity and of a save without a photo, and offline failures on
 * save and on the report. openForm, addActivity and takePhoto are the shared steps. takePhoto
 * answers the camera request itself, so it needs the form already open.
 */
package in.co.syrorex.growerenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.syrorex.growerenquiry.view.AddCropObservation;
import in.co.syrorex.growerenquiry.view.AddPlotActivity;
import in.co.syrorex.growerenquiry.view.CropobservationReport;
import in.co.syrorex.growerenquiry.view.Dashboard;
import in.co.syrorex.growerenquiry.view.StaffCropObservation;
import in.co.syrorex.growerenquiry.view.StaffPlotActivity;

@RunWith(RobolectricTestRunner.class)
public class CropObservationTest {

    @Test
    public void cropObservationIsSavedAndReported() throws Exception {
        Dashboard dashboard = MillSession.login();
        AddCropObservation form = openForm(dashboard);
        // The form header shows the chosen plot's village code, the grower name and the plot
        // number 1, matching the first list row that openForm clicks.
        assertTrue(MillSession.screen(form).contains("101\nRamesh Kumar\n1\n"));

        MillSession.select(form, R.id.cane_type, "Ratoon");
        MillSession.select(form, R.id.disease, "Red Rot");
        MillSession.select(form, R.id.crop_condition, "Average");
        MillSession.select(form, R.id.irrigation, "Needs Irrigation");
        MillSession.select(form, R.id.cane_earthing, "Done");
        MillSession.select(form, R.id.cane_proping, "Not Done");
        addActivity(form, "Weeding");
        addActivity(form, "Fertilizer Applied");
        // The RecyclerView only binds rows once it is laid out. Without this the added activities
        // would not appear in the screen text.
        MillSession.layOut(form.findViewById(R.id.recycler_item_view));
        assertTrue(MillSession.screen(form).contains("Weeding\nFertilizer Applied\n"));
        ((EditText) form.findViewById(R.id.remark)).setText("Red rot seen on the east side");
        takePhoto(form);
        MillSession.press(form, "Save");
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Crop observation saved", shadowOf(saved).getMessage().toString());
        // The form finishes only after OK on the saved dialog; idle runs the queued work before
        // isFinishing is checked.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MillSession.idle();
        assertTrue(form.isFinishing());

        MillSession.tile(dashboard, R.string.CropObservationReport);
        CropobservationReport report = MillSession.next(dashboard, CropobservationReport.class);
        MillSession.layOut(report.findViewById(R.id.recycler_list_cane));
        String shown = MillSession.screen(report);
        // The activities appear comma-joined in the order they were added, alongside the selected
        // cane type, condition, disease and irrigation values.
        assertTrue(shown, shown.contains("25 / Ramesh Kumar\nShiv Charan\n101 / Rampur\n101 / Rampur\nCo 0238\nRatoon\n"
                + "Weeding, Fertilizer Applied\nRatoon\n1\nAverage\nRed Rot\nNeeds Irrigation\n"));
        // The remark is the last text on the report screen.
        assertTrue(shown, shown.endsWith("\nRed rot seen on the east side\n"));
    }

    @Test
    public void plotActivityRowOpensFormWithDatePicker() throws Exception {
        Dashboard dashboard = MillSession.login();
        MillSession.tile(dashboard, R.string.PlotActivity);
        StaffPlotActivity plots = MillSession.next(dashboard, StaffPlotActivity.class);
        RecyclerView rows = plots.findViewById(R.id.plot_activity_rcv);
        MillSession.layOut(rows);
        // Two plot-activity rows are bound. The edit icon of the second row opens AddPlotActivity.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).findViewById(R.id.ivEdit).performClick();
        AddPlotActivity form = MillSession.next(plots, AddPlotActivity.class);

        form.findViewById(R.id.input_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the field reads 2023-03-05.
        picker.updateDate(2023, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MillSession.idle();
        assertEquals("2023-03-05", ((EditText) form.findViewById(R.id.input_date)).getText().toString());
    }

    @Test
    public void activityTwiceAndMissingPhotoAreRefused() throws Exception {
        AddCropObservation form = openForm(MillSession.login());
        MillSession.select(form, R.id.cane_type, "Plant");
        MillSession.select(form, R.id.disease, "None");
        MillSession.select(form, R.id.crop_condition, "Good");
        MillSession.select(form, R.id.irrigation, "Irrigated");
        MillSession.select(form, R.id.cane_earthing, "Done");
        MillSession.select(form, R.id.cane_proping, "Done");
        addActivity(form, "Trash Mulching");
        addActivity(form, "Trash Mulching");
        // The second add of the same item is refused with a toast, and the adapter still holds one
        // item.
        assertEquals("This item already added", ShadowToast.getTextOfLatestToast());
        RecyclerView items = form.findViewById(R.id.recycler_item_view);
        assertEquals(1, items.getAdapter().getItemCount());

        // Every spinner is set, so the missing photo is the only gap left when Save is pressed.
        MillSession.press(form, "Save");
        assertEquals("Please capture image", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal leaves the form open with its entries.
        assertFalse(form.isFinishing());
    }

    /** Without network a save and the report show the failure, with no spinner left over them. */
    @Test
    public void saveAndReportWithoutNetworkShowTheError() throws Exception {
        Dashboard dashboard = MillSession.login();
        AddCropObservation form = openForm(dashboard);
        MillSession.select(form, R.id.cane_type, "Plant");
        MillSession.select(form, R.id.disease, "None");
        MillSession.select(form, R.id.crop_condition, "Good");
        MillSession.select(form, R.id.irrigation, "Irrigated");
        MillSession.select(form, R.id.cane_earthing, "Done");
        MillSession.select(form, R.id.cane_proping, "Done");
        addActivity(form, "Weeding");
        takePhoto(form);
        // Going offline after the photo is taken means only the save request meets the failure.
        MillSession.offline();
        MillSession.press(form, "Save");
        MillSession.assertRedDialog("Connection refused");
        assertFalse(form.isFinishing());

        MillSession.tile(dashboard, R.string.CropObservationReport);
        MillSession.next(dashboard, CropobservationReport.class);
        // The report is opened while still offline, so its load fails too.
        MillSession.assertNoSpinner();
        MillSession.assertRedDialog("Connection refused");
    }

    /** From the Dashboard tile to the crop observation form of the grower's first plot. */
    private static AddCropObservation openForm(Dashboard dashboard) {
        MillSession.tile(dashboard, R.string.CropObservation);
        StaffCropObservation plots = MillSession.next(dashboard, StaffCropObservation.class);
        ListView list = plots.findViewById(R.id.plot_list);
        // List items read "plot - variety - area".
        assertEquals("1 - Co 0238 - 0.650", list.getItemAtPosition(0));
        assertEquals("2 - CoS 767 - 0.600", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(0);
        return MillSession.next(plots, AddCropObservation.class);
    }

    private static void addActivity(AddCropObservation form, String item) {
        // The activity is chosen in its spinner and then added with the Add button, in that order.
        MillSession.select(form, R.id.cane_activity, item);
        MillSession.press(form, "Add");
    }

    /** openCam starts the camera for a result; the camera answers with its preview in "data". */
    private static void takePhoto(AddCropObservation form) {
        MillSession.press(form, "Capture Image");
        // The Capture Image press must have started an ACTION_IMAGE_CAPTURE request for a result.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A small 40x30 bitmap stands in the "data" extra, where the form reads the thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Delivers RESULT_OK with the bitmap back to the form for the intent it started.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, photo);
    }
}
