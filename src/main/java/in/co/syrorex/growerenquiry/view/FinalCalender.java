/*
 * Shows one grower's final supply calendar and its details on a single screen. onCreate loads the
 * stored user record for key "1" and starts two AsyncTasks; each sends that user's society,
 * village and grower codes to a SOAP web service and gets back a JSON string. GetFinalCalender
 * builds a table of fortnight rows by column cells, coloured by each cell's values, with row,
 * column and grand totals, and fills the summary text views. GetFinalCalenderDetails fills the
 * centre header and a RecyclerView list. Each task shows its own progress dialog from onPreExecute
 * until its onPostExecute ends.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.FinalCalenderDetailsAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.FinalCalenderModal;
import in.co.syrorex.growerenquiry.modal.Finalcalenderlistmodal;
import in.co.syrorex.growerenquiry.modal.KachchaCalenderModal;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import static android.graphics.Typeface.BOLD;

public class FinalCalender extends AppCompatActivity {
    Context context;
    DBHelper dbh;
    SQLiteDatabase db;
    List<FinalCalenderModal> finalCalenderModals;
    List<KachchaCalenderModal> historyModels;
    List<UserDetailsModel> userDetailsModel;
    TextView center, column, fortnites;
    int[][] maxrowcol = new int[14][13];
    /**
     * Filled by GetFinalCalenderDetails and then handed to the adapter, so the list the
     * RecyclerView shows is this same list object.
     */
    List<Finalcalenderlistmodal> finalCalenderModalList;
    LinearLayout linearlist_show;
    TextView modename_wt,weight_purchy,issued_purchy,totalmode_purchi,total_purchi,gp_data,gp_date,ep_date,rr_data,rp_date,er_data;
/**
 * row, txt and txt1 are scratch views that the table-building code in GetFinalCalender reassigns
 * for every cell, so their values only matter inside that code.
 */
TableRow row;
TextView txt,txt1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalcalenderbackup);
        // FLAG_SECURE marks the window content as secure, which keeps it out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        dbh = new DBHelper(FinalCalender.this);
        // This is a second DBHelper instance, used only to open the database handle that onDestroy
        // closes; the user lookups go through dbh.
        db = new DBHelper(FinalCalender.this).getWritableDatabase();
        finalCalenderModals = new ArrayList<>();
        historyModels = new ArrayList<>();
        // Both tasks read element 0 of this list. If it is empty, get(0) throws inside
        // doInBackground, the catch stores the exception text as the message, and onPostExecute
        // then shows that text in an error dialog.
        userDetailsModel = dbh.getUserDetailsModel("1");
        finalCalenderModalList = new ArrayList<>();

        total_purchi=findViewById(R.id.total_purchi);
        modename_wt=findViewById(R.id.modename_wt);

        center=findViewById(R.id.center);
        fortnites=findViewById(R.id.fortnites);
        column=findViewById(R.id.column);

        totalmode_purchi=findViewById(R.id.totalmode_purchi);
        weight_purchy=findViewById(R.id.weight_purchy);
        linearlist_show = findViewById(R.id.linearlist_show);
        issued_purchy = findViewById(R.id.issued_purchy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.FinalCalenderReport);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // context is assigned above, before these calls, because each task builds its
        // ProgressDialog from it when the task is constructed. With plain execute(), AsyncTasks
        // run one after another on a shared background thread. Both dialogs appear at once, but
        // the details request starts only after the calendar request's doInBackground returns.
        new GetFinalCalender().execute();
        new GetFinalCalenderDetails().execute();
    }

    private class GetFinalCalender extends AsyncTask<String, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(FinalCalender.this.context);
        String Content;
        String message;  // message to output on screen

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            // The SOAP action is the namespace followed by the method name, matching the
            // SoapObject built on the next line.
            String soapActionURL = "http://tempuri.org/" + "GETGROWERCALENDARNEW";
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "GETGROWERCALENDARNEW");
                // Integer.valueOf throws NumberFormatException when a stored code is not numeric;
                // the generic catch below turns that into the message.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 write the request the way .NET web services expect.
                // implicitTypes leaves out xsi:type attributes on the parameters.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The timeout is in milliseconds, so 200000 allows 200 seconds for the call.
                HttpTransportSE transportSE = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                transportSE.debug = true;
                transportSE.call(soapActionURL, envelope);
                // The text of a SOAP fault becomes the message and reaches onPostExecute like any
                // other reply.
                if (envelope.bodyIn instanceof SoapFault) {
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    // The service returns its JSON as a string property named after the method
                    // with "Result" appended.
                    message = response.getPropertyAsString("GETGROWERCALENDARNEW" + "Result").toString();


                }

            } catch (SecurityException se) {
                Log.e("Exception", "" + se.getMessage());
                message = se.getMessage();
            } catch (Exception e) {
                // The message may be null, for example on some network exceptions, so it is logged
                // as text.
                Log.e("Exception", "" + e.getMessage());
                message = e.getMessage();

            }
            // The reply travels to onPostExecute only through the message field, which is read
            // there on the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                JSONObject object = new JSONObject(message);

                // The comparison ignores case, so "ok" is accepted too. A missing API_STATUS key
                // throws JSONException, and the raw message is then shown in a dialog.
                if (object.getString("API_STATUS").equalsIgnoreCase("OK")) {

                    linearlist_show.setVisibility(View.VISIBLE);

                    JSONArray array = object.getJSONArray("DATA");
                // finalCalenderModal1 holds one entry per calendar cell for the table code below.
                // dou accumulates OWAP across all entries.
                List<FinalCalenderModal>finalCalenderModal1=new ArrayList<>();double dou=0.0;
                            double modeValue=0.0;
                        for (int i = 0; i < array.length(); i++) {
                            // The header texts always come from the first array element, so every
                            // pass of the loop writes the same values.
                            JSONObject obj1 = array.getJSONObject(0);
                            modename_wt.setText("कुल पर्ची (आपूर्ति मोड के अनुसार)  "+obj1.getString("md_name").trim()+" / ( "+obj1.getString("md_qty")+" Qtls )");
                            issued_purchy.setText(obj1.getString("ISSUPUR"));
                            JSONObject obj = array.getJSONObject(i);
                            final FinalCalenderModal finalCalenderModal = new FinalCalenderModal();
                            finalCalenderModal.setI_FTN(obj.getString("I_FTN"));
                            finalCalenderModal.setI_COL(obj.getString("I_COL"));
                            finalCalenderModal.setPurchy(obj.getString("Purchy"));
                            finalCalenderModal.setI_NUMBER(obj.getString("I_NUMBER"));
                            finalCalenderModal.setMd_code(obj.getString("md_code"));
                            finalCalenderModal.setMd_name(obj.getString("md_name"));
                            finalCalenderModal.setMd_qty(obj.getString("md_qty"));
                            finalCalenderModal.setMd_no_pu(obj.getString("md_no_pu"));
                            finalCalenderModal.setISSUPUR(obj.getString("ISSUPUR"));
                            finalCalenderModal.setOWAP(obj.getString("OWAP"));
                            finalCalenderModal.setCENTRENAME(obj.getString("CENTRENAME"));
                            // The running OWAP sum is shown with the default DecimalFormat. For
                            // example, OWAP values 2, 0 and 3 give 5, and in an English locale
                            // 1234.5 shows as "1,234.5".
                            dou +=  obj.getDouble("OWAP");
                                weight_purchy.setText(new DecimalFormat().format(dou));
                                // modeValue is taken from the first element, so it is the same on
                                // every pass. The grand total is later divided by it.
                                modeValue=obj1.getDouble("md_no_pu");
                            finalCalenderModal1.add(finalCalenderModal);
                        }
// The loop below adds 13 rows: row 0 is the header and rows 1 to 12 are fortnights. The totals row
// is added after the loop.
TableLayout table = (TableLayout)findViewById(R.id.displayLinear);
// Header row plus fortnight rows F-1..F-12, each with columns C-1..C-14 and a row total
for (int inrow = 0; inrow <= 12; inrow++) {
    row = new TableRow(FinalCalender.this);

    // Rows alternate between white and light grey by index. The inner loop later repaints header
    // row 0 green.
    if(inrow % 2 == 0)
    {
        row.setBackgroundColor(Color.WHITE);
        row.setHorizontalGravity(10);
    }else {
        row.setBackgroundColor(Color.parseColor("#ECECEC"));
    }

    txt = new TextView(FinalCalender.this);
    txt.setTextColor(Color.BLACK);
    txt.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
    txt.setTypeface(Typeface.SERIF,BOLD);
    txt.setBackgroundResource(R.drawable.list_border);
    txt.setGravity(Gravity.LEFT);
    // Header row 0 leaves this first cell empty, as the corner above the F-n labels.
    if (inrow > 0) {
        txt.setText("F-"+inrow+" ");
    }
    row.addView(txt);

     List<FinalCalenderModal>finalCalenderModalsd = null;
    // j runs from 1 to 14, giving columns C-1 to C-14 after the label cell.
    for (int j =1; j < 15; j++) {
        txt1 = new TextView(FinalCalender.this);
        if(inrow>0) {
            txt1.setTextColor(Color.BLACK);
        txt1.setBackgroundResource(R.drawable.list_border);

            txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
        txt1.setTypeface(Typeface.SERIF,BOLD);
        txt1.setGravity(Gravity.CENTER);

        // Cells are matched by string equality with the loop indices. An I_FTN of "1" matches
        // fortnight 1, but "01" would match nothing and that cell would show 0.
        String pName = String.valueOf(inrow);
    String SubName = String.valueOf(j);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finalCalenderModalsd =
                    finalCalenderModal1
                         .stream()

                            .filter(fin -> fin.getI_FTN()
                                    .equals(pName))
                            .filter(fin -> fin.getI_COL()
                                    .equals(SubName))
                            .collect(Collectors.toList());
    }
                // An empty cell shows "0" with the plain border. A filled cell shows the first
                // matching entry's Purchy on yellow. A positive I_NUMBER repaints it green, and a
                // positive OWAP, checked last, repaints it red. For example, I_NUMBER 3 with OWAP
                // 1 ends up red.
                if (finalCalenderModalsd.size()==0){
                    txt1.setText("0");
                }else{
                    txt1.setText(finalCalenderModalsd.get(0).getPurchy());
                    txt1.setTextColor(Color.WHITE);
                    txt1.setBackgroundColor(Color.parseColor("#ECB40B"));

                    // parseInt needs whole-number text here. Any other text throws
                    // NumberFormatException, which the generic catch shows in an error dialog.
                    if (Integer.parseInt( finalCalenderModalsd.get(0).getI_NUMBER())>0){
                        txt1.setBackgroundColor(Color.parseColor("#13846b"));
                        txt1.setTextColor(Color.WHITE);
                    }
                    if (Integer.parseInt(finalCalenderModalsd.get(0).getOWAP())>0){
                        txt1.setBackgroundColor(Color.parseColor("#B12020"));
                        txt1.setTextColor(Color.WHITE);
                    }
                }
    }else {
            // In header row 0 the row turns green and each cell is labelled with its column
            // number, C-1 to C-14.
            row.setBackgroundColor(Color.parseColor("#B4D88A"));
            txt1.setTextColor(Color.BLUE);
            txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
            txt1.setTypeface(Typeface.SERIF,BOLD);
            txt1.setGravity(Gravity.LEFT);
            txt1.setBackgroundResource(R.drawable.list_border);
            txt1.setText("C-"+j+" ");
        }
        row.addView(txt1);

    }
    // A fortnight's total sums Purchy over every entry with that I_FTN, whatever its column. For
    // example, 2 in C-3 plus 5 in C-7 gives 7.
    int totalCol = 0;
    TextView rtsum = new TextView(FinalCalender.this);
    if (inrow==0){
    rtsum.setTextColor(Color.BLUE);
    rtsum.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
    rtsum.setTypeface(Typeface.SERIF,BOLD);
    rtsum.setGravity(Gravity.RIGHT);
    rtsum.setBackgroundResource(R.drawable.list_border);
    rtsum.setTypeface(Typeface.SERIF,BOLD);
    rtsum.setText("TOTAL ");
    }else {
        if (inrow > 0) {
            rtsum.setTextColor(Color.BLACK);
            rtsum.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
            rtsum.setTypeface(Typeface.SERIF,BOLD);
            rtsum.setBackgroundResource(R.drawable.list_border);
            rtsum.setGravity(Gravity.CENTER);
            String pName = String.valueOf(inrow);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalCol = finalCalenderModal1
                        .stream()
                        .filter(fin -> fin.getI_FTN()
                                .equals(pName))
                        .mapToInt(p -> Integer.parseInt(p.getPurchy())).sum();
            }
            rtsum.setText(String.valueOf(totalCol));
        }
    }
    row.addView(rtsum);

    table.addView(row);
}
// The bottom row holds one "TOTAL" label, then the sum for each of the 14 columns, then the grand
// total.
TableRow rowsum = new TableRow(FinalCalender.this);
rowsum.setBackgroundColor(Color.parseColor("#B4D88A"));
for (int coj = 0; coj < 15; coj++) {
    txt1 = new TextView(FinalCalender.this);
    if(coj==0){
    txt1.setTextColor(Color.BLUE);
    txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
    txt1.setTypeface(Typeface.SERIF,BOLD);
    txt1.setGravity(Gravity.LEFT);
    txt1.setBackgroundResource(R.drawable.list_border);
    txt1.setTypeface(Typeface.SERIF,BOLD);
    txt1.setText("TOTAL ");
    }else{
        txt1.setTextColor(Color.BLUE);
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
        txt1.setTypeface(Typeface.SERIF,BOLD);
        txt1.setGravity(Gravity.CENTER);
        txt1.setBackgroundResource(R.drawable.list_border);
        int totalRow = 0;
        String pName = String.valueOf(coj);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A column total sums Purchy across all fortnights whose I_COL equals the column
            // number.
            totalRow = finalCalenderModal1
                    .stream()
                    .filter(fin -> fin.getI_COL()
                            .equals(pName))
                    .mapToInt(p -> Integer.parseInt(p.getPurchy())).sum();
        }
        txt1.setText(String.valueOf(totalRow));

    }
    rowsum.addView(txt1);

}
    txt1.setTextColor(Color.BLUE);
    txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
    txt1.setTypeface(Typeface.SERIF,BOLD);
    txt1.setGravity(Gravity.CENTER);
    txt1.setBackgroundResource(R.drawable.list_border);
// A fresh view is created for the grand-total cell, so the styling just above applies to the last
// column-total cell instead.
txt1 = new TextView(FinalCalender.this);
    int totalAll = 0;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // The grand total sums Purchy over every entry, including any whose fortnight or column lies
    // outside the 12 by 14 grid. This can make it differ from the sum of the displayed cells.
    totalAll = finalCalenderModal1
            .stream()
            .mapToInt(p -> Integer.parseInt(p.getPurchy())).sum();
}
    txt1.setTextColor(Color.BLUE);
    txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
    txt1.setTypeface(Typeface.SERIF,BOLD);
    txt1.setGravity(Gravity.CENTER);
    txt1.setBackgroundResource(R.drawable.list_border);
txt1.setText(String.valueOf(totalAll));
    // The same grand total also fills the total slips summary view.
    total_purchi.setText(String.valueOf(totalAll));
        // totalAll is an int and modeValue a double, so this is floating division. For example 37
        // / 5.0 = 7.4 rounds to 7. A modeValue of 0.0 gives no mode count, so 0 is shown.
        Integer mode= modeValue == 0 ? 0 : (int) Math.round((totalAll / modeValue));
        totalmode_purchi.setText(String.valueOf(mode));
    rowsum.addView(txt1);

    // Added last, the totals row sits below fortnight F-12.
    table.addView(rowsum);

                } else {
                    // For a non-OK status, the service's MSG text is shown and the table is not
                    // built.
                    new AlertDialogManager().RedDialog(context, object.getString("MSG"));
                }

                // The catches below dismiss it too, before their error dialog.
                if (dialog.isShowing())
                    dialog.dismiss();

            } catch (JSONException e) {
                // A JSONException means the message was not JSON or lacked an expected key.
                // Examples are a fault text, an exception message, or a missing field, and the raw
                // message is shown as is.
                if (dialog.isShowing())
                    dialog.dismiss();
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }

    /**
     * Loads the grower's running fortnight and column entries with the same request setup, codes
     * and timeout as GetFinalCalender, calling the GETGROWERRUNINGFTNCOL method instead.
     */
    private class GetFinalCalenderDetails extends AsyncTask<String, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(FinalCalender.this.context);
        String Content;
        String message;  // message to output on screen

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            String soapActionURL = "http://tempuri.org/" + "GETGROWERRUNINGFTNCOL";
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "GETGROWERRUNINGFTNCOL");
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                HttpTransportSE transportSE = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                transportSE.debug = true;
                transportSE.call(soapActionURL, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    message = ((SoapFault) envelope.bodyIn).getMessage();
                } else {
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message = response.getPropertyAsString("GETGROWERRUNINGFTNCOL" + "Result").toString();


                }

            } catch (SecurityException se) {
                Log.e("Exception", "" + se.getMessage());
                message = se.getMessage();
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

                JSONObject object = new JSONObject(message);

                if (object.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray array = object.getJSONArray("DATA");
                    for (int i = 0; i < array.length(); i++) {
                        // The fortnites header shows the first element's CENTRENAME, written again
                        // with the same value on every pass.
                        JSONObject obj1 = array.getJSONObject(0);
                        fortnites.setText(obj1.getString("CENTRENAME"));
                        JSONObject obj = array.getJSONObject(i);
                        Finalcalenderlistmodal finalcalenderlistmodal11 = new Finalcalenderlistmodal();
                        finalcalenderlistmodal11.setCENTRENAME(obj.getString("CENTRENAME"));
                        finalcalenderlistmodal11.setCATEG(obj.getString("CATEG"));
                        // The JSON key is literally "F/C", with the slash.
                        finalcalenderlistmodal11.setF_C(obj.getString("F/C"));
                        // Entries are appended to the activity's list, after anything already in
                        // it.
                        finalCalenderModalList.add(finalcalenderlistmodal11);
                    }

                    RecyclerView recyclerView = findViewById(R.id.finalcalenderlist);

                    // One span, vertical and not reversed: a single-column vertical list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(FinalCalender.this.context, 1, GridLayoutManager.VERTICAL, false);

                    // setHasFixedSize tells the RecyclerView that its own size does not depend on
                    // the adapter's contents, so content changes need not trigger a relayout of
                    // the view itself.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(gridLayoutManager);

                    // The adapter is created only after the list is filled, and it is given the
                    // same list object.
                    recyclerView.setAdapter(new FinalCalenderDetailsAdapter(FinalCalender.this.context, finalCalenderModalList));

                } else {
                    new AlertDialogManager().RedDialog(context, object.getString("MSG"));
                }

                // The progress dialog is dismissed on both the OK and the error-status paths. The
                // catch branches below dismiss it before showing their own dialog.
                if (dialog.isShowing())
                    dialog.dismiss();

            } catch (JSONException e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println("Error : " + e.toString());
                Log.e(e.getClass().getName(), e.getMessage(), e);
                new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // This closes the handle opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
