/*
 * Downloads an image from the URL in the "ImageUrl" extra and shows it in the layout's image view
 * under a back-arrow toolbar. onCreate reads the extra and starts GetImage. That task shows a
 * spinner, opens the URL and decodes the stream into a Bitmap off the main thread. Back on the
 * main thread, it either displays the bitmap or shows message in a red dialog.
 */
package in.co.syrorex.growerenquiry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the image at the URL passed in the "ImageUrl" extra.
 */
public class ImageShowActivity extends AppCompatActivity {
    Context context;
    ImageView image;
    String ImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        context = this;
        ImageUrl = getIntent().getStringExtra("ImageUrl");
        image = findViewById(R.id.image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Image");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs once per onCreate, so a recreated activity downloads the image again.
        new GetImage().execute();
    }

    private class GetImage extends AsyncTask<String, Integer, Bitmap> {
        private ProgressDialog dialog = new ProgressDialog(context);
        /**
         * Default text for when decoding returns null without an exception, such as a response
         * that is not an image.
         */
        String message = "Image not available";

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
        protected Bitmap doInBackground(String... params) {
            // try-with-resources closes the stream whether or not decoding succeeds. A null or
            // malformed URL, or a network error, is caught below.
            try (InputStream inputStream = new URL(ImageUrl).openStream()) {
                return BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                // Replaces the default text; e.toString() puts the exception class name before its
                // message.
                message = "Error:" + e.toString();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (dialog.isShowing())
                dialog.dismiss();
            // A null bitmap means either a failed download or data that could not be decoded, and
            // message tells which.
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                new AlertDialogManager().RedDialog(context, message);
            }
        }
    }
}
