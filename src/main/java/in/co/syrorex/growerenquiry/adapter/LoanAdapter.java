/*
 * Binds loan entries to rows of the loan report layout, one row per entry in list order, with a
 * serial number that starts at 1. Each shown value is turned into text by joining it to an empty
 * string, and any exception during a bind is ignored.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.LoanModal;

import java.util.List;

public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.holder> {

    List<LoanModal> arrayList;
    private Context context;

    public LoanAdapter(Context context, List<LoanModal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_loan_report, null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, int position) {


        // An exception stops the remaining fields from being set and is swallowed, so a recycled
        // row can keep some values from the entry it showed before.
        try {

            // The serial number is position plus one, so the first row shows 1; it follows list
            // order, not any field of the entry.
            viewHolder.sno.setText(String.valueOf(position + 1));
            // Joining with an empty string turns whatever the getter returns into text; a null
            // value becomes the word null.
            viewHolder.due.setText("" + arrayList.get(position).getDue());
            viewHolder.amount.setText("" + arrayList.get(position).getAmount());
            viewHolder.paid.setText("" + arrayList.get(position).getPaid());
            viewHolder.loan_type.setText("" + arrayList.get(position).getLoantype());
            viewHolder.variety.setText("" + arrayList.get(position).getVariety());



        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor, so changes the caller makes to it
        // appear only after the adapter is notified.
        return arrayList.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView due, amount, total, paid, loan_type, variety, sno;

        public holder(View view) {
            super(view);

            due = view.findViewById(R.id.due);
            sno = view.findViewById(R.id.sno);
            amount = view.findViewById(R.id.amount);
            total = view.findViewById(R.id.total);
            paid = view.findViewById(R.id.paid);
            loan_type = view.findViewById(R.id.loan_type);
            variety = view.findViewById(R.id.variety);



        }
    }

}
