/*
 * Routes the app's start: if the local database returns user details for row "1", Dashboard opens;
 * otherwise Login opens.
 */
package in.co.syrorex.growerenquiry.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.co.syrorex.growerenquiry.db.DBHelper;

/**
 * Launcher: opens Dashboard when a default grower is stored, else Login.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DBHelper dbh = new DBHelper(this);
        Intent intent;
        if (dbh.getUserDetailsModel("1").size() > 0) {
            intent = new Intent(this, Dashboard.class);
        } else {
            intent = new Intent(this, Login.class);
        }
        startActivity(intent);
        // Finishing removes this launcher from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
