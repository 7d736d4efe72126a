/*
 * Binds Finalcalenderlistmodal records to finalcalender_list rows of a RecyclerView, one row per
 * record, showing the center name, category and F_C. The holder caches its three TextViews, so
 * each bind only sets text from the record at the bound position.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.Finalcalenderlistmodal;

import java.util.List;

public class FinalCalenderDetailsAdapter extends RecyclerView.Adapter<FinalCalenderDetailsAdapter.holder> {
    private Context context;
    List<Finalcalenderlistmodal> arrayList;

    public FinalCalenderDetailsAdapter(Context context, List<Finalcalenderlistmodal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public FinalCalenderDetailsAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.finalcalender_list, null);
        FinalCalenderDetailsAdapter.holder holder = new FinalCalenderDetailsAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(FinalCalenderDetailsAdapter.holder holder, int i) {
        // Concatenation turns each getter result into text, so a non-String value or a null still
        // displays. An index or getter exception is caught and dropped, and the recycled view
        // keeps the text it showed before.
        try {
            holder.center.setText("" + arrayList.get(i).getCENTRENAME());
            holder.categ.setText("" + arrayList.get(i).getCATEG());
            holder.fc.setText("" + arrayList.get(i).getF_C());
        } catch (Exception ex) {

        }

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; the list must be non-null.
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView center, categ, fc;

        public holder(View itemView) {
            super(itemView);
            center = (TextView) itemView.findViewById(R.id.center);
            categ = (TextView) itemView.findViewById(R.id.categ);
            fc = (TextView) itemView.findViewById(R.id.fc);
        }
    }
}
