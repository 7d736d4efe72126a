/*
 * Shows the calendar report menu. onCreate marks the window secure, opens the app database through
 * DBHelper, reads user details for key "1", and sets up a toolbar whose back arrow finishes the
 * screen. Three handlers each start a different calendar activity. onDestroy closes the database
 * opened in onCreate.
 */
package in.co.syrorex.growerenquiry.view;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.HistoryModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class CalenderActivity extends AppCompatActivity {
    SQLiteDatabase db;
    TextView CANESUPLAY,CANESUPLAY1,SEEDSUPPLY,SEEDSUPPLY2,h_year, H_YEAR1;
    Context context;
    DBHelper dbh;
    List<HistoryModel> historyModels;
    Toolbar toolbar;
    List<UserDetailsModel> userDetailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendertab);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays. Passing the
        // same value as the mask turns on only this flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        dbh = new DBHelper(this);
        db = new DBHelper(this).getWritableDatabase();
        historyModels = new ArrayList<HistoryModel>();
        // The string "1" is the key passed to DBHelper; CaneDepartmentStructure passes "0" to the
        // same method.
        userDetailsModel = dbh.getUserDetailsModel("1");
        context = this;
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.CalenderReport);
        toolbar.setTitle(R.string.CalenderReport);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Each open handler takes the clicked View, ignores it, and starts its target activity on top
     * of this one without extras.
     */
    public void openaccountdetails(View v) {
        Intent intent = new Intent(context, KachchaCalender.class);
        startActivity(intent);
    }
    public void openloandetails(View v) {
        Intent intent = new Intent(context, FinalCalender.class);
        startActivity(intent);
    }
    public void openaadditionalbondcalender(View v) {
        Intent intent = new Intent(context, AdditionalBondCalender.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the superclass tears the activity down.
        db.close();
        super.onDestroy();
    }
}
