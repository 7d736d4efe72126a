/*
 * Fills kachchacalenderdesign rows of a RecyclerView from KachchaCalenderModal records, one row
 * per record. Each row shows the areas, basic quota, bonding, mode of supply with its quantity,
 * supply center code and name, and the getBond85 value. Each bind reads only the record at its own
 * position, and the holder caches the view lookups.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.KachchaCalenderModal;

import java.util.List;

public class KachchaCalenderAdapter extends RecyclerView.Adapter<KachchaCalenderAdapter.holder> {

    private Context context;
    List<KachchaCalenderModal> arrayList;

    public KachchaCalenderAdapter(Context context, List<KachchaCalenderModal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public KachchaCalenderAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kachchacalenderdesign, null);
        KachchaCalenderAdapter.holder holder = new KachchaCalenderAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(KachchaCalenderAdapter.holder holder, final int i) {
        // Fields are set in order, so an exception from a later getter still leaves the earlier
        // ones filled. The exception is dropped.
        try {
            holder.cult_area.setText("" + arrayList.get(i).getCultarea());
            holder.cane_area.setText("" + arrayList.get(i).getCanearea());
            holder.effective_cane.setText("" + arrayList.get(i).getEffcanearea());
            holder.basic_quota.setText("" + arrayList.get(i).getBasicquota());
            holder.total_bonding.setText("" + arrayList.get(i).getBonding());
            // The mode name is trimmed before it is joined with the quantity, so a name of " Cart
            // " with quantity 10 shows as Cart - 10. A null name makes trim throw and skips the
            // rest of the row.
            holder.mode_supply.setText(arrayList.get(i).getModeSupply_name().trim() + " - " + arrayList.get(i).getMODEQTY());
            // Only the code is trimmed here; the center name is used as returned.
            holder.supply_center.setText(arrayList.get(i).getSupplyCenter_code().trim() + " / " + arrayList.get(i).getSupplyCenter_name());
            holder.prod_value.setText("" + arrayList.get(i).getBond85());

        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Returns one row per record; the list must be non-null.
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView cult_area, cane_area, effective_cane, basic_quota, total_bonding, supply_center, mode_supply, mode_name, prod_value;

        public holder(View itemView) {
            super(itemView);
            cult_area = (TextView) itemView.findViewById(R.id.cult_area);
            cane_area = (TextView) itemView.findViewById(R.id.cane_area);
            effective_cane = (TextView) itemView.findViewById(R.id.effective_cane);
            basic_quota = (TextView) itemView.findViewById(R.id.basic_quota);
            total_bonding = (TextView) itemView.findViewById(R.id.total_bonding);
            supply_center = (TextView) itemView.findViewById(R.id.supply_center);
            mode_supply = (TextView) itemView.findViewById(R.id.mode_supply);
            mode_name = (TextView) itemView.findViewById(R.id.mode_name);
            prod_value = (TextView) itemView.findViewById(R.id.prod_value);

        }
    }

}
