/*
 * Feeds a RecyclerView with one addtionallist row per Finalcalenderlistmodal, filling in the
 * center name, category and F_C values of the record at each position. The holder looks up its
 * three TextViews once per inflated view, so each bind only sets their text.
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

public class AddtionalCalenderDetailsAdapter extends RecyclerView.Adapter<AddtionalCalenderDetailsAdapter.holder> {

    private Context context;
    /**
     * The list is held by reference rather than copied, so later changes to the caller's list show
     * up once the adapter is notified.
     */
    List<Finalcalenderlistmodal> arrayList;

    public AddtionalCalenderDetailsAdapter(Context context, List<Finalcalenderlistmodal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public AddtionalCalenderDetailsAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addtionallist, null);
        AddtionalCalenderDetailsAdapter.holder holder = new AddtionalCalenderDetailsAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddtionalCalenderDetailsAdapter.holder holder, int i) {
        // Prefixing with "" turns each value into text, and a null getter result shows as the word
        // null. Any exception ends this bind without being reported.
        try {
            holder.center.setText("" + arrayList.get(i).getCENTRENAME());
            holder.categ.setText("" + arrayList.get(i).getCATEG());
            holder.fc.setText("" + arrayList.get(i).getF_C());
        } catch (Exception ex) {

        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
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
