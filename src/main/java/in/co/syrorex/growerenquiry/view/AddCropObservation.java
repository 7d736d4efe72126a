/*
 * Records one crop observation for a grower's plot and sends it to a SOAP web service. onCreate
 * reads the village, grower and plot identifiers from the launching intent, then GetMaster fetches
 * the dropdown master data and fills every spinner with a prompt row at position 0. The user picks
 * values, adds plot activities to a list and captures a camera thumbnail, and saveData checks all
 * of this before SaveLog posts it as one request. The master lists that GetMaster fills are
 * indexed by spinner position minus one in addActivityItem and SaveLog, so those calls depend on
 * GetMaster's reply having been parsed. The database handle opened in onCreate is closed in
 * onDestroy.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.adapter.ListPlotActivityItemAdapter;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.MasterDropDown;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.APIUrl;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;
import in.co.syrorex.growerenquiry.util.GetDeviceImei;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddCropObservation extends AppCompatActivity {
    EditText village_code, grower_name, plot_sr_no, remark;
    Spinner cane_type, disease, crop_condition, irrigation, cane_earthing, cane_proping, cane_activity;
    /**
     * Thumbnail set by onActivityResult when the camera returns; saveData requires it to be
     * non-null and SaveLog compresses it to JPEG for upload.
     */
    Bitmap imageBitmap;
    ImageView image;
    List<UserDetailsModel> userDetailsModels;
    /**
     * Identifiers read from the intent extras in onCreate; saveData refuses to save while any of
     * them is empty, and SaveLog sends them unchanged.
     */
    String V_CODE, G_CODE, PLOT_SR_NO, PLOT_VILL, G_NAME;
    String StrCaneType = "";
    DBHelper dbh;
    SQLiteDatabase db;
    String StrVarietyCode = "";
    List<MasterDropDown> masterCaneTypeList;
    /**
     * Code and name pairs for the disease rows in the DATA array, in server order, without a
     * prompt entry; disease spinner position p maps to index p - 1.
     */
    List<MasterDropDown> masterDisease;
    List<MasterDropDown> masterCropCondition;
    List<MasterDropDown> masterIrrigation;
    List<MasterDropDown> masterCaneProping;
    List<MasterDropDown> masterCaneEarthing;
    /**
     * PlotActivity entries in the same order as the cane_activity spinner rows after its prompt.
     * The list is created once in onCreate and only appended to by GetMaster.
     */
    List<MasterDropDown> activityCodeList;
    /**
     * Activities the user has added, shown by setItemData and sent by SaveLog as JSON; saveData
     * requires at least one.
     */
    List<MasterDropDown> plotItemActivityModelList;
    Context context;
    String TAG = "AddGrowerShare";
    String filename = "";
    /**
     * Path under external storage that openCam builds for each capture; saveData needs it
     * non-empty, and drawTextToBitmap decodes the image from it.
     */
    String pictureImagePath = "";
    /**
     * Request code that onActivityResult matches so it reacts only to the capture started by
     * openCam.
     */
    private int RC_CAMERA_REQUEST = 1001;


    /**
     * Sets up the toolbar, whose back arrow finishes the activity, reads the five intent extras,
     * binds the views, shows the identifiers and starts GetMaster. Any exception during setup,
     * such as an intent with no extras bundle, is shown in a red dialog instead of crashing the
     * screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_crop_observation_log);
        try {
            context = AddCropObservation.this;
            dbh = new DBHelper(context);
            // A second DBHelper supplies the writable handle that onDestroy closes.
            db = new DBHelper(AddCropObservation.this).getWritableDatabase();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle("Update Crop Observation");
            toolbar.setTitle("Update Crop Observation");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            image = findViewById(R.id.image);
            activityCodeList = new ArrayList<>();
            // GetMaster and SaveLog read element 0 of this list for season and division, so it
            // must hold at least one row before either task runs.
            userDetailsModels = dbh.getUserDetailsModel("1");
            V_CODE = getIntent().getExtras().getString("V_CODE");
            G_CODE = getIntent().getExtras().getString("G_CODE");
            PLOT_SR_NO = getIntent().getExtras().getString("PLOT_SR_NO");
            PLOT_VILL = getIntent().getExtras().getString("PLOT_VILL");
            G_NAME = getIntent().getExtras().getString("G_NAME");
            village_code = findViewById(R.id.village_code);
            grower_name = findViewById(R.id.grower_name);
            plot_sr_no = findViewById(R.id.plot_sr_no);
            cane_type = findViewById(R.id.cane_type);
            List<String> CaneType = new ArrayList<String>();
            CaneType.add("Select Issue Type");
            disease = findViewById(R.id.disease);
            crop_condition = findViewById(R.id.crop_condition);
            irrigation = findViewById(R.id.irrigation);
            cane_earthing = findViewById(R.id.cane_earthing);
            cane_proping = findViewById(R.id.cane_proping);
            cane_activity = findViewById(R.id.cane_activity);
            remark = findViewById(R.id.remark);
            village_code.setText(V_CODE);
            grower_name.setText(G_NAME);
            plot_sr_no.setText(PLOT_SR_NO);
            // Starts empty, so the activity check in saveData fails until addActivityItem has
            // added an item.
            plotItemActivityModelList = new ArrayList<>();
            // Runs asynchronously; the spinners have no adapters until its onPostExecute parses
            // the reply.
            new GetMaster().execute();
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
        }
    }


    /**
     * Checks run in a fixed order and only the first failing rule is reported. For example, with
     * both cane type and disease still on their prompt rows, only "Please select cane type"
     * appears. Position 0 of each spinner is the prompt row that GetMaster inserts, so 0 means
     * nothing chosen.
     */
    public void saveData(View view) {
        if (V_CODE.length() == 0) {
            new AlertDialogManager().RedDialog(context, "Please enter village code");
        } else if (G_CODE.length() == 0) {
            new AlertDialogManager().RedDialog(context, "Please enter grower code");
        } else if (PLOT_SR_NO.length() == 0) {
            new AlertDialogManager().RedDialog(context, "Please enter plot serial number");
        } else if (PLOT_VILL.length() == 0) {
            new AlertDialogManager().RedDialog(context, "Please enter plot village code");
        } else if (cane_type.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select cane type");
        } else if (disease.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select disease");
        } else if (crop_condition.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select crop condition");
        } else if (irrigation.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select irrigation");
        } else if (cane_earthing.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select cane earthing");
        } else if (cane_proping.getSelectedItemPosition() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select cane proping");
        } else if (plotItemActivityModelList.size() == 0) {
            new AlertDialogManager().RedDialog(context, "Please select activity");
        } else if (pictureImagePath.length() == 0 || imageBitmap == null) {
            new AlertDialogManager().RedDialog(context, "Please capture image");
        } else {
            new SaveLog().execute();
        }
    }

    /**
     * Maps the selected spinner row to activityCodeList by subtracting the prompt row. For
     * example, position 3 reads activityCodeList.get(2), the third PlotActivity entry. It copies
     * that entry's code and name into a new object before adding it.
     */
    public void addActivityItem(View view) {
        try {
            if (cane_activity.getSelectedItemPosition() == 0) {
                new AlertDialogManager().showToast((Activity) context, "Please select item");
            } else {
                MasterDropDown activityModel = new MasterDropDown();
                activityModel.setCode(activityCodeList.get(cane_activity.getSelectedItemPosition() - 1).getCode());
                activityModel.setName(activityCodeList.get(cane_activity.getSelectedItemPosition() - 1).getName());
                // List.contains compares with MasterDropDown's equals, so whether a repeat pick is
                // rejected depends on how that class defines equality.
                if (plotItemActivityModelList.contains(activityModel)) {
                    new AlertDialogManager().showToast((Activity) context, "This item already added");
                    // The spinner goes back to the prompt row in both branches, so the next pick
                    // starts fresh.
                    cane_activity.setSelection(0);
                } else {
                    plotItemActivityModelList.add(activityModel);
                    cane_activity.setSelection(0);
                }
                // Runs even after a rejected duplicate; it only redraws the list as it is.
                setItemData();
            }
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error : " + ex.toString());
        }
    }

    /**
     * Builds a new one-column vertical layout manager and adapter over the shared activity list on
     * each call, so the rows shown always match the list at that moment.
     */
    private void setItemData() {
        try {
            RecyclerView grid = (RecyclerView) findViewById(R.id.recycler_item_view);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            grid.setHasFixedSize(true);
            grid.setLayoutManager(layoutManager);
            ListPlotActivityItemAdapter adapter = new ListPlotActivityItemAdapter(context, plotItemActivityModelList);
            grid.setAdapter(adapter);
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error : " + ex.toString());
        }
    }

    /**
     * The pattern uses hh, a 12-hour clock without AM or PM, giving names of the form image
     * followed by the timestamp and ".jpg". Creating the folder with mkdirs has no effect when it
     * already exists.
     */
    public void openCam(View view) {
        try {
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(Calendar.getInstance().getTime());
            filename = "image" + timeStamp + "." + "jpg";
            // No output location is attached to this intent, so the camera app returns only a
            // small Bitmap in the "data" extra, which onActivityResult reads.
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File storageDir = Environment.getExternalStorageDirectory();
            String fullPath = storageDir.getAbsolutePath() + "/.CaneManagement/planting";
            File imageDir = new File(fullPath);
            imageDir.mkdirs();
            pictureImagePath = imageDir.getAbsolutePath() + "/" + filename;
            File filePath = new File(pictureImagePath);
            startActivityForResult(pictureIntent, RC_CAMERA_REQUEST);
        } catch (SecurityException ex) {
            new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a different request code leaves the previous bitmap and preview
        // unchanged.
        if (requestCode == RC_CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Reads the thumbnail Bitmap that ACTION_IMAGE_CAPTURE returns under the "data" key
            // when no output URI was given.
            imageBitmap = (Bitmap) bundle.get("data");
            image.setImageBitmap(imageBitmap);
        }
    }

    /**
     * Decodes the image at pictureImagePath and draws two lines of red, 120-pixel text on a copy
     * of it. The copy is needed because Canvas requires a mutable bitmap. On any exception it
     * shows a red dialog and returns null.
     */
    public Bitmap drawTextToBitmap(Context context, String txt, String addresstxt) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeFile(pictureImagePath);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // A decoded bitmap can report a null config, so ARGB_8888 is the fallback for the
            // copy.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            paint.setTextSize(120);
            Rect bounds = new Rect();
            paint.getTextBounds(txt, 0, txt.length(), bounds);
            // Right-aligns txt 250 px from the right edge, with the baseline at height +
            // textHeight - 250. For example, on a 3000x4000 image with text bounds of 600x90, it
            // draws at x = 2150, y = 3840.
            canvas.drawText(txt, bitmap.getWidth() - bounds.width() - 250, bitmap.getHeight() + bounds.height() - 250, paint);
            Rect bounds1 = new Rect();
            paint.getTextBounds(addresstxt, 0, addresstxt.length(), bounds1);
            // The second line uses the same right alignment with a 100 px offset, so its baseline
            // falls 150 px below the first line when both texts are the same height.
            canvas.drawText(addresstxt, bitmap.getWidth() - bounds1.width() - 250, bitmap.getHeight() + bounds1.height() - 100, paint);
            return bitmap;
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(this.context, "Error:" + ex.toString());
            return null;
        }
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions. The second decodes with
     * inSampleSize set to the larger of the two ceiling ratios. For example, a 1000 wide by 3000
     * high file with limits 800 by 600 gives widthRatio 2 and heightRatio 5, so it samples by 5,
     * which BitmapFactory may round down to a power of two. When both ratios are at most 1, the
     * image decodes at full size.
     */
    public Bitmap ShrinkBitmap(String file, int width, int height) {
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, bmpFactoryOptions);
            int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight
                    / (float) height);
            int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth
                    / (float) width);
            if (heightRatio > 1 || widthRatio > 1) {
                if (heightRatio > widthRatio) {
                    bmpFactoryOptions.inSampleSize = heightRatio;
                } else {
                    bmpFactoryOptions.inSampleSize = widthRatio;
                }
            }
            bmpFactoryOptions.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
            return bitmap;
        } catch (Exception ex) {
            new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
        }
        return null;
    }

    /**
     * Uploads the observation. onPostExecute reads the message field, which holds the service's
     * reply string, the SOAP fault text or an exception's message.
     */
    private class SaveLog extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indeterminate dialog replaces the one created at field initialisation and blocks
            // the screen until it is dismissed.
            dialog = ProgressDialog.show(context,
                    getString(R.string.app_name), "Please wait",
                    true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                SoapObject request;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 keeps JPEG compression at its highest quality. NO_WRAP keeps the
                // Base64 text free of line breaks inside the SOAP property.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                Gson gson = new Gson();
                GetDeviceImei telephonyInfo = new GetDeviceImei(context);
                String imeiSIM1 = telephonyInfo.GetDeviceImeiNumber();
                String methodName = "SAVEGROWERCROPOBSERVATION";
                request = new SoapObject("http://tempuri.org/", methodName);
                request.addProperty("IMEINO", new GetDeviceImei(context).GetDeviceImeiNumber());
                request.addProperty("DIVN", userDetailsModels.get(0).getGrowerDivision());
                request.addProperty("PLOTVILL", PLOT_VILL);
                request.addProperty("VillCode", V_CODE);
                request.addProperty("Grower", G_CODE);
                request.addProperty("PLOTNO", PLOT_SR_NO);
                // Variety is always sent as an empty string.
                request.addProperty("Variety", "");
                // Cane type, earthing and propping are sent as their display text, because
                // GetMaster receives those lists as plain strings without codes.
                request.addProperty("CaneType", cane_type.getSelectedItem().toString());
                // spinner position 0 is the prompt row, so master lists are offset by one
                request.addProperty("Disease", masterDisease.get(disease.getSelectedItemPosition() - 1).getCode());
                request.addProperty("CropCondition", masterCropCondition.get(crop_condition.getSelectedItemPosition() - 1).getCode());
                request.addProperty("Irrigation", masterIrrigation.get(irrigation.getSelectedItemPosition() - 1).getCode());
                request.addProperty("Caneearthing", cane_earthing.getSelectedItem().toString());
                request.addProperty("Canepropping", cane_proping.getSelectedItem().toString());
                request.addProperty("Remark", remark.getText().toString());
                // The added activities go to the server as a JSON array of MasterDropDown objects,
                // with fields as Gson serialises them.
                request.addProperty("Activity", gson.toJson(plotItemActivityModelList));
                request.addProperty("Image", encoded);
                CheckBox scheckBox = findViewById(R.id.send_sms);
                Log.d("", "doInBackground: " + request);
                // Builds a SOAP 1.1 envelope. dotNet switches ksoap2 to .NET-style encoding, and
                // implicitTypes leaves out the xsi:type attributes on the properties.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                // The second argument is the ksoap2 HTTP timeout in milliseconds, here 200
                // seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                // The SOAPAction header is the namespace followed by the method name, matching the
                // request's namespace.
                androidHttpTransport.call("http://tempuri.org/" + methodName, envelope);
                // A SOAP fault stores its message text; otherwise the reply string is read from
                // the property named after the method plus "Result".
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault resultsRequestSOAP1 = (SoapFault) envelope.bodyIn;
                    this.message = resultsRequestSOAP1.getMessage();
                } else {

                    SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                    this.message = resultsRequestSOAP.getPropertyAsString("SAVEGROWERCROPOBSERVATIONResult").toString();
                }
            } catch (SecurityException ex) {
                Log.e("Exception", "" + ex.getMessage());
                message = ex.getMessage();
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception ex) {
                Log.e("Exception", "" + ex.getMessage());
                message = ex.getMessage();
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Log.d(TAG, "onPostExecute: " + unused);
            if (message != null) {
                try {
                    Log.d(TAG, message);
                    // Only a JSON reply with API_STATUS is handled; a SOAP fault text or exception
                    // message fails to parse and the catch below shows it in a red dialog.
                    JSONObject jsonObject = new JSONObject(message);
                    String status = jsonObject.getString("API_STATUS");
                    // The status comparison ignores case, so "ok" is also treated as success.
                    if (status.equalsIgnoreCase("OK")) {
                        new AlertDialogManager().AlertPopUpFinish(context, jsonObject.getString("MSG"));
                    } else {
                        new AlertDialogManager().RedDialog(context, message);
                    }
                } catch (Exception ex) {
                    new AlertDialogManager().RedDialog(context, message);
                }
                if (dialog.isShowing())
                    dialog.dismiss();
            } else {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }

    /**
     * Fetches the master data for the spinners and fills the master lists that later code indexes
     * by spinner position minus one.
     */
    private class GetMaster extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog = new ProgressDialog(context);
        String Content = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(context,
                    getString(R.string.app_name), "Please wait",
                    true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                SoapObject request;
                String methodName = "CropObservation";
                request = new SoapObject("http://tempuri.org/", methodName);
                // The season stored with the grower, so the masters returned are for that season.
                request.addProperty("SEAS", userDetailsModels.get(0).getSeason());
                request.addProperty("DIVN", userDetailsModels.get(0).getGrowerDivision());
                // The language string comes from resources, so the device locale decides which
                // language the server uses for the names.
                request.addProperty("lang", getString(R.string.language));
                Log.d("", "doInBackground: " + request);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                envelope.implicitTypes = true;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(APIUrl.BASE_URL, 200000);
                androidHttpTransport.debug = true;
                androidHttpTransport.call("http://tempuri.org/" + methodName, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault resultsRequestSOAP1 = (SoapFault) envelope.bodyIn;
                    this.Content = resultsRequestSOAP1.getMessage();
                } else {
                    SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
                    // Same reply handling as SaveLog: SOAP fault text or the CropObservationResult
                    // string, or an exception message on failure.
                    this.Content = resultsRequestSOAP.getPropertyAsString("CropObservationResult").toString();
                }
            } catch (SecurityException ex) {
                Log.e("SecurityException", "" + ex.getMessage());
                this.Content = ex.getMessage();
            } catch (Exception ex) {
                Log.e("Exception", "" + ex.getMessage());
                this.Content = ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                if (dialog.isShowing())
                    dialog.dismiss();

                JSONObject jsonObject = new JSONObject(Content);
                // These three lists are rebuilt on every parse, while activityCodeList keeps its
                // earlier entries and is only appended to.
                masterDisease = new ArrayList<>();
                masterCropCondition = new ArrayList<>();
                masterIrrigation = new ArrayList<>();
                JSONArray jsonArrayCaneType = jsonObject.getJSONArray("CANETYPES");
                List<String> CaneType = new ArrayList<String>();
                CaneType.add("Please Select Cant Type !");
                // CANETYPES, Caneearthings and Caneproppings must be arrays of strings. Any other
                // element type fails the cast and is reported by the generic catch.
                for (int i = 0; i < jsonArrayCaneType.length(); i++) {
                    String caneTypeModel = (String) jsonArrayCaneType.get(i);
                    CaneType.add(caneTypeModel);
                }
                cane_type.setAdapter(new ArrayAdapter(context, R.layout.list_item, CaneType));
                JSONArray jsonArrayCaneEarthing = jsonObject.getJSONArray("Caneearthings");
                List<String> caneEarthings = new ArrayList<String>();
                caneEarthings.add("Please Select Cane Earthing !");
                for (int i = 0; i < jsonArrayCaneEarthing.length(); i++) {
                    String arrayCaneEarthing = (String) jsonArrayCaneEarthing.get(i);
                    caneEarthings.add(arrayCaneEarthing);
                }
                cane_earthing.setAdapter(new ArrayAdapter(context, R.layout.list_item, caneEarthings));

                JSONArray jsonArrayCaneProping = jsonObject.getJSONArray("Caneproppings");
                List<String> caneproppings = new ArrayList<String>();
                caneproppings.add("Please Select Cane Proping!");
                for (int i = 0; i < jsonArrayCaneProping.length(); i++) {
                    String arrayCaneProping = (String) jsonArrayCaneProping.get(i);
                    caneproppings.add(arrayCaneProping);
                }
                cane_proping.setAdapter(new ArrayAdapter(context, R.layout.list_item, caneproppings));

                // Each DATA row carries MASTER, IR_CODE and IR_NAME. MASTER is matched without
                // regard to case, and rows with any other MASTER value are skipped.
                JSONArray jsonArrayData = jsonObject.getJSONArray("DATA");
                List<String> diseases = new ArrayList<String>();
                diseases.add("Please Select Disease!");
                List<String> cropConditions = new ArrayList<String>();
                cropConditions.add("Please Select Crop Condition!");
                List<String> irrigations = new ArrayList<String>();
                irrigations.add("Please Select Irrigation!");
                List<String> activitys = new ArrayList<String>();
                activitys.add("Select Activity !");
                for (int i = 0; i < jsonArrayData.length(); i++) {
                    JSONObject jsonData = jsonArrayData.getJSONObject(i);
                    if (jsonData.getString("MASTER").equalsIgnoreCase("Disease")) {
                        MasterDropDown masterDropDown = new MasterDropDown();
                        masterDropDown.setCode(jsonData.getString("IR_CODE"));
                        masterDropDown.setName(jsonData.getString("IR_NAME"));
                        // The name for the spinner and the code object for the master list are
                        // added in the same iteration. This keeps spinner row p aligned with
                        // master index p - 1.
                        diseases.add(jsonData.getString("IR_NAME"));
                        masterDisease.add(masterDropDown);
                    } else if (jsonData.getString("MASTER").equalsIgnoreCase("CropCondition")) {
                        cropConditions.add(jsonData.getString("IR_NAME"));
                        MasterDropDown masterDropDown = new MasterDropDown();
                        masterDropDown.setCode(jsonData.getString("IR_CODE"));
                        masterDropDown.setName(jsonData.getString("IR_NAME"));
                        masterCropCondition.add(masterDropDown);
                    } else if (jsonData.getString("MASTER").equalsIgnoreCase("Irrigation")) {
                        irrigations.add(jsonData.getString("IR_NAME"));
                        MasterDropDown masterDropDown = new MasterDropDown();
                        masterDropDown.setCode(jsonData.getString("IR_CODE"));
                        masterDropDown.setName(jsonData.getString("IR_NAME"));
                        masterIrrigation.add(masterDropDown);
                    } else if (jsonData.getString("MASTER").equalsIgnoreCase("PlotActivity")) {
                        activitys.add(jsonData.getString("IR_NAME"));
                        MasterDropDown masterDropDown = new MasterDropDown();
                        masterDropDown.setCode(jsonData.getString("IR_CODE"));
                        masterDropDown.setName(jsonData.getString("IR_NAME"));
                        activityCodeList.add(masterDropDown);
                    }
                }
                // Adapters are attached only after the whole array is read, so a failure partway
                // through leaves these four spinners without adapters.
                disease.setAdapter(new ArrayAdapter(context, R.layout.list_item, diseases));
                crop_condition.setAdapter(new ArrayAdapter(context, R.layout.list_item, cropConditions));
                irrigation.setAdapter(new ArrayAdapter(context, R.layout.list_item, irrigations));
                cane_activity.setAdapter(new ArrayAdapter(context, R.layout.list_item, activitys));
            } catch (JSONException ex) {
                new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
            } catch (Exception ex) {
                new AlertDialogManager().RedDialog(context, "Error:" + ex.toString());
            }
        }
    }

    /**
     * Closes the handle opened in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
