/*
 * Acts as the grower's home screen: it shows the stored grower, village, society and supervisor
 * details and links to each feature screen. The details come from
 * DBHelper.getUserDetailsModel("1") and are read again on every resume, so setData refreshes the
 * view after child screens return. Tapping the call or messaging icon contacts the supervisor's
 * number. The options menu shows the version and device id, handles logout and switches the
 * language between English and Hindi. A language switch stores the choice in preferences, applies
 * it to the Resources and restarts the activity. The public methods taking a View are click
 * handlers named from the layout, and each opens one screen; back and the exit handler both ask
 * before ending the process.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;
import in.co.syrorex.growerenquiry.util.GetDeviceImei;

import java.util.List;
import java.util.Locale;

public class Dashboard extends AppCompatActivity {
    /**
     * Name of the private preferences file in which the chosen language code is stored under the
     * key "language".
     */
    public static final String MyPREFERENCES = "MyPrefs";


    /**
     * Only the first entry is read anywhere in this class; an empty list makes the season title in
     * onCreate fail into its error dialog, and makes setData stop silently.
     */
    List<UserDetailsModel> userDetailsModelList;
    Context context;

    SharedPreferences sharedpreferences;
    SQLiteDatabase db;
    DBHelper dbh;
    Menu menu;
    TextView imei, version;
    TextView growername, supervisor, society_name, g_f, mobile_no, village_name, division;
    ImageView callsystem, whatsapp;

    LinearLayout linearshow;

    Resources resources;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        context= this ;
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        dbh = new DBHelper(this);
        db = new DBHelper(this).getWritableDatabase();
        userDetailsModelList = dbh.getUserDetailsModel("1");
        try {

            TextView textView_PrivacyPolisy = (TextView) findViewById(R.id.textView8);
            // LinkMovementMethod makes the link spans in the privacy policy and terms texts
            // clickable.
            textView_PrivacyPolisy.setMovementMethod(LinkMovementMethod.getInstance());

            TextView textView_Terms = (TextView) findViewById(R.id.textView13);
            textView_Terms.setMovementMethod(LinkMovementMethod.getInstance());

            Toolbar toolBarDashboard = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolBarDashboard);

            setTitle("Dashboard (Season " + userDetailsModelList.get(0).getSeason() + ")");
            toolBarDashboard.setTitle("Dashboard" + " (Season " + userDetailsModelList.get(0).getSeason() + ")");
            toolBarDashboard.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setData();



        } catch (Exception e) {
            new AlertDialogManager().RedDialog(context, "Error : " + e.toString());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here lets edits made on other screens, such as the add grower screen, appear
        // without recreating the dashboard.
        userDetailsModelList = dbh.getUserDetailsModel("1");
        setData();
    }

    /**
     * Finds the detail views, fills them from the first user record and wires the call and
     * messaging buttons. It is called from onCreate and onResume; any exception, such as a missing
     * record or a null field, is swallowed and leaves the views partly filled.
     */
    private void setData() {
        try {

            growername = findViewById(R.id.growername);
            village_name = findViewById(R.id.village_name);
            supervisor = findViewById(R.id.supervisor);
            mobile_no = findViewById(R.id.mobile_no);
            whatsapp = findViewById(R.id.whatsapp);
            callsystem = findViewById(R.id.call);
            society_name = findViewById(R.id.society_name);
            growername.setText(userDetailsModelList.get(0).getGrowerName().trim() + " / "
                    + userDetailsModelList.get(0).getGrowerFatherName());
            village_name.setText(userDetailsModelList.get(0).getVillageCode() + "  / "
                    + userDetailsModelList.get(0).getVillageName());
            society_name.setText(userDetailsModelList.get(0).getG_soc_cd() + " / "
                    + userDetailsModelList.get(0).getSOCIETYNAME());
            supervisor.setText(userDetailsModelList.get(0).getSupCode() + "  / "
                    + userDetailsModelList.get(0).getSupName());
            mobile_no.setText(userDetailsModelList.get(0).getGrowerMobile() + "");

            ////////////mobile separate///////

            if (userDetailsModelList.get(0).getGrowerMobile().length() < 10) {
                callsystem.setVisibility(View.GONE);
                whatsapp.setVisibility(View.GONE);
                mobile_no.setText("Mobile Not Available !");
                mobile_no.setTextColor(Color.parseColor("#B12020"));
            } else if (userDetailsModelList.get(0).getGrowerMobile().length() == 10) {
                mobile_no.setText(userDetailsModelList.get(0).getGrowerMobile() + "");
                mobile_no.setTextColor(Color.parseColor("#FF0B0B0B"));
                callsystem.setVisibility(View.VISIBLE);
                whatsapp.setVisibility(View.VISIBLE);
            }


            ////////////////// for call //////////////////

            callsystem.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    try {
                        String number = "";
                        // The call goes to the supervisor's mobile, and only when it is exactly 10
                        // characters; otherwise the tap does nothing.
                        if (userDetailsModelList.get(0).getSupMobile().length() == 10) {
                            number = userDetailsModelList.get(0).getSupMobile();

                            // ACTION_CALL dials straight away and needs the CALL_PHONE permission;
                            // without it startActivity throws SecurityException, which the handler
                            // shows in a dialog.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            context.startActivity(callIntent);
                        }
                    } catch (SecurityException ex) {
                        new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
                    } catch (Exception ex) {
                        new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
                    }
                }
            });

            whatsapp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String text = "";
                    String number = "";
                    number = userDetailsModelList.get(0).getSupMobile();
                    // The chat is opened only when the messaging app's package is installed;
                    // otherwise a toast is shown.
                    if (appInstalledOrNot("com.whatsapp")) {
                        Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                        // The supervisor number gets the +91 country code prefix, and the message
                        // text is always empty.
                        String url = "http://api.whatsapp.com/send?phone=" + "+91" + number + "&text=" + text;
                        whatsapp.setData(Uri.parse(url));
                        startActivity(whatsapp);
                    } else {
                        new AlertDialogManager().showToast(Dashboard.this, "Whats app not installed on your device");

                    }
                }
            });


        } catch (Exception ex) {
        }
    }

    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException when it
     * is absent.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Finishes and restarts this activity so that every view is inflated again with the newly
     * applied locale's strings; finish only schedules the teardown, so the following startActivity
     * still runs.
     */
    private void redirect() {
        Intent intent = new Intent(this, Dashboard.class);
        finish();
        startActivity(intent);
    }


    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.menu_main, menu1);
        menu=menu1;
        // The version label is a fixed string here, separate from the app's build metadata, and
        // must be edited by hand on each release.
        menu1.findItem(R.id.action_version).setTitle("Version : 1.0.13");
        // Read each time the menu is built; whatever GetDeviceImei returns is shown as it stands.
        menu1.findItem(R.id.action_deviceid).setTitle("Device Id : " + new GetDeviceImei(context).GetDeviceImeiNumber());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            int id = item.getItemId();


            //noinspection SimplifiableIfStatement
            if (id == R.id.action_logout) {

                AlertDialog.Builder ad = new AlertDialog.Builder(context);
                ad.setMessage("Are you sure you want to logout ");
                ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        try {
                            // DBHelper's upgrade hook is run on the open database with versions 1
                            // to 2 before Home is started and this screen is finished.
                            dbh.onUpgrade(db, 1, 2);
                            Intent intent = new Intent(context, Home.class);
                            finish();
                            startActivity(intent);
                        } catch (Exception ex) {
                            new AlertDialogManager().RedDialog(context, "Error : " + ex.toString());
                        }
                    }
                });

                ad.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                    }
                });
                ad.show();

                return true;
            } else if (id == R.id.English || id == R.id.hindi) {
               // The English and Hindi branches differ only in the locale code written to
               // preferences and applied; a change to one should be made to both.
               if(id == R.id.English) {
                   try {
                       Locale myLocale1 = new Locale("en");
                       SharedPreferences.Editor editor = sharedpreferences.edit();
                       editor.putString("language", "en");
                       // commit writes the preference synchronously, so the choice is on disk
                       // before the activity restarts.
                       editor.commit();
                       Resources resources = getResources();

                       Configuration config = resources.getConfiguration();
                       DisplayMetrics dm = resources.getDisplayMetrics();
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                           config.setLocale(myLocale1);
                       } else {
                           config.locale = myLocale1;
                       }
                       // Whatever this step does for the API level, the updateConfiguration call
                       // below sets the locale on this activity's Resources on every API level,
                       // and the restarted views read their strings from those Resources.
                       if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                           getApplicationContext()
                                   .createConfigurationContext(config);
                       } else {
                           resources
                                   .updateConfiguration(config, dm);
                       }

                       Resources res = getResources();
                       DisplayMetrics dm1 = res.getDisplayMetrics();
                       android.content.res.Configuration conf = res.getConfiguration();
                       conf.locale = myLocale1;
                       res.updateConfiguration(conf, dm1);
                       redirect();
                   } catch (Exception ex1) {
                       new AlertDialogManager().RedDialog(context, "Error:" + ex1.toString());
                   }
               }else {
                   try {
                       Locale myLocale1 = new Locale("hi");
                       SharedPreferences.Editor editor = sharedpreferences.edit();
                       editor.putString("language", "hi");
                       editor.commit();
                       Resources resources = getResources();

                       Configuration config = resources.getConfiguration();
                       DisplayMetrics dm = resources.getDisplayMetrics();
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                           config.setLocale(myLocale1);
                       } else {
                           config.locale = myLocale1;
                       }
                       if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                           getApplicationContext()
                                   .createConfigurationContext(config);
                       } else {
                           resources
                                   .updateConfiguration(config, dm);
                       }

                       Resources res = getResources();
                       DisplayMetrics dm1 = res.getDisplayMetrics();
                       android.content.res.Configuration conf = res.getConfiguration();
                       conf.locale = myLocale1;
                       res.updateConfiguration(conf, dm1);
                       redirect();
                   } catch (Exception ex1) {
                       new AlertDialogManager().RedDialog(context, "Error:" + ex1.toString());
                   }
               }

            }

        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error : " + ex.toString());
        }
        // Also reached after a caught exception, so the superclass still sees the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        // Back never simply closes the dashboard; it always asks for confirmation first.
        closeApplication();

    }

    public void closeApplication() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(R.string.Areyousureyou);
        // The positive button carries the "No" label and only closes the dialog; the negative
        // button carries "Yes" and exits.
        builder.setPositiveButton(R.string.No,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(R.string.Yes,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Dashboard.this.finish();
                        // System.exit ends the whole process after finishing this activity, so any
                        // other activities in the task go with it.
                        System.exit(0);

                    }
                });

        builder.show();
    }

    /**
     * Each open... handler is wired by name from the layout's onClick attributes, so renaming one
     * breaks the matching view; each one starts its screen on top of the dashboard.
     */
    public void openGrowerDetails(View v) {
        Intent intent = new Intent(context, GrowerDetails.class);
        startActivity(intent);
    }


    public void openaccountdetails(View v) {
        Intent intent = new Intent(context, GrowerAccountDetails.class);
        startActivity(intent);
    }


    public void openloandetails(View v) {
        Intent intent = new Intent(context, GrowerLoan.class);
        startActivity(intent);
    }

    public void openpurcheydetails(View v) {
        Intent intent = new Intent(context, PurcheyDetails.class);
        startActivity(intent);
    }

    public void openpaymentdetails(View v) {
        Intent intent = new Intent(context, ActivityPaymentDeatils.class);
        startActivity(intent);
    }

    public void openweightmentdetails(View v) {
        Intent intent = new Intent(context, weightmentDetails.class);
        startActivity(intent);
    }

    public void opencropobservation(View v) {
        Intent intent = new Intent(context, StaffCropObservation.class);
        startActivity(intent);
    }

    public void opencommunity(View v) {
        Intent intent = new Intent(context, ActivityHistry.class);
        startActivity(intent);
    }

    public void openActivity(View v) {
        Intent intent = new Intent(context, StaffPlotActivity.class);
        startActivity(intent);
    }

    public void opencropobservationreport(View v) {
        Intent intent = new Intent(context, CropobservationReport.class);
        startActivity(intent);
    }

    public void addgrower(View v) {
        Intent intent = new Intent(context, ManageGrowerActivity.class);
        startActivity(intent);
    }


    public void Surveyreport(View v) {
        Intent intent = new Intent(context, SurveyReport.class);
        startActivity(intent);
    }


    /**
     * Layout click handler that reuses the same exit confirmation as the back button.
     */
    public void Exitactivation(View v) {
        closeApplication();
    }

    public void opengrower_grievance(View v) {
        Intent intent = new Intent(context, GrowerGrieveance.class);
        startActivity(intent);

    }

    public void opengrower_grievance_report(View v) {
        Intent intent = new Intent(context, GrowerGrieveanceReport.class);
        startActivity(intent);

    }

    public void opencalender(View v) {
        Intent intent = new Intent(context, CalenderActivity.class);
        startActivity(intent);

    }

    public void opencane(View v) {
        Intent intent = new Intent(context, CaneDepartmentStructure.class);
        startActivity(intent);

    }


    public void issuedpurchy(View v) {
        Intent intent = new Intent(context, IussuedPurchy.class);
        startActivity(intent);
    }

    public void Hire_purchy(View v) {
        Intent intent = new Intent(context, HirePurcheyDetails.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes the database handle opened in onCreate; dbh stays usable for queries until the
        // activity is gone.
        db.close();
        super.onDestroy();
    }
}
