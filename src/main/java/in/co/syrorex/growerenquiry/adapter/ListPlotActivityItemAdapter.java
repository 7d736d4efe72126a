/*
 * Shows a list of master entries as single-line rows, one list_item per entry, displaying only
 * each entry's name. The holder treats the inflated root view itself as the TextView, and binding
 * sets its text from the entry at the row's position.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.MasterDropDown;

import java.util.List;

/**
 * The activity items added on the crop observation screen, one list_item row showing each name.
 */
public class ListPlotActivityItemAdapter extends RecyclerView.Adapter<ListPlotActivityItemAdapter.holder> {

    Context context;
    List<MasterDropDown> arrayList;

    public ListPlotActivityItemAdapter(Context context, List<MasterDropDown> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params without attaching it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, int position) {
        viewHolder.name.setText(arrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView name;

        public holder(View view) {
            super(view);
            // The root view of list_item must itself be a TextView, or this cast throws
            // ClassCastException.
            name = (TextView) view;
        }
    }
}
