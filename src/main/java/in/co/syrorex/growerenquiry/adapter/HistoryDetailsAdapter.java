/*
 * Shows one history_page row per HistoryModel in a RecyclerView, with a 1-based serial number and
 * the year, cane supply, seed supply and total supply of that record. The holder looks up its six
 * TextViews once, and each bind only sets their text from the record at the row's position.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.HistoryModel;

import java.util.List;

public class HistoryDetailsAdapter extends RecyclerView.Adapter<HistoryDetailsAdapter.holder> {
    private Context context;
    List<HistoryModel> arrayList;

    public HistoryDetailsAdapter(Context context, List<HistoryModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public HistoryDetailsAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_page, null);
        HistoryDetailsAdapter.holder holder = new HistoryDetailsAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDetailsAdapter.holder holder, final int i) {
        // Any exception while reading the record is dropped, and the row keeps whatever it showed
        // before.
        try {
            // Position 0 shows 1 and position 1 shows 2, so the serial number follows the list
            // order.
            holder.sno.setText(String.valueOf(i + 1));
            // The year appears twice: here after a Year/ label, and below as plain text in
            // H_YEAR1.
            holder.year.setText("Year/" + arrayList.get(i).getH_YEAR());
            holder.H_YEAR1.setText("" + arrayList.get(i).getH_YEAR());
            holder.CANESUPLAY1.setText("" + arrayList.get(i).getCANESUPLAY());
            holder.SEEDSUPPLY2.setText("" + arrayList.get(i).getSEEDSUPPLY());
            holder.total.setText("" + arrayList.get(i).getTOTALSUPPLY());
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the list must be non-null; an empty list shows no rows.
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView sno, year, H_YEAR1, CANESUPLAY1, SEEDSUPPLY2, total;

        public holder(View itemView) {
            super(itemView);
            sno = (TextView) itemView.findViewById(R.id.sno);
            year = (TextView) itemView.findViewById(R.id.year);
            H_YEAR1 = (TextView) itemView.findViewById(R.id.H_YEAR1);
            CANESUPLAY1 = (TextView) itemView.findViewById(R.id.CANESUPLAY1);
            SEEDSUPPLY2 = (TextView) itemView.findViewById(R.id.SEEDSUPPLY2);
            total = (TextView) itemView.findViewById(R.id.total);

        }
    }
}
