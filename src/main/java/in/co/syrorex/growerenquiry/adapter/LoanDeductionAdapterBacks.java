package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.LoanDeductionModel;

import java.util.List;

/**
 * Groups deductions by advice number: a header with advice number and date is shown only when the
 * advice number differs from the row above.
 */
public class LoanDeductionAdapterBacks extends RecyclerView.Adapter<LoanDeductionAdapterBacks.MyHolder> {

    List<LoanDeductionModel> arrayList;
    private Context context;
    int cout;
    int count = 0;
    // advice number of the row above the one being bound; "0" for the first row
    String Sheetno = "0";

    public LoanDeductionAdapterBacks(Context context, List<LoanDeductionModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.cout = 0;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView sno, loan_dections, advice_nos, deduction_amount, Deddate;
        RelativeLayout rlLayoutHeader, rLayoutLine12, rLayoutLine14, linear1;

        public MyHolder(View view) {
            super(view);
            sno = view.findViewById(R.id.sno);
            advice_nos = view.findViewById(R.id.advice_nos);
            loan_dections = view.findViewById(R.id.loan_edctions);
            deduction_amount = view.findViewById(R.id.deduction_amount);
            rLayoutLine14 = view.findViewById(R.id.rLayoutLine14);
            rlLayoutHeader = view.findViewById(R.id.rlLayoutHeader);
            linear1 = view.findViewById(R.id.linear1);
            rLayoutLine12 = view.findViewById(R.id.rLayoutLine12);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loandections, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Rows can be bound in any order while scrolling, so the comparison is with the row above.
        Sheetno = position == 0 ? "0" : arrayList.get(position - 1).getADVICENO().toString();
        // Reference comparison with the "0" literal, which only the first row is given.
        if (Sheetno == "0") {
            holder.loan_dections.setText(arrayList.get(position).getLOANDEDTYPE());
            holder.deduction_amount.setText((arrayList.get(position).getDEDAMOUNT()));
            holder.advice_nos.setText("ADVICE NO. " + arrayList.get(position).getADVICENO()+ "        ADVICE DATE : "
                    + arrayList.get(position).getDeddate());
            holder.rLayoutLine12.setVisibility(View.VISIBLE);
            holder.rlLayoutHeader.setVisibility(View.VISIBLE);

        } else if (Sheetno.equals(arrayList.get(position).getADVICENO().toString())) {
            holder.loan_dections.setText(arrayList.get(position).getLOANDEDTYPE());
            holder.deduction_amount.setText((arrayList.get(position).getDEDAMOUNT()));
            // Same advice as the row above: hide the header and separator so the entry joins
            // the group above.
            holder.rLayoutLine12.setVisibility(View.GONE);
            holder.rlLayoutHeader.setVisibility(View.GONE);

        } else {
            holder.advice_nos.setText("ADVICE NO. " + arrayList.get(position).getADVICENO()+ "        ADVICE DATE : "
                    + arrayList.get(position).getDeddate());
            holder.loan_dections.setText(arrayList.get(position).getLOANDEDTYPE());
            holder.deduction_amount.setText((arrayList.get(position).getDEDAMOUNT()));
            // Visibility is set in every branch because holders are recycled and may carry a GONE
            // header from an earlier bind.
            holder.rLayoutLine12.setVisibility(View.VISIBLE);
            holder.rlLayoutHeader.setVisibility(View.VISIBLE);
        }

        // linear1 is hidden for every row.
        holder.linear1.setVisibility(View.GONE);
        // toString on a null advice number throws here, and nothing catches it.
        Sheetno = arrayList.get(position).getADVICENO().toString();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
