/*
 * Shows a list of PaymentDetailsModal entries in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates the payment_informnation layout, and MyHolder finds its text views
 * once. onBindViewHolder then fills those views from the entry at the bound position. The adapter
 * keeps the list object the caller passed in, so the row count and contents follow that same list.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.PaymentDetailsModal;

import java.util.List;

public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.MyHolder> {

    int cout;
    List<PaymentDetailsModal> arrayList;

    private Context context;

    public PaymentDetailsAdapter(Context context, List<PaymentDetailsModal> labelArrayList) {
        this.context = context;
        this.arrayList = labelArrayList;
        this.cout = 0;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the row is not attached here; RecyclerView attaches
        // the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_informnation, null);
        MyHolder pager = new MyHolder(itemView);
        return pager;
    }


    @Override
    public void onBindViewHolder(MyHolder viewHolder, final int i) {
        // Any exception while binding is swallowed, so fields after the failing one keep whatever
        // text this recycled holder showed before.
        try {
            // Serial numbers are one-based: position 0 shows 1.
            viewHolder.sno.setText(String.valueOf(i+1));
            viewHolder.advice_no.setText("ADVICE NO. "+arrayList.get(i).getP_sheet()+"       ADVICE DATE : "+arrayList.get(i).getPayDate());
            // Concatenating with an empty string turns numbers into their text and a null value
            // into the text null.
            viewHolder.due_amount.setText(""+arrayList.get(i).getDueAmt());
            viewHolder.dud_amount.setText(""+arrayList.get(i).getDedAmt());
            viewHolder.bank_code.setText(""+arrayList.get(i).getB_code());
            viewHolder.PaidAmt.setText(""+arrayList.get(i).getPaidAmt());
            viewHolder.b_name.setText(""+arrayList.get(i).getB_name());
            viewHolder.P_BANK_ACC.setText(""+arrayList.get(i).getP_BANK_ACC());
        }catch (Exception ex){

        }
    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        TextView sno, advice_no, due_amount, dud_amount, bank_code, PaidAmt, b_name, P_BANK_ACC;
        RelativeLayout rLayoutLine_show;

        public MyHolder(View view) {
            super(view);
            this.sno = view.findViewById(R.id.sno);
            this.advice_no = view.findViewById(R.id.advice_no);
            this.due_amount = view.findViewById(R.id.due_amount);
            this.dud_amount = view.findViewById(R.id.dud_amount);
            this.PaidAmt = view.findViewById(R.id.PaidAmt);
            this.bank_code = view.findViewById(R.id.bank_code);
            this.b_name = view.findViewById(R.id.b_name);
            this.P_BANK_ACC = view.findViewById(R.id.P_BANK_ACC);
            this.rLayoutLine_show = view.findViewById(R.id.rLayoutLine_show);
        }
    }
}
