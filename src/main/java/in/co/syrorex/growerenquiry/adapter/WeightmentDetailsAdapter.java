/*
 * Shows weighment entries (WeightmentModal) in a RecyclerView, one row per list entry, using the
 * single_weightment_item_report layout. The holder looks up fourteen text views and the header
 * layout once. onBindViewHolder writes all texts first, then sets the header background and text
 * colors from color strings carried by the entry. A failure during binding is swallowed, so the
 * later steps for that row are skipped and those views keep what the recycled holder showed
 * before.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.WeightmentModal;

import java.util.List;

public class WeightmentDetailsAdapter extends RecyclerView.Adapter<WeightmentDetailsAdapter.holder> {

    List<WeightmentModal> arrayList;

    private Context context;

    public WeightmentDetailsAdapter(Context context, List<WeightmentModal> labelArrayList) {
        this.context = context;
        this.arrayList = labelArrayList;
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_weightment_item_report, null);
        holder pager = new holder(itemView);
        return pager;
    }


    @Override
    public void onBindViewHolder(holder viewHolder, final int i) {
        try {
            // One-based serial: position 0 shows 1.
            viewHolder.sno.setText(String.valueOf(i+1));
            // The indent number gets a label, so 42 becomes Purchy No. : 42; the other fields show
            // the raw value, with null shown as the text null.
            viewHolder.txt1.setText("Purchy No. : "+arrayList.get(i).getINDENTNO());
            viewHolder.txt3.setText(""+arrayList.get(i).getMILLPURCHYNO());
            viewHolder.txt4.setText(""+arrayList.get(i).getWEIGHMENTDATE());
            viewHolder.txt5.setText(""+arrayList.get(i).getGROSS());
            viewHolder.txt6.setText(""+arrayList.get(i).getTARE());
            viewHolder.txt7.setText(""+arrayList.get(i).getJOONA());
            viewHolder.txt8.setText(""+arrayList.get(i).getFINALWT());
            viewHolder.txt9.setText(""+arrayList.get(i).getRATE());
            viewHolder.txt10.setText(""+arrayList.get(i).getAMOUNT());
            viewHolder.txt11.setText(""+arrayList.get(i).getCategory());
            viewHolder.txt2.setText(""+arrayList.get(i).getSUPPLYMODE());
            viewHolder.txt12.setText(""+arrayList.get(i).getCANETYPE());
            viewHolder.txt13.setText(""+arrayList.get(i).getPURCHASECENTRE());

            // Color.parseColor throws IllegalArgumentException on an unknown color string; since
            // all texts are already set, such a failure only leaves colors from the holder's
            // previous binding.
            viewHolder.rl_text.setBackgroundColor(Color.parseColor(arrayList.get(i).getColor()));

            // The text color string is parsed again for each view; txt12 and txt13 get no color
            // here and keep the layout's text color.
            viewHolder.txt1.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt2.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt3.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt4.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt5.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt6.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt7.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt8.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt9.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt10.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt11.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
        }catch (Exception ex){

        }
    }



    @Override
    public int getItemCount() {
        // One row per entry, with no extra rows.
        return arrayList.size();
    }

    /**
     * Inner class caching the row's views so binding does not search the layout again.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10,txt11,txt12,sno,txt13;
        RelativeLayout rl_text;

        public holder(View view) {
            super(view);
            this.txt1 = view.findViewById(R.id.txt1);
            this.txt2 = view.findViewById(R.id.txt2);
            this.txt3 = view.findViewById(R.id.txt3);
            this.txt4 = view.findViewById(R.id.txt4);
            this.txt5 = view.findViewById(R.id.txt5);
            this.txt6 = (TextView) view.findViewById(R.id.txt6);
            this.txt7 = (TextView) view.findViewById(R.id.txt7);
            this.txt8 = (TextView) view.findViewById(R.id.txt8);
            this.txt9 = (TextView) view.findViewById(R.id.txt9);
            this.txt10 = (TextView) view.findViewById(R.id.txt10);
            this.txt11 = (TextView) view.findViewById(R.id.txt11);
            this.txt12 = (TextView) view.findViewById(R.id.txt12);
            this.sno = (TextView) view.findViewById(R.id.sno);
            this.txt13 = (TextView) view.findViewById(R.id.txt13);
            this.rl_text = (RelativeLayout) view.findViewById(R.id.rl_text);
        }
    }
}
