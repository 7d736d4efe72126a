/*
 * Shows the locally stored grower users in a one-column RecyclerView through ManageGrowerAdapter,
 * reading them from DBHelper with an empty filter. The list is built in onCreate and rebuilt with
 * a fresh query and a new adapter in every onResume. The toolbar menu opens AddGrower, while the
 * up arrow opens Dashboard and finishes this screen.
 */
package in.co.syrorex.growerenquiry.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.ManageGrowerAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;

import java.util.List;

public class ManageGrowerActivity extends AppCompatActivity {
    Context context;
    DBHelper dbh;
    List<UserDetailsModel> growerDataModalList;
   RecyclerView recyclerView;
   List<UserDetailsModel> userDetailsModels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addgrowerlist);
        // The title is set twice: setTitle applies the string resource to the toolbar now acting
        // as action bar, and the literal set afterwards replaces it as the shown text.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.ManageGrower);
        toolbar.setTitle("Manage Grower");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = ManageGrowerActivity.this;
        dbh=new DBHelper(context);
        // Read again in onResume, so growers added in AddGrower appear on return.
        growerDataModalList=dbh.getUserDetailsModel("");
        // Up navigation starts Dashboard explicitly and finishes this activity, instead of relying
        // on the default parent navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ManageGrowerActivity.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });
        recyclerView=findViewById(R.id.recview);
        // A grid with a span count of 1 lays items out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new ManageGrowerAdapter(context,growerDataModalList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter and query run on every resume, including the first one right after
        // onCreate, so the first open reads the table twice.
        recyclerView.setAdapter(new ManageGrowerAdapter(context, dbh.getUserDetailsModel("")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addgrowerfrom, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.growerfrom) {
            // This activity is not finished, so back from AddGrower returns here, and onResume
            // reloads the list.
            startActivity(new Intent(this, AddGrower.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
