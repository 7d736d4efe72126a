/*
 * Builds the app's message dialogs and short toasts, each shown at once on the given Context.
 * RedDialog is a dismissible OK dialog with red message text. The two AlertPopUpFinish variants
 * cannot be cancelled and finish the calling Activity when OK is tapped; the second one first
 * starts a given Intent.
 */
package in.co.syrorex.growerenquiry.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's alerts and toasts.
 */
public class AlertDialogManager {

    public void RedDialog(Context context, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // The dialog must be shown before this lookup, because its message TextView exists only
        // once the dialog content has been created. The null check covers a layout that lacks that
        // id.
        alertDialog.show();
        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView != null)
            textView.setTextColor(Color.RED);
    }

    public void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void AlertPopUpFinish(final Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Back and outside taps cannot close this dialog, so OK, which finishes the screen, is the
        // only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The context must be an Activity. Any other Context makes the cast on the next
                // line throw ClassCastException.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        builder.show();
    }

    public void AlertPopUpFinishWithIntent(final Context context, String message, final Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Starting the target before finishing replaces this screen with it in a single
                // tap.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        builder.show();
    }
}
