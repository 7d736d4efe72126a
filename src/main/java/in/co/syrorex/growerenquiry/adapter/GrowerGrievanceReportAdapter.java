/*
 * Lists grievance records in a RecyclerView, one grievance_report card per GrowerGrieveanceModel,
 * showing the complaint id, the complaint text, the reply and two dates. Tapping a card opens a
 * full-screen Dialog that repeats the grievance and its reply, with a cancel button that dismisses
 * it. The stored context is used only for that dialog. The position the click listener uses is the
 * one from the latest bind of that card.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.GrowerGrieveanceModel;

import java.util.List;

public class GrowerGrievanceReportAdapter extends RecyclerView.Adapter<GrowerGrievanceReportAdapter.holder> {
    /**
     * The context is used to build the reply Dialog, so it needs a window token, which means an
     * Activity context.
     */
    private Context context;
    List<GrowerGrieveanceModel> arrayList;
    public GrowerGrievanceReportAdapter(Context context, List<GrowerGrieveanceModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public GrowerGrievanceReportAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grievance_report, null);
        GrowerGrievanceReportAdapter.holder holder = new GrowerGrievanceReportAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(GrowerGrievanceReportAdapter.holder holder, final int position) {
        // The getters fill the text fields in order. An exception from any of them skips the rest
        // of this bind, including the click listener, and is not reported.
        try {
            holder.complain_id.setText("" + arrayList.get(position).getComplaintId());
            holder.complain.setText("" + arrayList.get(position).getGrievance());
            holder.reply.setText("" + arrayList.get(position).getReply());
            holder.reply_date.setText("" + arrayList.get(position).getGrievaceDate1());
            holder.complain_date.setText("" + arrayList.get(position).getGrievaceDate());

            // This is set on every bind and replaces the previous listener, so a recycled card
            // opens the record it now shows.
            holder.card_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog customDialog = new Dialog(context);
                    customDialog.setContentView(R.layout.complain_reply);
                    // This comes after setContentView so the window takes the full screen width
                    // and height instead of wrapping its content.
                    customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Button cancel_btn = customDialog.findViewById(R.id.cancel_btn);
                    TextView complaints = customDialog.findViewById(R.id.complaints);
                    TextView reply = customDialog.findViewById(R.id.reply);
                    complaints.setText(""+arrayList.get(position).getGrievance());
                    reply.setText(""+arrayList.get(position).getReply());
                    // A new dialog object is created on each tap, so each cancel button dismisses
                    // only its own dialog.
                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            });

        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView complain_id, complain, reply, reply_date, complain_date;
        CardView card_id;

        public holder(View itemView) {
            super(itemView);
            complain_id = itemView.findViewById(R.id.complain_id);
            complain = itemView.findViewById(R.id.complain);
            reply = itemView.findViewById(R.id.reply);
            reply_date = itemView.findViewById(R.id.reply_date);
            complain_date = itemView.findViewById(R.id.complain_date);
            card_id = itemView.findViewById(R.id.card_id);
        }
    }
}
