/*
 * Shows a grower's loan deductions. The activity reads the stored user details from the local
 * database, then a background task sends the season, society, village and grower codes to a SOAP
 * service. The service answers with a JSON string, which onPostExecute parses into deduction
 * models, sums into a total and hands to a RecyclerView adapter. A spinner dialog is shown before
 * the request, and every path of onPostExecute dismisses it. The database handle opened in
 * onCreate is closed in onDestroy.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.LoanDeductionAdapterBacks;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.LoanDeductionModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoanDeductionBackup extends AppCompatActivity {
/**
 * Holds the activity itself for the inner task's dialog, layout manager and alerts. It must be set
 * before the task is constructed, because the task's dialog field initialiser reads it.
 */
Context context;

    Toolbar toolbar;
    DBHelper dbh;
    SQLiteDatabase db;
    CardView opendetails;
    /**
     * Only element 0 is read, and it supplies every request parameter.
     */
    List<UserDetailsModel> userDetailsModelList;
    /**
     * Created empty in onCreate, then gets one model per DATA entry before being passed to the
     * adapter.
     */
    List<LoanDeductionModel> loanDeductionModels;
    TextView total_amount, deduction, total_netpay, totalnet, total_netweight;
    String TAG = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_deduction);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        opendetails = (CardView) findViewById(R.id.opendetails);
        total_amount = (TextView) findViewById(R.id.total_amount);
        deduction = (TextView) findViewById(R.id.deduction);
        total_netpay = (TextView) findViewById(R.id.total_netpay);
        totalnet = (TextView) findViewById(R.id.totalnet);


        context = this;

        dbh=new DBHelper(context);

        dbh=new DBHelper(this);

        // Writable handle kept only so onDestroy can close it.
        db=new DBHelper(this).getWritableDatabase();
        // doInBackground reads element 0 of this list. If the list is empty, get(0) throws; the
        // exception text is caught there and becomes the string that onPostExecute tries to parse.
        userDetailsModelList=dbh.getUserDetailsModel("1");

        loanDeductionModels=new ArrayList<>();



        Boolean change = true;


        toolbar.setTitle(R.string.loan_deductions);



        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Tinted with SRC_ATOP so the back arrow matches the white title text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);

        drawable.setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Started last, after the views and context are assigned, because onPostExecute writes
        // into those views.
        new GetLoanDeduction().execute();


    }
private class GetLoanDeduction extends AsyncTask<String, Integer, Void> {

    /**
     * Carries either the service's JSON string or an error text from doInBackground to
     * onPostExecute.
     */
    String message,Content;


    private ProgressDialog dialog = new ProgressDialog(context);

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.dialog.setTitle(getString(R.string.app_name_language));
        this.dialog.setMessage(getString(R.string.MSG_PLEASE_WAIT));
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setProgress(0);

        this.dialog.show();
    }
    @Override
    protected Void doInBackground(String... params) {
        try {


            SoapObject request = new SoapObject("http://tempuri.org/", "GE_Grower_LOANDED_Info1");

            // The stored codes go through Integer.valueOf. A non-numeric code throws
            // NumberFormatException, which the generic catch stores as the message.
            request.addProperty("SEAS", userDetailsModelList.get(0).getSeason());
            request.addProperty("SOCCODE",  Integer.valueOf(userDetailsModelList.get(0).getG_soc_cd()));
            request.addProperty("V_Code", Integer.valueOf(userDetailsModelList.get(0).getVillageCode()));
            request.addProperty("G_Code", Integer.valueOf(userDetailsModelList.get(0).getGrowerCode()));
            request.addProperty("lang", getString(R.string.language));


            Log.d(TAG, "doInBackground: "+request);
            SoapSerializationEnvelope objEnv = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // Makes ksoap2 format the envelope the way a .NET web service expects.
            objEnv.dotNet = true;
            objEnv.setOutputSoapObject(request);

            objEnv.implicitTypes = true;

            // The timeout is in milliseconds, so 200000 allows the call 200 seconds.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
            androidHttpTransport.debug = true;

                androidHttpTransport.call("http://tempuri.org/GE_Grower_LOANDED_Info1", objEnv);

            // A fault's text is not JSON. onPostExecute therefore lands in its JSONException
            // branch and shows this text in a red dialog.
            if (objEnv.bodyIn instanceof SoapFault) {
                 message = ((SoapFault) objEnv.bodyIn).getMessage();
            }
            else {

             SoapObject result = (SoapObject) objEnv.bodyIn;


                // The result property holds the whole response as a JSON string with API_STATUS,
                // DATA and MSG keys.
                message = result.getPropertyAsString("GE_Grower_LOANDED_Info1Result").toString();


            }
        }
        catch (SecurityException securityException) {
            Log.e("Exception",""+securityException.getMessage());
            message= securityException.getMessage();
        }
        catch (Exception ex) {
            Log.e("Exception",""+ex.getMessage());
            message= ex.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

//           Convert the String response to a JSONObject
        JSONObject jsonResponse = null;

        try
        {

            jsonResponse = new JSONObject(message);

            // The card and list appear only when API_STATUS equals "OK", ignoring case. Any other
            // status shows the service's MSG instead.
            if(jsonResponse.getString("API_STATUS").equalsIgnoreCase("OK")) {

                opendetails.setVisibility(View.VISIBLE);

                JSONArray jsonDataArray = jsonResponse.getJSONArray("DATA");

                double sum = 0.0;

                for (int i = 0; i<jsonDataArray.length(); i++) {

                    JSONObject d = jsonDataArray.getJSONObject(i);



                    LoanDeductionModel loanDeductionModel = new LoanDeductionModel();

                    loanDeductionModel.setADVICENO(d.getString("ADVICENO"));
                    loanDeductionModel.setDeddate(d.getString("Deddate"));
                    loanDeductionModel.setLOANDEDTYPE(d.getString("LOANDEDTYPE"));
                    loanDeductionModel.setDEDAMOUNT(d.getString("DEDAMOUNT"));
                    // The model keeps DEDAMOUNT as the raw string, while the total parses it as a
                    // double. For example, "1500" and "250.5" add up to 1750.5.
                    sum = sum + d.getDouble("DEDAMOUNT");
                    // The label is rewritten on each pass, so after the loop it holds the full
                    // sum. Default DecimalFormat adds grouping and keeps up to three decimals, so
                    // in an English locale 1750.5 shows as "1,750.5". If DATA is empty, the label
                    // is left unchanged.
                    totalnet.setText("Total Deduction Amount (रु)            "+new DecimalFormat().format(sum));
                    loanDeductionModels.add(loanDeductionModel);
                }

                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.payment_loan);
                // One vertical column makes the grid behave as a plain list.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                RecyclerView.Adapter adapter = new LoanDeductionAdapterBacks(context, loanDeductionModels);
                recyclerView.setAdapter(adapter);


            }
            else {
                // A response without MSG throws JSONException, which is handled below.
                new AlertDialogManager().RedDialog(context, jsonResponse.getString("MSG"));
            }

            // Reached when parsing and display complete; each catch dismisses it too.
            if (this.dialog.isShowing())
                this.dialog.dismiss();

        }
                catch ( JSONException jsonException) {
                    if (this.dialog.isShowing())
                        this.dialog.dismiss();
                    // Shows the raw message, which after a failed call is the fault or exception
                    // text rather than JSON.
                    new AlertDialogManager().RedDialog(context, message);
                }
                catch (Exception e) {
                    if (this.dialog.isShowing())
                        this.dialog.dismiss();
                    System.out.println("Error : " + e.toString());
                    Log.e(e.getClass().getName(), e.getMessage(), e);
                    // Covers any other failure while binding the views or building models, and
                    // shows the exception's class name and message.
                    new AlertDialogManager().RedDialog(context, "Error :- " + e.getClass().getName() + " - " + e.getMessage());
                }


    }

}

    @Override
    protected void onDestroy() {
        // Closes the handle opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
