/*
 * Declares a RecyclerView adapter whose getItemCount returns 0, so RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder and an attached list stays empty.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlotActivityReportAdapter extends RecyclerView.Adapter<PlotActivityReportAdapter.holder> {
    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class holder extends RecyclerView.ViewHolder{
        public holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
