/*
 * Downloads the cane department contact list from a SOAP service and shows it in a scrollable
 * table with fixed headers. onCreate sets up the toolbar and starts GetData, which sends the
 * GETCANEDEPARTMENT request off the main thread and keeps the reply text in message. GetData's
 * onPostExecute parses that text as JSON and, when the status is OK, hands the DATA array to
 * GenerateTables. GenerateTables shows the progress bar, runs createTable to fill the four
 * sub-table fields, then puts them into the layout. Failures at each stage end in a dialog or
 * toast rather than a thrown exception.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderSubTableLayout;
import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderTableLayout;
import com.github.zardozz.FixedHeaderTableLayout.FixedHeaderTableRow;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CaneDepartmentStructure extends AppCompatActivity {

    /**
     * mainTable holds the data cells, rowHeaderTable the serial numbers, columnHeaderTable the
     * headings and cornerTable the top-left cell. createTable rebuilds all four on each run, and
     * GenerateTables.onPostExecute attaches them, so they must be set before that step.
     */
    FixedHeaderSubTableLayout mainTable;
    FixedHeaderSubTableLayout rowHeaderTable;
    FixedHeaderSubTableLayout columnHeaderTable;
    FixedHeaderSubTableLayout cornerTable;
    private FixedHeaderTableLayout fixedHeaderTableLayout;

    Context context;
    DBHelper dbh;
    List<UserDetailsModel> userDetailsModelList;
    private ProgressBar pgsBar;
    AlertDialog dialog;
    /**
     * Letter pool read only by getRandomString.
     */
    private static final String ALLOWED_CHARACTERS ="qwertyuiopasdfghjklzxcvbnm";
    /**
     * Set in onCreate to today's date as a four-digit year, two-digit month and two-digit day
     * joined by hyphens, and passed as the only argument to GetData.
     */
    String currentDate = "";
    int selectedZone = 0;
    int selectedItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dbh = new DBHelper(context);
        setContentView(R.layout.canedepartment);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.CaneDepartmentStructure);
            toolbar.setTitle(R.string.CaneDepartmentStructure);
            toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dbh = new DBHelper(this);
            userDetailsModelList = dbh.getUserDetailsModel("0");
            fixedHeaderTableLayout = (FixedHeaderTableLayout) findViewById(R.id.FixedHeaderTableLayout);
            pgsBar = (ProgressBar) findViewById(R.id.pBar);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = df.format(Calendar.getInstance().getTime());
            // AsyncTask.execute must run on the main thread and only once per task instance, so
            // each load builds a new GetData.
            new GetData().execute(currentDate);
        }catch (Exception e){
            new AlertDialogManager().RedDialog(context, "Error : "+e.toString());
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both orientations make the same call with the same arguments, so the table's pan and
            // scale are recomputed the same way whichever way the screen turns.
            fixedHeaderTableLayout.calculatePanScale(0, 0, 1);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fixedHeaderTableLayout.calculatePanScale(0, 0, 1);
        }
    }
    /**
     * Builds a string of random length 0 to maxLength-1 from ALLOWED_CHARACTERS. For example,
     * maxLength = 5 gives 0 to 4 letters. maxLength must be positive or nextInt throws.
     */
    private static String getRandomString(int maxLength)
    {
        Random random = new Random();
        int size = random.nextInt(maxLength);
        StringBuilder sb = new StringBuilder(size);
        for (int x = 0; x < size; x++)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));

        return sb.toString();
    }
    /**
     * Runs the web service call. The message field carries its result from doInBackground to
     * onPostExecute: the service's JSON text, a SOAP fault message, or an exception message.
     */
    private class GetData extends AsyncTask<String, Integer, Void> {
        /**
         * Built with the activity as context when the task object is created and shown in
         * onPreExecute on the main thread. Every path in onPostExecute dismisses it.
         */
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // Names the GETCANEDEPARTMENT operation in the tempuri.org namespace. The
                // SOAPAction passed to call below is that namespace plus the same name, and both
                // must match the service.
                SoapObject request = new SoapObject("http://tempuri.org/", "GETCANEDEPARTMENT");
                // The society, village and grower codes are all sent as empty strings, so the
                // request carries no filter values.
                request.addProperty("SOCCODE", "");
                request.addProperty("VILLCODE", "");
                request.addProperty("GROWERCODE", "");
                Log.d("", "doInBackground: "+request);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the body the way .NET services expect. implicitTypes
                // leaves type attributes off the properties.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                soapEnvelope.implicitTypes = true;

                // The timeout is in milliseconds, so 200000 allows about 200 seconds for the
                // reply.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;

                androidHttpTransport.call("http://tempuri.org/GETCANEDEPARTMENT", soapEnvelope);
                // bodyIn is a SoapFault when the server returns a fault, and otherwise a
                // SoapObject wrapping the response.
                Object retObject = soapEnvelope.bodyIn;
                if (retObject instanceof SoapFault){
                    SoapFault fault = (SoapFault) retObject;
                    message = fault.getMessage();
                }else{
                    SoapObject result = (SoapObject) retObject;
                    // The result property is one string, which onPostExecute parses as JSON.
                    message = result.getPropertyAsString("GETCANEDEPARTMENTResult").toString();
                }

            } catch (java.lang.SecurityException e) {
                // Both catch branches log and store the exception text in message. Because that
                // text is not JSON, onPostExecute then shows it in its error popup.
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The reply must be a JSON object with an API_STATUS string. DATA is read only
                // when the status is OK, compared ignoring case, and MSG only otherwise.
                JSONObject jsonObject= new JSONObject(message);
                String API_STATUS = jsonObject.getString("API_STATUS");
                if (API_STATUS.equalsIgnoreCase("OK")){
                    // Hands the DATA array to a new GenerateTables task, which passes it to
                    // createTable.
                    new GenerateTables(context, jsonObject.getJSONArray("DATA")).execute();
                }else{
                    String MSG = jsonObject.getString("MSG");
                    new AlertDialogManager().showToast((Activity) context, MSG);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }catch (JSONException ex){
                // Reached when message is not JSON, such as SOAP fault text or an exception
                // message, so that text itself is shown before the screen closes.
                new AlertDialogManager().AlertPopUpFinish(context, message);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }catch (Exception e) {
                new AlertDialogManager().AlertPopUpFinish(context, "Error:"+e.toString());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
    /**
     * Builds the table in the background and attaches it when done. The SoftReference lets both
     * main-thread steps skip UI work once the activity is collected or finishing.
     */
    private class GenerateTables extends AsyncTask<Void, Integer, Void> {
        private final Context mContext;
        private final SoftReference<CaneDepartmentStructure> activityReference;
        private JSONArray jsonArray;

        GenerateTables(Context mContext, JSONArray jsonArray) {
            this.mContext = mContext;
            this.jsonArray = jsonArray;
            activityReference = new SoftReference<>(CaneDepartmentStructure.this);
        }
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            final CaneDepartmentStructure activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            pgsBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            // createTable writes the four sub-table fields that onPostExecute reads. AsyncTask
            // runs onPostExecute after this returns, so those writes are complete by then.
            createTable(mContext, jsonArray);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            final CaneDepartmentStructure activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Removing the old views first keeps a rerun from stacking a second set of tables.
            // addViews takes the main table, then the column header, the row header and the
            // corner, in that order.
            fixedHeaderTableLayout.removeAllViews();
            fixedHeaderTableLayout.addViews(mainTable,columnHeaderTable,rowHeaderTable,cornerTable);

            pgsBar.setVisibility(View.GONE);
        }
    }
    /**
     * Turns each element of jsonArray into one numbered row-header cell and one data row of four
     * 300-pixel-wide cells, then builds one heading row and the corner cell. Every element must
     * have OFFICER_NAME, OFFICE_DESIG, PHONE and ADDRESS. getString throws JSONException if any is
     * absent, which ends the loop and leads to the error dialog. An empty array gives tables with
     * no rows but still builds the headings.
     */
    private void createTable(Context context, JSONArray jsonArray) {
        try{
            mainTable = new FixedHeaderSubTableLayout(context);
            rowHeaderTable = new FixedHeaderSubTableLayout(context);
            int totalRecords = jsonArray.length();
            JSONObject jsonObject;


            // Row-header rows and main rows are added in the same order, one of each per record,
            // so row n of the numbers lines up with row n of the data.
            for(int row=0; row<totalRecords; row++){
                jsonObject = jsonArray.getJSONObject(row);
                FixedHeaderTableRow headerTableRow = new FixedHeaderTableRow(context);
                TextView tvHeader = new TextView(context);
                tvHeader.setGravity(Gravity.LEFT);
                // Numbering starts at one: the record at index 0 shows "1." and index 4 shows
                // "5.".
                tvHeader.setText((row+1)+".");
                tvHeader.setBackgroundResource(R.drawable.list_border);
                tvHeader.setPadding(5,5,5,5);
                tvHeader.setTextSize(15);
                tvHeader.setTextColor(getResources().getColor(R.color.black));
                headerTableRow.addView(tvHeader);
                rowHeaderTable.addView(headerTableRow);

                FixedHeaderTableRow tableRow = new FixedHeaderTableRow(context);
                TextView tv1 = new TextView(context);
                tv1.setGravity(Gravity.LEFT);
                tv1.setText(jsonObject.getString("OFFICER_NAME"));
                tv1.setBackgroundResource(R.drawable.list_border);
                tv1.setPadding(5,5,5,5);
                // Each data cell and its matching heading share the width 300, so the columns line
                // up between the main table and the column header.
                tv1.setWidth(300);
                tv1.setTextSize(15);
                tv1.setTextColor(getResources().getColor(R.color.black));
                tableRow.addView(tv1);

                TextView tv2 = new TextView(context);
                tv2.setGravity(Gravity.LEFT);
                tv2.setText(jsonObject.getString("OFFICE_DESIG"));
                tv2.setBackgroundResource(R.drawable.list_border);
                tv2.setPadding(5,5,5,5);
                tv2.setWidth(300);
                tv2.setTextSize(15);
                tv2.setTextColor(getResources().getColor(R.color.black));
                tableRow.addView(tv2);

                TextView tv3 = new TextView(context);
                tv3.setGravity(Gravity.LEFT);
                tv3.setText(jsonObject.getString("PHONE"));
                tv3.setBackgroundResource(R.drawable.list_border);
                tv3.setPadding(5,5,5,5);
                tv3.setWidth(300);
                tv3.setTextSize(15);
                tv3.setTextColor(getResources().getColor(R.color.black));
                tableRow.addView(tv3);

                TextView tv4 = new TextView(context);
                tv4.setGravity(Gravity.LEFT);
                tv4.setText(jsonObject.getString("ADDRESS"));
                tv4.setBackgroundResource(R.drawable.list_border);
                tv4.setPadding(5,5,5,5);
                tv4.setWidth(300);
                tv4.setTextSize(15);
                tv4.setTextColor(getResources().getColor(R.color.black));
                tableRow.addView(tv4);

                mainTable.addView(tableRow);

            }

            // Borders set the frozen parts apart: a right border on the number column, a bottom
            // border on the heading row and a corner border on the top-left cell.
            rowHeaderTable.setBackgroundResource(R.drawable.right_border);

            // Setting the views for column header
            columnHeaderTable = new FixedHeaderSubTableLayout(context);
            FixedHeaderTableRow chr = new FixedHeaderTableRow(context);
            TextView chvAC = new TextView(context);
            chvAC.setGravity(Gravity.CENTER);
            chvAC.setText("नाम");
            chvAC.setBackgroundResource(R.drawable.list_border);
            chvAC.setPadding(5,5,5,5);
            chvAC.setWidth(300);
            // 25*3 is the integer 75, and dividing by the float 4f gives 18.75, so headings use a
            // larger text size than the 15 used for data cells.
            chvAC.setTextSize(25*3/4f);
            chvAC.setTextColor(getResources().getColor(R.color.black));
            chr.addView(chvAC);

            TextView tv_designation = new TextView(context);
            tv_designation.setGravity(Gravity.CENTER);
            tv_designation.setText("पदनाम");

            tv_designation.setWidth(300);
            tv_designation.setBackgroundResource(R.drawable.list_border);
            tv_designation.setPadding(5, 5, 5, 5);
            tv_designation.setTextSize(25*3/4f);
            tv_designation.setTextColor(getResources().getColor(R.color.black));
            chr.addView(tv_designation);

            TextView tv_contact = new TextView(context);
            tv_contact.setGravity(Gravity.CENTER);
            tv_contact.setText("संपर्क सूत्र");
            tv_contact.setWidth(300);
            tv_contact.setTop(1);
            tv_contact.setBackgroundResource(R.drawable.list_border);
            tv_contact.setPadding(5, 5, 5, 5);
            tv_contact.setTextSize(25*3/4f);
            tv_contact.setTextColor(getResources().getColor(R.color.black));
            chr.addView(tv_contact);

            TextView tv_address = new TextView(context);
            tv_address.setGravity(Gravity.CENTER);
            tv_address.setText("पता");

            tv_address.setBackgroundResource(R.drawable.list_border);
            tv_address.setPadding(5, 5, 5, 5);
            tv_address.setWidth(300);
            tv_address.setTextSize(25*3/4f);
            tv_address.setTextColor(getResources().getColor(R.color.black));
            chr.addView(tv_address);
            columnHeaderTable.addView(chr);
            columnHeaderTable.setBackgroundResource(R.drawable.bottom_border);

            // Setting the view of the corner header
            cornerTable = new FixedHeaderSubTableLayout(context);
            FixedHeaderTableRow cornerRow = new FixedHeaderTableRow(context);
            TextView cornerTextVew = new TextView(context);
            cornerTextVew.setGravity(Gravity.LEFT);
            // The corner cell's two lines of text label the serial-number column beneath it.
            cornerTextVew.setText("क्रमांक\nसंख्या");
            cornerTextVew.setBackgroundResource(R.drawable.list_border);
            cornerTextVew.setPadding(5, 5, 5, 5);
            cornerTextVew.setTextSize(15);
            cornerTextVew.setTextColor(getResources().getColor(R.color.black));
            cornerRow.addView(cornerTextVew);
            cornerTable.addView(cornerRow);
            cornerTable.setBackgroundResource(R.drawable.corner_border);

            // A minimum scale of 0.1 lets the table shrink to one tenth of its size.
            fixedHeaderTableLayout.setMinScale(0.1f);

        } catch (Exception e) {
            // This runs on a background thread, so the dialog is raised on the UI thread.
            runOnUiThread(() -> new AlertDialogManager().RedDialog(context, "Error : "+e.toString()));
        }

    }
}
