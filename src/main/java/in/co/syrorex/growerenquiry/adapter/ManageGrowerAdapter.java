/*
 * Lists the locally stored growers, showing village, grower and society as code / name pairs, a
 * masked mobile number and the father's name, with the default grower's row tinted. The delete
 * button asks for confirmation, removes that grower through DBHelper, reloads the whole list from
 * the database and redraws it. Tapping the card of any row except the first asks whether to make
 * that grower the default, stores the choice through DBHelper and finishes the host, which
 * requires the context to be an Activity.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.db.DBHelper;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;

import java.util.List;

public class ManageGrowerAdapter extends RecyclerView.Adapter<ManageGrowerAdapter.holder> {

    private Context context;
    SQLiteDatabase db;
    /**
     * Created in the constructor from the same context, and used by both click handlers for
     * deleting, reloading and setting the default grower.
     */
    DBHelper dbh;

    /**
     * Replaced by a fresh list from DBHelper after a delete, so from then on the shown list is no
     * longer the one the caller passed in.
     */
    List<UserDetailsModel> arrayList;

    public class holder extends RecyclerView.ViewHolder {

        TextView village, grower, growerFatherName, growerMobile,growersociety;
        Button delete_task;
        LinearLayout linear_main;
        CardView opendetails;

        public holder(View view) {
            super(view);
            opendetails = view.findViewById(R.id.opendetails);
            village = view.findViewById(R.id.village);
            growerMobile = view.findViewById(R.id.growerMobile);
            grower = view.findViewById(R.id.grower);
            growerFatherName = view.findViewById(R.id.growerFatherName);
            delete_task = view.findViewById(R.id.delete_task);
            linear_main = view.findViewById(R.id.linear_main);
            growersociety = view.findViewById(R.id.growersociety);
        }
    }

    public ManageGrowerAdapter(Context context, List<UserDetailsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        dbh = new DBHelper(context);
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grower_design, null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, final int position) {


        // Each label joins a code and a name with " / ", so a village with code 12 shows as "12 /
        // " followed by its name.
        viewHolder.village.setText((arrayList.get(position).getVillageCode()) + " / " + arrayList.get(position).getVillageName());
        viewHolder.grower.setText((arrayList.get(position).getGrowerCode()) + " / " + arrayList.get(position).getGrowerName());
        viewHolder.growersociety.setText((arrayList.get(position).getG_soc_cd()) + " / " + arrayList.get(position).getSOCIETYNAME());
        // The mobile value must not be null, because its length is read straight away with no
        // check.
        String s = arrayList.get(position).getGrowerMobile();

        // show only the last four digits of the mobile number
        if (s.length() == 10) {
            // Keeps characters 6 to 9 of a ten-character number, so 9876543210 shows as
            // XXXXXX3210.
            viewHolder.growerMobile.setText("XXXXXX" + arrayList.get(position).getGrowerMobile().substring(6, 10));
            // Black is set again here because a recycled holder may still carry the red colour
            // from a row with a one-character value.
            viewHolder.growerMobile.setTextColor(Color.BLACK);
        } else if (s.length() == 1) {
            viewHolder.growerMobile.setText("Mobile Not Available !");
            viewHolder.growerMobile.setTextColor(Color.parseColor("#B12020"));
        } else {
            // A recycled holder must not keep the text of the grower it showed before.
            viewHolder.growerMobile.setText("");
        }


        viewHolder.growerFatherName.setText(String.valueOf(arrayList.get(position).getGrowerFatherName()));

        // the first grower cannot be deleted
        if (position == 0) {
            // The else branch is needed because a recycled holder that last showed row 0 would
            // otherwise keep its button hidden.
            viewHolder.delete_task.setVisibility(View.GONE);
        } else {
            viewHolder.delete_task.setVisibility(View.VISIBLE);
        }

        // isDefault is text that must parse as an integer; a null or non-numeric value throws
        // here, since this bind has no try block.
        int isDefault = Integer.parseInt(arrayList.get(position).getIsDefault());

        if (isDefault == 1) {
            // Both branches set the background so a recycled holder never keeps the tint; only the
            // value 1 counts as default.
            viewHolder.linear_main.setBackgroundColor(Color.parseColor("#FFB3DDFF"));

        } else {
            viewHolder.linear_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Both listeners capture position at bind time, so a click acts on the index the row had
        // when it was last bound.
        viewHolder.delete_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.Areyousure);
                builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The id of the grower in the captured position is passed as text to
                        // delete that stored row.
                        dbh.deleteGrowerList(String.valueOf(arrayList.get(position).getId()));
                        // The list is reloaded from DBHelper and the whole adapter is redrawn, so
                        // every row and every captured position is rebound to the data left after
                        // the delete.
                        arrayList = dbh.getUserDetailsModel("");
                        notifyDataSetChanged();
                        new AlertDialogManager().RedDialog(context, "2131820578");
                    }
                });
                builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //Action for 'NO' Button
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });


        viewHolder.opendetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only rows after the first respond; tapping the first card does nothing.
                if (position > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to set as a default grower ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                            try {

                                // After the new default is stored, the hosting activity is closed
                                // rather than this list being refreshed in place.
                                dbh.setDefaultGrowerDb("" + arrayList.get(position).getId());
                                ((Activity) context).finish();

                            } catch (Exception e) {

                                // A failure in storing the default or in closing the host, such as
                                // a context that is not an Activity, is shown in a red dialog with
                                // the exception text.
                                new AlertDialogManager().RedDialog(context, "Error : " + e.toString());
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            //Action for 'NO' Button
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // The count follows the current list, which is swapped for a reloaded one after each
        // delete.
        return arrayList.size();
    }
}
