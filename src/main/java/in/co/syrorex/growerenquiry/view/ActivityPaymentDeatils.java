/*
 * Shows a payment menu screen with a toolbar whose back arrow finishes the activity, and from it
 * opens one of two further screens. onCreate inflates the layout, opens a writable database
 * through a second DBHelper and loads the stored user row "1". openaccountdetails and
 * openloandetails each start another activity with an explicit Intent, and onDestroy closes the
 * database opened in onCreate.
 */
package in.co.syrorex.growerenquiry.view;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.HistoryModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityPaymentDeatils extends AppCompatActivity {

    Toolbar toolbar ;
    List<HistoryModel> historyModels;
    Context context;
    SQLiteDatabase db;
    DBHelper dbh;
    List<UserDetailsModel> userDetailsModel;
    TextView h_year, CANESUPLAY,SEEDSUPPLY, H_YEAR1, CANESUPLAY1, SEEDSUPPLY2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_detailsdesign);
        context = ActivityPaymentDeatils.this;
        dbh = new DBHelper(context);
        db = new DBHelper(context).getWritableDatabase();
        historyModels = new ArrayList<>();
        userDetailsModel = dbh.getUserDetailsModel("1");
        context = this;
        androidx.appcompat.widget.Toolbar toolbar = findViewById( R.id.toolbar);
        setSupportActionBar( toolbar );
        setTitle( R.string.PaymentDetail );
        toolbar.setTitle( R.string.PaymentDetail );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );

    }

    /**
     * Public with a single View parameter, which is the signature an android:onClick attribute in
     * a layout requires; it starts PaymentDetails on top of this screen, which stays on the back
     * stack.
     */
    public void openaccountdetails(View view) {
        Intent intent=new Intent(context,PaymentDetails.class);
        startActivity(intent);
    }

    /**
     * Same click-handler shape; starts LoanDeductionBackup, so going back from it returns here.
     */
    public void openloandetails(View view) {

        Intent intent1=new Intent(context,LoanDeductionBackup.class);
        startActivity(intent1);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the activity is torn down; dbh is left
        // open.
        db.close();
        super.onDestroy();
    }
}
