/*
 * Shows grower history entries in a RecyclerView, one single_item_grower_history row per
 * GrowerHistoryDataModal, with two media icons per row. The image icon starts ImageShowActivity
 * and passes the entry's image path as the ImageUrl extra. The video icon calls ShowVideo, which
 * plays the entry's video path in a WebView inside an AlertDialog. The latest dialog is kept in
 * AlertdialogBox so that its close button can dismiss it.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.GrowerHistoryDataModal;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;
import in.co.syrorex.growerenquiry.view.ImageShowActivity;

import java.util.List;

public class GrowerHistoryDataAdapter extends RecyclerView.Adapter<GrowerHistoryDataAdapter.holder> {

    private Context context;
    List<GrowerHistoryDataModal> arrayList;
    List<UserDetailsModel> userDetailsModelList;
    /**
     * Every ShowVideo call overwrites this field. A dialog's close button dismisses whatever the
     * field holds at the moment it is clicked.
     */
    AlertDialog AlertdialogBox;

    public GrowerHistoryDataAdapter(Context context, List<GrowerHistoryDataModal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public GrowerHistoryDataAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_item_grower_history, null);
        GrowerHistoryDataAdapter.holder holder = new GrowerHistoryDataAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(GrowerHistoryDataAdapter.holder holder, final int position) {
        try {
            // If any of these calls fails, the stack trace is printed and the click listeners
            // below are not set for this row.
            holder.tvCount.setText(arrayList.get(position).getId());
            holder.tv_name.setText(arrayList.get(position).getCompBy());
            holder.created_at.setText(arrayList.get(position).getCompDate());
            holder.last_update.setText(arrayList.get(position).getDescription());
            holder.answer.setText(arrayList.get(position).getUserName());

            holder.ivimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No new-task flag is added, so the context must be an Activity for
                    // startActivity to work.
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("ImageUrl", arrayList.get(position).getImagePath());
                    context.startActivity(intent);
                }
            });

            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowVideo(arrayList.get(position).getVideoPath());
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each call from the dialogue_single_video_play_ext layout and loads
     * URL into its WebView before showing it. Any exception while building or showing the dialog
     * is passed as text to AlertDialogManager.RedDialog.
     */
    public void ShowVideo(String URL) {

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialogue_single_video_play_ext, null);
            dialogBuilder.setView(dialogView);

            // The dialog is created before the listener is attached, so the close button has a
            // dialog to dismiss.
            AlertdialogBox = dialogBuilder.create();
            WebView webview = (WebView) dialogView.findViewById(R.id.video);
            webview.loadUrl(URL);
            Button Okay = (Button) dialogView.findViewById(R.id.closeMap);
            Okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertdialogBox.dismiss();
                }
            });
            // The dialog is shown first and the cancel flags are set afterwards. A touch outside
            // the dialog closes it, as does the close button.
            AlertdialogBox.show();
            AlertdialogBox.setCancelable(false);
            AlertdialogBox.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView tvCount, tv_name, created_at, last_update, answer;
        ImageView ivimage, ivVideo;

        public holder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tvCount);
            tv_name = itemView.findViewById(R.id.tv_name);
            created_at = itemView.findViewById(R.id.created_at);
            last_update = itemView.findViewById(R.id.last_update);
            answer = itemView.findViewById(R.id.answer);
            ivimage = itemView.findViewById(R.id.ivimage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
        }
    }
}
