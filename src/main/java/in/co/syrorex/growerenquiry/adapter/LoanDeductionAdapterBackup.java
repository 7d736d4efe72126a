/*
 * Shows loan deductions in pairs, with a row count equal to half the list size rounded up. For
 * each entry it shows the advice number, the deduction type in upper case, the purchy number
 * without ".0", and the deduction amount to two decimals. When the list size is odd, the last row
 * fills its right half with dashes and hides the layout tied to the second entry.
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
import in.co.syrorex.growerenquiry.modal.LoanDeductionModelBackup;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Packs two list entries into each row, left and right; row position p shows entries 2p and 2p+1.
 */
public class LoanDeductionAdapterBackup extends RecyclerView.Adapter<LoanDeductionAdapterBackup.MyHolder> {

    List<LoanDeductionModelBackup> arrayList;
    private Context context;
    /**
     * Index of the left entry of the row being bound; it is recomputed from position at the start
     * of each bind, so no value carries over between binds.
     */
    int cout;

    public LoanDeductionAdapterBackup(Context context, List<LoanDeductionModelBackup> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.cout = 0;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView sno, loan_dections, advice_no, purchy_no, deduction_amount;
        TextView loan_dections1, advice_no1, purchy_no1, deduction_amount1;
        RelativeLayout rLayoutLine_Show;

        public MyHolder(View view) {
            super(view);
            sno = view.findViewById(R.id.sno);
            advice_no = view.findViewById(R.id.advice_no);
            loan_dections = view.findViewById(R.id.loan_dections);
            purchy_no = view.findViewById(R.id.purchy_no);
            deduction_amount = view.findViewById(R.id.deduction_amount);
            loan_dections1 = view.findViewById(R.id.loan_dections1);
            advice_no1 = view.findViewById(R.id.advice_no1);
            purchy_no1 = view.findViewById(R.id.purchy_no1);
            deduction_amount1 = view.findViewById(R.id.deduction_amount1);
            rLayoutLine_Show = view.findViewById(R.id.rLayoutLine_Show);
        }
    }

    @Override
    public LoanDeductionAdapterBackup.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_deductiondesign, null);
        return new LoanDeductionAdapterBackup.MyHolder(view);
    }

    // each row shows two entries side by side
    @Override
    public int getItemCount() {
        // Half the list size, rounded up: 5 entries give 2 + 1 = 3 rows, 4 entries give 2, and an
        // empty list gives 0.
        return arrayList.size() % 2 == 0 ? arrayList.size() / 2 : (arrayList.size() / 2) + 1;
    }

    @Override
    public void onBindViewHolder(LoanDeductionAdapterBackup.MyHolder holder, int position) {
        try {

            holder.sno.setText(String.valueOf(position+1));
            // For row 2 this is 4, so entries 4 and 5 are shown in that row.
            cout = position * 2;
            holder.advice_no.setText("" + arrayList.get(cout).getADVICENO());
            holder.loan_dections.setText("" + arrayList.get(cout).getLOANDEDTYPE().toUpperCase());
            // Every ".0" in the text is removed, so "12.0" shows as "12".
            holder.purchy_no.setText("" + arrayList.get(cout).getPURCHYNO().replace(".0",""));
            // The amount text is parsed as a double and printed with exactly two decimals, so
            // "7.5" shows as 7.50; text that does not parse throws and ends the bind in the catch
            // below.
            holder.deduction_amount.setText("" + new DecimalFormat("0.00").format(Double.parseDouble(arrayList.get(cout).getDEDAMOUNT())));

            // True only when entry cout + 1 exists: with 5 entries, row 2 has cout 4 and needs a
            // size of 6, so it takes the else branch.
            if (arrayList.size() >= (cout + 2)) {

                holder.advice_no1.setText("" + arrayList.get(cout + 1).getADVICENO());
                holder.loan_dections1.setText("" + arrayList.get(cout + 1).getLOANDEDTYPE().toUpperCase());
                holder.purchy_no1.setText("" + arrayList.get(cout + 1).getPURCHYNO().replace(".0",""));
                holder.deduction_amount1.setText("" + new DecimalFormat("0.00").format(Double.parseDouble(arrayList.get(cout + 1).getDEDAMOUNT())));
                holder.rLayoutLine_Show.setVisibility(View.VISIBLE);

            } else {

                // The right half gets dashes rather than being left alone, so a recycled holder
                // does not keep the right entry of the row it showed before.
                holder.advice_no1.setText(" -- ");
                holder.loan_dections1.setText(" -- ");
                holder.purchy_no1.setText(" -- ");
                holder.deduction_amount1.setText(" -- ");
                // Hidden only for a half-filled last row and made visible again in the other
                // branch, because holders are reused for full rows.
                holder.rLayoutLine_Show.setVisibility(View.GONE);

            }

            // Not read again: the next bind works cout out from its own position.
            cout += 2;

        } catch (Exception e) {

        }
    }
}
