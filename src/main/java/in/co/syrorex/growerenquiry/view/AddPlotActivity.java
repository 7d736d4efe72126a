/*
 * Shows the plot activity entry form for the grower rows that getUserDetailsModel returns for "1".
 * onCreate loads those rows, binds the form's text fields and spinners, and turns the date field
 * into a picker-only input that writes yyyy-MM-dd text. A writable database handle is opened in
 * onCreate and held until onDestroy closes it. Up navigation simply finishes the screen.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.MasterDropDown;
import in.co.syrorex.growerenquiry.modal.MasterSubDropDown;
import in.co.syrorex.growerenquiry.modal.PlotActivityModal;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddPlotActivity extends AppCompatActivity {


    /**
     * activityNumber and input_activity_no are both bound to the same input_activity_no view.
     */
    EditText villageCode,villageName,growerCode,growerName,growerFatherName,plotVillageCode,plotVillageName,
            plotVillageNumber,area,description,mobileNumber, activityNumber,activityDate,input_activity_no;
    Context context;
    DBHelper dbh;
    SQLiteDatabase db;
    List<UserDetailsModel> loginUserDetailsList;
    List<PlotActivityModal> plotActivityModelList;
    List<MasterSubDropDown> activityCodeList,activityMethodList;
    List<MasterDropDown> itemCodeList,plotItemActivityModelList;

    Spinner input_activity_item, plot_type, input_planting_number, activityCode,activityMethod;
    LinearLayout item_layout;
    String ID = "";
    LocationManager locationManager;

    double lat = 0, lng = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plot);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Plot Activity");
        toolbar.setTitle("Plot Activity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Up only finishes this activity, so the user returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // This installs a VM policy built with no detections, which replaces any VM policy set
        // earlier in the process.
        StrictMode.setVmPolicy(builder.build());

        context = this;
        plotActivityModelList = new ArrayList<>();
        plotItemActivityModelList = new ArrayList<>();

        dbh = new DBHelper(this);
        // The writable handle comes from a second DBHelper instance and is held in db until
        // onDestroy closes it.
        db = new DBHelper(this).getWritableDatabase();
        loginUserDetailsList = new ArrayList<>();

        // The list first assigned above is replaced by the rows getUserDetailsModel returns for
        // "1".
        loginUserDetailsList = dbh.getUserDetailsModel("1");

        item_layout = (LinearLayout)findViewById(R.id.item_layout);
        villageCode = (EditText)findViewById(R.id.input_village_code);
        villageName = (EditText)findViewById(R.id.input_village_name);
        growerCode = (EditText)findViewById(R.id.input_grower_code);
        growerName = (EditText) findViewById(R.id.input_grower_name);
        growerFatherName = (EditText)findViewById(R.id.input_grower_father);
        plotVillageCode = (EditText)findViewById(R.id.input_plot_village_code);
        plotVillageName = (EditText)findViewById(R.id.input_plot_village_name);
        plotVillageNumber = (EditText)findViewById(R.id.input_plot_village_number);
        area = (EditText)findViewById(R.id.input_area);
        description = (EditText)findViewById(R.id.input_description);
        mobileNumber = (EditText) findViewById(R.id.input_mobile_number);
        activityNumber = (EditText) findViewById(R.id.input_activity_no);
        activityDate = (EditText)findViewById(R.id.input_date);
        input_activity_no = (EditText) findViewById(R.id.input_activity_no);

        input_activity_item = (Spinner) findViewById(R.id.input_activity_item);
        plot_type = (Spinner) findViewById(R.id.input_plot_type);
        input_planting_number = (Spinner) findViewById(R.id.input_planting_number);
        activityCode = (Spinner) findViewById(R.id.input_activity);
        activityMethod = (Spinner) findViewById(R.id.input_activity_method);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(Calendar.getInstance().getTime());
        // With no input type, not focusable and a click listener attached, the date can only be
        // set through the picker, never typed.
        activityDate.setInputType(InputType.TYPE_NULL);
        activityDate.setTextIsSelectable(true);
        activityDate.setFocusable(false);
        activityDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, taken from a fresh Calendar on each tap.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddPlotActivity.this.context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        String dayOfMonthTmp = "" + dayOfMonth;
                        // Single-digit days are zero-padded, so 5 becomes "05".
                        if (dayOfMonthTmp.length() == 1)
                            dayOfMonthTmp = "0"+dayOfMonthTmp;

                        // DatePicker months count from 0, so one is added before padding; index 2
                        // becomes "03".
                        String monthOfYearTmp = "" + (monthOfYear + 1);
                        if (monthOfYearTmp.length() == 1)
                            monthOfYearTmp = "0"+monthOfYearTmp;

                        // The text keeps the same yyyy-MM-dd layout as the SimpleDateFormat
                        // pattern above.
                        activityDate.setText(year + "-"
                                + monthOfYearTmp + "-" + dayOfMonthTmp);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The database handle opened in onCreate is closed before the superclass tears the
        // activity down.
        db.close();
        super.onDestroy();
    }
}
