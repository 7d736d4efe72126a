/*
 * Shows a fixed number of plot-observation rows built from the crop observation item layout. The
 * row count comes from the constructor and is not linked to any data list. The binding code never
 * sets the holder's text views; it only wires the edit icon, which opens AddPlotActivity. Any
 * failure while wiring that icon appears in a red error dialog.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.util.AlertDialogManager;
import in.co.syrorex.growerenquiry.view.AddPlotActivity;

public class ListPlotActivityAdapter extends RecyclerView.Adapter<ListPlotActivityAdapter.holder> {

    Context context;
    /**
     * Number of rows reported to RecyclerView, set once in the constructor and never changed
     * afterwards; a count of 0 shows an empty list.
     */
    int datasize = 0;

    public ListPlotActivityAdapter(Context context, int count) {
        this.context = context;
        datasize = count;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_crop_observation, null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, final int position) {
        try {
            // The listener is set on every bind, replacing the one a recycled holder carried, and
            // it does not depend on position, so every row opens the same screen.
            viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The intent carries no extras, so the opened screen receives nothing that
                        // identifies the tapped row.
                        Intent i = new Intent(context, AddPlotActivity.class);
                        // An exception from starting the activity is only printed, so the user
                        // sees no message and the list stays as it is.
                        context.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while wiring the listener is shown in a red dialog with the exception text
            // instead of escaping the bind.
            new AlertDialogManager().RedDialog(context, "Error:" + e.toString());
        }
    }

    @Override
    public int getItemCount() {

        return datasize;
    }

    /**
     * Looks up the item's views once per holder; of these, the binding code here touches only
     * ivEdit.
     */
    public class holder extends RecyclerView.ViewHolder {


        TextView tvCount, tv_variety_group, tv_grower_name, tv_crop_condition, tv_father_name, tv_disease, tv_plot_village, tv_date, tv_grower_village, remark, tv_variety, tv_irrigation, tv_cane_type, tv_cane_area, tv_cane_variety;
        ImageView imageView, ivEdit;

        public holder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
            ivEdit = view.findViewById(R.id.ivEdit);
            tvCount = view.findViewById(R.id.tvCount);
            tv_grower_name = view.findViewById(R.id.tv_grower_name);
            tv_father_name = view.findViewById(R.id.tv_father_name);
            tv_plot_village = view.findViewById(R.id.tv_plot_village);
            tv_grower_village = view.findViewById(R.id.tv_grower_village);
            tv_variety = view.findViewById(R.id.tv_variety);
            tv_cane_type = view.findViewById(R.id.tv_cane_type);
            tv_cane_area = view.findViewById(R.id.tv_cane_area);
            tv_variety_group = view.findViewById(R.id.tv_variety_group);
            tv_crop_condition = view.findViewById(R.id.tv_crop_condition);
            tv_disease = view.findViewById(R.id.tv_disease);
            tv_irrigation = view.findViewById(R.id.tv_irrigation);
            tv_date = view.findViewById(R.id.tv_date);
            remark = view.findViewById(R.id.remark);
            tv_cane_variety = view.findViewById(R.id.tv_cane_variety);


        }
    }

}
