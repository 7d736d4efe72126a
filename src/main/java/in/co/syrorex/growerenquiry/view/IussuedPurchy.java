/*
 * Shows a zoomable table with a fixed header row, a serial-number column and a corner cell, all
 * built in code inside a FixedHeaderTableLayout. onCreate sets up the toolbar, reads user details
 * from DBHelper, and starts GenerateTables. That task shows the progress bar, calls createTable in
 * its background step, then hands the four sub-tables to the layout and hides the bar. The four
 * sub-table fields are the state shared by these steps: createTable fills them and onPostExecute
 * reads them, so they hold nothing usable before the background step returns. A rotation handled
 * by the activity resets pan and zoom.
 */
package in.co.syrorex.growerenquiry.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderSubTableLayout;
import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderTableLayout;
import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderTableRow;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class IussuedPurchy extends AppCompatActivity {

    private static final String ALLOWED_CHARACTERS = "qwertyuiopasdfghjklzxcvbnm";
    List<UserDetailsModel> userDetailsModelList;
    Context context;
    DBHelper dbh;
    /**
     * Four sub-tables passed to fixedHeaderTableLayout.addViews. mainTable holds the body cells,
     * rowHeaderTable the serial numbers, columnHeaderTable the column titles and cornerTable the
     * title above the serial numbers. Each createTable call replaces all four.
     */
    FixedHeaderSubTableLayout mainTable;
    FixedHeaderSubTableLayout rowHeaderTable;
    private FixedHeaderTableLayout fixedHeaderTableLayout;
    FixedHeaderSubTableLayout columnHeaderTable;
    FixedHeaderSubTableLayout cornerTable;
    private ProgressBar pgsBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, which is later handed to GenerateTables and used by createTable to
        // build every row and TextView.
        context = IussuedPurchy.this;
        dbh = new DBHelper(context);
        setContentView(R.layout.iussuedpurchy);

        // If toolbar setup or the user-details read fails, the exception text appears in a red
        // dialog. onCreate still goes on below to find the layout and start the task, so the table
        // is built even when this block fails partway.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.issued_purchys);
            toolbar.setTitle(R.string.issued_purchys);
            toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            ActionBar actionBar = getSupportActionBar();
            // If getSupportActionBar returned null here, the NullPointerException would land in
            // the catch below rather than crash onCreate.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IussuedPurchy.this.finish();
                }
            });

            dbh = new DBHelper(this);
            userDetailsModelList = dbh.getUserDetailsModel("0");
        } catch (Exception e) {
            new AlertDialogManager().RedDialog(context, "Error : " + e.toString());
        }
        // This lookup sits outside the try so the layout is found even if toolbar setup failed.
        // createTable, onPostExecute and onConfigurationChanged all rely on it being set.
        fixedHeaderTableLayout = findViewById(R.id.FixedHeaderTableLayout);
        pgsBar = (ProgressBar) findViewById(R.id.pBar);

        // A new task is created on each call, because an AsyncTask instance can only be executed
        // once.
        new GenerateTables(context).execute();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is reached only for configuration changes the activity handles itself. Otherwise
        // Android recreates the activity, and onCreate rebuilds the table from scratch.
        super.onConfigurationChanged(newConfig);
        // Both reset pan to the origin and scale to 1, so any rotation resets the view.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) // landscape mode
        {
            fixedHeaderTableLayout.calculatePanScale(0, 0, 1);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) // portrait mode
        {
            fixedHeaderTableLayout.calculatePanScale(0, 0, 1);
        }
    }

    private static String getRandomString(int maxLength) {
        Random rand = new Random();
        final int size = rand.nextInt(maxLength);
        StringBuilder b = new StringBuilder(size);

        for (int i = 0; i < size; i++) {
            b.append(ALLOWED_CHARACTERS.charAt(rand.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return b.toString();
    }

    /**
     * Builds all four sub-tables into the fields but does not attach them; onPostExecute does that
     * afterward. The column header gets four cells, matching the four body cells in each row, so
     * titles and body columns line up one to one.
     */
    private void createTable(Context context, JSONArray jsonArray) {
        mainTable = new FixedHeaderSubTableLayout(context);
        rowHeaderTable = new FixedHeaderSubTableLayout(context);

        // i runs from 1 to 10 inclusive, giving labels "1." to "10.". Each pass adds exactly one
        // row to rowHeaderTable and one to mainTable, so both end with ten rows in the same order,
        // and row i of the body sits beside label i.
        for (int i = 1; i <= 10; i++) {
            // Looping row by row
            FixedHeaderTableRow row = new FixedHeaderTableRow(context);

            // first column
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // int plus string concatenation, so for i = 3 the label reads "3.".
            tv.setText(i + ".");
            tv.setBackgroundResource(R.drawable.list_border);
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(15.0f);
            tv.setTextColor(getResources().getColor(R.color.black));

            row.addView(tv);
            // The label row joins rowHeaderTable right away. The body cells go into a separate
            // row2 that is added to mainTable at the end of the same pass.
            rowHeaderTable.addView(row);
            FixedHeaderTableRow row2 = new FixedHeaderTableRow(context);

            // second column
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText("demo");
            tv.setBackgroundResource(R.drawable.list_border);
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(15.0f);
            tv.setTextColor(getResources().getColor(R.color.black));

            row2.addView(tv);

            // third column
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText("lko");
            tv.setBackgroundResource(R.drawable.list_border);
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(15.0f);
            tv.setTextColor(getResources().getColor(R.color.black));

            row2.addView(tv);

            // fourth column
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            String test_subject = "lucknow";
            tv.setText(test_subject);
            tv.setBackgroundResource(R.drawable.list_border);
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(15.0f);
            tv.setTextColor(getResources().getColor(R.color.black));

            row2.addView(tv);


            // fifth column
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText("lko");
            tv.setBackgroundResource(R.drawable.list_border);
            tv.setPadding(5, 5, 5, 5);
            tv.setTextSize(15.0f);
            tv.setTextColor(getResources().getColor(R.color.black));


            row2.addView(tv);
            // Added only after its four cells, so every body row is complete when it joins
            // mainTable.
            mainTable.addView(row2);
        }
        rowHeaderTable.setBackgroundResource(R.drawable.right_border);

        columnHeaderTable = new FixedHeaderSubTableLayout(context);

        FixedHeaderTableRow row1 = new FixedHeaderTableRow(context);

        // first column of column header table
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("नाम");
        tv.setBackgroundResource(R.drawable.list_border);
        // Padding is 10, 10, 10, 5 (left, top, right, bottom). The other header cells use 5 on
        // every side.
        tv.setPadding(10, 10, 10, 5);
        // 18.75 sp is 1.25 times the 15 sp used in body cells.
        tv.setTextSize(18.75f);
        tv.setTextColor(getResources().getColor(R.color.black));

        row1.addView(tv);

        // second column of column header table
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("पदनाम");
        tv.setBackgroundResource(R.drawable.list_border);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextSize(18.75f);
        tv.setTextColor(getResources().getColor(R.color.black));

        row1.addView(tv);

        // third column of column header table
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("पता");
        tv.setBackgroundResource(R.drawable.list_border);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextSize(18.75f);
        tv.setTextColor(getResources().getColor(R.color.black));

        row1.addView(tv);

        // Fourth column of column header table
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("संपर्क सूत्र");
        tv.setBackgroundResource(R.drawable.list_border);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextSize(18.75f);
        tv.setTextColor(getResources().getColor(R.color.black));

        row1.addView(tv);

        columnHeaderTable.addView(row1);
        columnHeaderTable.setBackgroundResource(R.drawable.bottom_border);

        // Holds one cell, the title over the serial-number column.
        cornerTable = new FixedHeaderSubTableLayout(context);
        FixedHeaderTableRow row2 = new FixedHeaderTableRow(context);

        // only column of corner header table
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("क्रम संख्या");
        tv.setBackgroundResource(R.drawable.list_border);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextSize(18.75f);
        tv.setTextColor(getResources().getColor(R.color.black));

        row2.addView(tv);
        cornerTable.addView(row2);
        cornerTable.setBackgroundResource(R.drawable.corner_border);
        // Applied to the existing layout, not to the new sub-tables; it lets the user zoom out to
        // one tenth of full size.
        fixedHeaderTableLayout.setMinScale(0.1f);
    }

    /**
     * Runs createTable, then attaches its output. activityReference lets the UI-thread steps skip
     * their work when the activity has been collected or is finishing.
     */
    private class GenerateTables extends AsyncTask<Void, Integer, Void> {
        private final Context mContext;
        private final SoftReference<IussuedPurchy> activityReference;
        private JSONArray jsonArray;

        GenerateTables(Context context) {
            this.mContext = context;
            activityReference = new SoftReference<>(IussuedPurchy.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            IussuedPurchy activity = activityReference.get();
            // Leaves the progress bar hidden when the activity is gone or closing.
            if (activity == null || activity.isFinishing())
                return;
            pgsBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Fills mainTable, rowHeaderTable, columnHeaderTable and cornerTable. AsyncTask runs
            // onPostExecute only after this returns, so those fields are set by the time they are
            // read.
            createTable(mContext, jsonArray);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            IussuedPurchy activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;
            // The tables are passed in the order body, column header, row header, corner. Each
            // argument position gives that table its role in the layout.
            fixedHeaderTableLayout.addViews(mainTable, columnHeaderTable, rowHeaderTable, cornerTable);
            pgsBar.setVisibility(View.GONE);
        }
    }
}
