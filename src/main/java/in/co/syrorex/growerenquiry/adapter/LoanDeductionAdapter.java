/*
 * Lists loan deductions, one row per entry of the list passed to the constructor. Each row shows a
 * serial number, loan type, total loan amount, amount received and balance. The getter values are
 * handed to setText without any formatting of the amounts, and any exception during a bind is
 * ignored.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.LoanDetailsModel;

import java.util.List;

public class LoanDeductionAdapter extends RecyclerView.Adapter<LoanDeductionAdapter.MyHolder> {

    List<LoanDetailsModel> arrayList;
    private Context context;
    int cout;

    public LoanDeductionAdapter(Context context, List<LoanDetailsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.cout = 0;
    }

    @Override
    public LoanDeductionAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_deductiondesign, null);
        return new LoanDeductionAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(LoanDeductionAdapter.MyHolder holder, int position) {
        try {

            // position + 1 is converted to a String first, because setText with a plain int would
            // look up a string resource instead of showing the number.
            holder.sno.setText(String.valueOf(position + 1));
            // If any of these calls throws, the fields after it keep whatever a recycled holder
            // showed before.
            holder.loantype.setText(arrayList.get(position).getLoantype());
            holder.totalloan_amount.setText(arrayList.get(position).getLoanamount());
            holder.received_amount.setText((arrayList.get(position).getRecamount()));
            holder.total_balance.setText(arrayList.get(position).getBal());


        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return arrayList.size();
    }

    /**
     * Static nested holder, so it holds no reference to the adapter; it only caches the five text
     * views of one row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView sno, loantype, totalloan_amount, received_amount, total_balance;

        public MyHolder(View view) {
            super(view);
            sno = view.findViewById(R.id.sno);
            loantype = view.findViewById(R.id.loantype);
            totalloan_amount = view.findViewById(R.id.totalloan_amount);
            received_amount = view.findViewById(R.id.received_amount);
            total_balance = view.findViewById(R.id.total_balance);
        }
    }
}
