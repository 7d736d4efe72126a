/*
 * Shows a grower's additional bond calendar, fetched from a SOAP web service, as a
 * fortnight-by-column grid with row and column totals and summary counts, and lists per-centre
 * details below it. onCreate reads the society, village and grower codes from the first local
 * user-details row looked up with key "1", then starts two AsyncTasks that call different service
 * methods with those codes. Each task makes the network call in doInBackground and keeps the
 * response or error text in its message field. In onPostExecute it parses that text as JSON with
 * API_STATUS, DATA and MSG keys. One task builds the TableLayout grid and fills the summary
 * TextViews, and the other fills a RecyclerView through AddtionalCalenderDetailsAdapter; they
 * write to separate views and neither reads the other's results.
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
import in.co.syrorex.growerenquiry.adapter.AddtionalCalenderDetailsAdapter;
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

/**
 * Activity whose views are looked up in onCreate and then written from the tasks' onPostExecute,
 * which runs on the main thread.
 */
public class AdditionalBondCalender extends AppCompatActivity {
    /**
     * Several of these are bound to layout views in onCreate; txt and txt1 instead hold the most
     * recently created grid cell while the table is built.
     */
    TextView total_purchi,ep_date, modename_wt,center,fortnites,column,txt,txt1,totalmode_purchi,weight_purchy,issued_purchy,gp_data,gp_date,er_data,rp_date,rr_data;
     LinearLayout linearlist_show;
    Context context;
    /**
     * Writable database opened in onCreate from its own DBHelper instance and closed in onDestroy.
     */
    SQLiteDatabase db;
    List<KachchaCalenderModal> historyModels;
    /**
     * Used for the user-details lookup in onCreate.
     */
    DBHelper dbh;
    int[][] maxrowcol = new int[14][13];
     /**
      * Current TableRow during grid building; replaced for each fortnight row and again for the
      * footer row.
      */
     TableRow row;
    /**
     * Both tasks read element 0 for the request codes, so an empty list makes get(0) throw inside
     * the try block, and the exception text becomes that task's message.
     */
    List<UserDetailsModel> userDetailsModel;
    List<FinalCalenderModal> finalCalenderModals;


    /**
     * Rows from the details service, appended in GetAddtionalCalenderDetails and handed to the
     * adapter.
     */
    List<Finalcalenderlistmodal> finalCalenderModalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtionalboundcalender);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // context must be set before the tasks are constructed at the end of onCreate, because
        // each task builds its ProgressDialog from it in a field initializer.
        context = this;
        dbh = new DBHelper(this);
        db = new DBHelper(this).getWritableDatabase();
        finalCalenderModals= new ArrayList<>();
        historyModels = new ArrayList<>();
        // The first returned row supplies the codes that both service calls send.
        userDetailsModel = dbh.getUserDetailsModel("1");
        finalCalenderModalList=new ArrayList<>();
        total_purchi=(TextView) findViewById(R.id.total_purchi);
        modename_wt=(TextView) findViewById(R.id.modename_wt);
        center=(TextView) findViewById(R.id.center);
        fortnites=(TextView) findViewById(R.id.fortnites);
        column=(TextView) findViewById(R.id.column);
        totalmode_purchi=(TextView) findViewById(R.id.totalmode_purchi);
        weight_purchy=(TextView) findViewById(R.id.weight_purchy);
        linearlist_show=(LinearLayout) findViewById(R.id.linearlist_show);
        issued_purchy=(TextView) findViewById(R.id.issued_purchy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.addition_bonds);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The back-arrow drawable is tinted white and set as the up indicator, and the navigation
        // listener below sends its tap to onBackPressed.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both tasks start here, each with its own progress dialog; they fill separate views, so
        // the order in which they finish does not change what is shown.
        new GetAddtionalCalender().execute();
        new GetAddtionalCalenderDetails().execute();


    }

    /**
     * Fetches the running fortnight/column details and shows them in the RecyclerView; message is
     * written in doInBackground and read in onPostExecute.
     */
    private class GetAddtionalCalenderDetails extends AsyncTask<String, Integer, Void> {
        String Content;
        String message;
        /**
         * Created when the task object is constructed, so context must already be non-null at that
         * point.
         */
        private ProgressDialog dialog = new ProgressDialog(context);

        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String namespace = "http://tempuri.org/";
                String METHOD_NAME = "GETGROWERADDRUNINGFTNCOL";
                SoapObject request = new SoapObject(namespace, METHOD_NAME);
                // Integer.valueOf throws NumberFormatException for a non-numeric code; the generic
                // catch takes it, and its message becomes the response text.
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way .NET services expect, and
                // implicitTypes leaves type attributes out of the output.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;

                HttpTransportSE httpTransport =
                        new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;
                httpTransport.call(namespace + METHOD_NAME, envelope);
                // A fault's message is kept as the response text; if it is not JSON, the
                // JSONException branch in onPostExecute shows it as is.
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    message = soapFault.getMessage();
                } else {
                    SoapObject myobj = (SoapObject) envelope.bodyIn;
                    message =
                            myobj.getPropertyAsString(METHOD_NAME + "Result").toString();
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

        /**
         * Parses message and, on an OK status, builds the list and its adapter; on any other
         * status it shows MSG. The dialog is dismissed on every path.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Text that is not a JSON object throws JSONException here, and the catch below
                // shows that raw text in a dialog.
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // The centre label is read from element 0 on every pass, so it shows the
                        // first entry's CENTRENAME whatever the array length; an empty array
                        // leaves it unchanged.
                        JSONObject DATA = jsonArray.getJSONObject(0);
                        fortnites.setText(DATA.getString("CENTRENAME"));
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        Finalcalenderlistmodal finalCalenderModal= new Finalcalenderlistmodal();
                        finalCalenderModal.setCENTRENAME(jsonObject1.getString("CENTRENAME"));
                        finalCalenderModal.setCATEG(jsonObject1.getString("CATEG"));
                        // The JSON key is the literal F/C, slash included.
                        finalCalenderModal.setF_C(jsonObject1.getString("F/C"));

                        finalCalenderModalList.add(finalCalenderModal);
                    }
                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.finalcalenderlist);
                    // A span count of 1 lays the items out in a single vertical column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, RecyclerView.VERTICAL,
                            false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    AddtionalCalenderDetailsAdapter detailsAdapter = new AddtionalCalenderDetailsAdapter(
                            context, finalCalenderModalList);
                    recyclerView.setAdapter(detailsAdapter);
                } else {
                    // Any API_STATUS other than OK, compared case-insensitively, shows the
                    // server's MSG; a missing MSG key throws JSONException, and the raw response
                    // is shown instead.
                    new AlertDialogManager().RedDialog(context, jsonObject.getString("MSG"));

                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException ex1) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception ex) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("Error : " + ex.toString());
                Log.e(ex.getClass().getName(), ex.getMessage(), ex);
                new AlertDialogManager().RedDialog(context, "Error :- " + ex.getClass().getName() + " - " + ex.getMessage());
            }
        }
    }

    /**
     * Fetches the calendar entries and builds the 12 by 14 fortnight/column grid with its totals,
     * plus the summary figures above it.
     */
    private class GetAddtionalCalender extends AsyncTask<String, Integer, Void> {
        String Content;
        String message;
        private ProgressDialog dialog = new ProgressDialog(context);

        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setTitle(getString(R.string.app_name_language));
            dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String namespace = "http://tempuri.org/";
                String METHOD_NAME = "GETGROWERADDCALENDARNEW";
                SoapObject request = new SoapObject(namespace, METHOD_NAME);
                request.addProperty("SOCCODE", Integer.valueOf(userDetailsModel.get(0).getG_soc_cd()));
                request.addProperty("VILLCODE", Integer.valueOf(userDetailsModel.get(0).getVillageCode()));
                request.addProperty("GROWERCODE", Integer.valueOf(userDetailsModel.get(0).getGrowerCode()));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;

                HttpTransportSE httpTransport =
                        new HttpTransportSE(APIUrl.BASE_URL, 200000);
                httpTransport.debug = true;
                httpTransport.call(namespace + METHOD_NAME, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    message = soapFault.getMessage();
                } else {
                    SoapObject myobj = (SoapObject) envelope.bodyIn;
                    message =
                            myobj.getPropertyAsString(METHOD_NAME + "Result").toString();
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
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("API_STATUS").equalsIgnoreCase("OK")) {
                    // The summary container is made visible only on an OK status.
                    linearlist_show.setVisibility(View.VISIBLE);

                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    // This local list is separate from the field of the same name; every lookup
                    // and total below reads this local one.
                    List<FinalCalenderModal> finalCalenderModals = new ArrayList<>();
                    // purdemd accumulates OWAP across all entries, and md_pu ends up holding the
                    // first entry's md_no_pu.
                    double purdemd=0, md_pu=0;
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Header values come from element 0 on each pass, so the mode label and
                        // the issued count reflect the first entry.
                        JSONObject DATA = jsonArray.getJSONObject(0);

                        // The label joins a fixed prefix, the trimmed mode name, and the mode
                        // quantity followed by Qtls.
                        modename_wt.setText("कुल पर्ची (आपूर्ति मोड के अनुसार)  "+  DATA.getString("md_name").trim() + " / ( " + DATA.getString("md_qty") + " Qtls )");
                        issued_purchy.setText(DATA.getString("ISSUPUR"));

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        FinalCalenderModal finalCalenderModal = new FinalCalenderModal();
                        finalCalenderModal.setI_FTN(jsonObject1.getString("I_FTN"));
                        finalCalenderModal.setI_COL(jsonObject1.getString("I_COL"));
                        finalCalenderModal.setPurchy(jsonObject1.getString("Purchy"));
                        finalCalenderModal.setI_NUMBER(jsonObject1.getString("I_NUMBER"));
                        finalCalenderModal.setMd_code(jsonObject1.getString("md_code"));
                        finalCalenderModal.setMd_name(jsonObject1.getString("md_name"));
                        finalCalenderModal.setMd_qty(jsonObject1.getString("md_qty"));
                        finalCalenderModal.setMd_no_pu(jsonObject1.getString("md_no_pu"));
                        finalCalenderModal.setISSUPUR(jsonObject1.getString("ISSUPUR"));
                        finalCalenderModal.setOWAP(jsonObject1.getString("OWAP"));
                        finalCalenderModal.setCENTRENAME(jsonObject1.getString("CENTRENAME"));

                        // Running sum of OWAP: with OWAP values 2, 0 and 3, the weight view shows
                        // 2, then 2, then 5, formatted with the default-locale DecimalFormat
                        // pattern.
                        purdemd=purdemd+jsonObject1.getDouble("OWAP");
                        weight_purchy.setText(new DecimalFormat().format(purdemd));
                        md_pu=DATA.getDouble("md_no_pu");
                        finalCalenderModals.add(finalCalenderModal);
                    }




                    // Holds the entries that match the current cell, reassigned for each data
                    // cell.
                    List<FinalCalenderModal> cellEntries = null;
                    TableLayout stk = (TableLayout) findViewById(R.id.displayLinear);


                    // rows F-1..F-12 (fortnights), columns C-1..C-14, header row at i == 0
                    for (int i = 0; i <= 12; i++) {

                        // Each row gets 16 cells: a label, 14 column cells and a total, which line
                        // up with the 16 cells of the footer row.
                        row = new TableRow(AdditionalBondCalender.this);
                        // Even rows are white and odd rows get a second fixed colour; row 0 is
                        // recoloured as the header further down.
                        if (i % 2 == 0) {
                            row.setBackgroundColor(Color.WHITE);
                            row.setHorizontalGravity(10);
                        } else
                            row.setBackgroundColor(Color.parseColor("#ECECEC"));
                        txt = new TextView(AdditionalBondCalender.this);
                        txt.setTextColor(Color.BLACK);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                        txt.setTypeface(Typeface.SERIF, Typeface.BOLD);
                        txt.setBackgroundResource(R.drawable.list_border);
                        txt.setGravity(Gravity.LEFT);
                        // Row 0 leaves its label cell empty so that it sits above the F-n labels.
                        if (i > 0)
                            txt.setText("F-"+i+" ");
                        row.addView(txt);

                        for (int j = 1; j < 15; j++) {
                            txt1 = new TextView(AdditionalBondCalender.this);

                            if (i > 0) {
                                txt1.setTextColor(Color.BLACK);

                                txt1.setBackgroundResource(R.drawable.list_border);

                                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                                txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                                txt1.setGravity(Gravity.CENTER);
                                // Indices are compared as strings, so I_FTN and I_COL must be
                                // plain integer text: "3" matches fortnight 3, but "03" does not.
                                String fcninitid=String.valueOf(i);
                                String fcnincol=String.valueOf(j);

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    // Keeps only the entries for this fortnight and column; in row
                                    // 3, column 7 that means I_FTN "3" together with I_COL "7".
                                    cellEntries = finalCalenderModals.stream().filter(fin -> fin.getI_FTN().equals(fcninitid)).filter(fin -> fin.getI_COL().equals(fcnincol)).collect(Collectors.toList());
                                }


                                // With no match the cell shows 0; otherwise it shows only the
                                // first match's Purchy, while the row and column totals add every
                                // match.
                                if (cellEntries.size()==0) {
                                    txt1.setText("0");

                                } else {
                                    txt1.setText(cellEntries.get(0).getPurchy());
                                    txt1.setTextColor(Color.WHITE);
                                    // Colours take precedence in order: a match gets a base
                                    // colour, I_NUMBER above 0 replaces it, and OWAP above 0
                                    // replaces that. An entry with I_NUMBER 2 and OWAP 1 therefore
                                    // shows the OWAP colour.
                                    txt1.setBackgroundColor(Color.parseColor("#ECB40B"));
                                    if(Integer.parseInt(cellEntries.get(0).getI_NUMBER())>0){
                                        txt1.setBackgroundColor(Color.parseColor("#13846b"));
                                        txt1.setTextColor(Color.WHITE);
                                    }
                                    // OWAP is parsed as a whole number here but was summed with
                                    // getDouble above. A value such as 1.5 passes the sum but
                                    // throws NumberFormatException here, and the generic catch
                                    // reports it.
                                    if(Integer.parseInt(cellEntries.get(0).getOWAP())>0){
                                        txt1.setBackgroundColor(Color.parseColor("#B12020"));
                                        txt1.setTextColor(Color.WHITE);
                                    }
                                }
                            } else {
                                // In row 0, each column cell sets the header colour on the row,
                                // overriding the white set for even rows, and shows a label from
                                // C-1 to C-14.
                                row.setBackgroundColor(Color.parseColor("#B4D88A"));
                                txt1.setTextColor(Color.BLUE);
                                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                                txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                                txt1.setGravity(Gravity.LEFT);
                                txt1.setBackgroundResource(R.drawable.list_border);
                                txt1.setText("C-" + j + " ");
                            }
                            row.addView(txt1);
                        }

                        // Last cell of the row: TOTAL in the header row, otherwise the sum of
                        // Purchy over every entry of that fortnight across all columns.
                        TextView total_txt = new TextView(AdditionalBondCalender.this);
                        if (i == 0) {
                            total_txt.setTextColor(Color.BLUE);
                            total_txt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                            total_txt.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            total_txt.setGravity(Gravity.RIGHT);
                            total_txt.setBackgroundResource(R.drawable.list_border);
                            total_txt.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            total_txt.setText("TOTAL ");

                        } else if (i > 0) {
                            total_txt.setTextColor(Color.BLACK);
                            total_txt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                            total_txt.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            total_txt.setBackgroundResource(R.drawable.list_border);
                            total_txt.setGravity(Gravity.CENTER);
                            String total_ftn = String.valueOf(i);
                           int ttal_ftnarr;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                // For example, F-2 entries with Purchy 3 in C-1 and 4 in C-9 give
                                // 7. A Purchy that does not parse as an integer sends the build
                                // into the generic catch, and rows already added stay in place.
                                ttal_ftnarr =  finalCalenderModals.stream().filter(fin -> fin.getI_FTN().equals(total_ftn)).mapToInt(f -> Integer.parseInt(f.getPurchy())).sum();
                            }else{
                                ttal_ftnarr=0;
                            }



                            total_txt.setText(String.valueOf(ttal_ftnarr));

                        }
                        row.addView(total_txt);

                        // Rows are appended to the layout's TableLayout without clearing it first,
                        // so each task run adds a full set of rows.
                        stk.addView(row);

                    }


                    // footer row with the per-column totals
                    row = new TableRow(AdditionalBondCalender.this);
                    row.setBackgroundColor(Color.parseColor("#B4D88A"));


                    // Cell 0 is the TOTAL label, and cells 1 to 14 hold the column totals, lining
                    // up under C-1 to C-14.
                    for (int i = 0; i < 15; i++) {
                        txt1 = new TextView(AdditionalBondCalender.this);
                        if (i == 0) {
                            txt1.setTextColor(Color.BLUE);
                            txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                            txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            txt1.setGravity(Gravity.LEFT);
                            txt1.setBackgroundResource(R.drawable.list_border);
                            txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            txt1.setText("TOTAL ");
                        } else {
                            txt1.setTextColor(Color.BLUE);
                            txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                            txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            txt1.setGravity(Gravity.CENTER);
                            txt1.setBackgroundResource(R.drawable.list_border);
                            String total_col = String.valueOf(i);
                            int totalpurchy = 0;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                                // Sums Purchy over every fortnight for column i: with C-5 entries
                                // of 2 in F-1 and 6 in F-8, the cell shows 8.
                                totalpurchy = finalCalenderModals.stream().filter(fin -> fin.getI_COL().equals(total_col)).mapToInt(f -> Integer.parseInt(f.getPurchy())).sum();
                            }


                            txt1.setText(String.valueOf(totalpurchy));

                        }
                        row.addView(txt1);
                    }

                    // At this point txt1 still refers to the C-14 total cell, so these calls apply
                    // to that cell before txt1 is replaced by the grand-total cell.
                    txt1.setTextColor(Color.BLUE);
                    txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                    txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                    txt1.setGravity(Gravity.CENTER);
                    txt1.setBackgroundResource(R.drawable.list_border);

                    txt1 = new TextView(AdditionalBondCalender.this);


                    int nooflist = 0;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // Grand total of Purchy across all entries; it equals the sum of the 14
                        // column totals when every entry has an I_COL from 1 to 14.
                        nooflist = finalCalenderModals.stream().mapToInt(i -> Integer.parseInt(i.getPurchy())).sum();
                    }

                    txt1.setTextColor(Color.BLUE);
                    txt1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
                    txt1.setTypeface(Typeface.SERIF, Typeface.BOLD);
                    txt1.setGravity(Gravity.CENTER);
                    txt1.setBackgroundResource(R.drawable.list_border);
                    txt1.setText(String.valueOf(nooflist));
                    // The same grand total is also shown in the summary area above the grid.
                    total_purchi.setText(String.valueOf(nooflist));

                    // The division is done in floating point and then rounded to the nearest whole
                    // number. For example, 25 purchy with md_no_pu 10 gives round(2.5) = 3. An
                    // md_no_pu of 0, or an empty DATA array, gives no mode count, so 0 is shown.
                    Integer n = md_pu == 0 ? 0 : (int)Math.round(nooflist/md_pu);
                    totalmode_purchi.setText(String.valueOf(n));


                    // The grand-total cell is the 16th footer cell, sitting under the row totals.
                    row.addView(txt1);
                    stk.addView(row);


                } else {
                    new AlertDialogManager().RedDialog(context, jsonObject.getString("MSG"));

                }
                // The dialog is dismissed here for both the OK and the MSG branch, and in each catch.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (JSONException ex1) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                new AlertDialogManager().RedDialog(context, message);
            } catch (Exception ex) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("Error : " + ex.toString());
                Log.e(ex.getClass().getName(), ex.getMessage(), ex);
                new AlertDialogManager().RedDialog(context, "Error :- " + ex.getClass().getName() + " - " + ex.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
