/*
 * Shows purchy entries (PurchiDetalsModal) in a RecyclerView, one row per list entry, using the
 * single_payment_item layout. The holder finds the row's views once. onBindViewHolder writes each
 * field's text, then colors the header background and the text from color strings carried by the
 * entry. Because texts are written before colors, a failure while parsing a color leaves the text
 * current but the colors from the holder's previous binding.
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
import in.co.syrorex.growerenquiry.modal.PurchiDetalsModal;

import java.util.List;

public class PurchiDetailsAdapter extends RecyclerView.Adapter<PurchiDetailsAdapter.holder> {

    List<PurchiDetalsModal> arrayList;

    private Context context;

    public PurchiDetailsAdapter(Context context, List<PurchiDetalsModal> labelArrayList) {
        this.context = context;
        this.arrayList = labelArrayList;
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView attaches the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_payment_item, null);
        holder pager = new holder(itemView);
        return pager;
    }


    @Override
    public void onBindViewHolder(holder viewHolder, final int i) {
        try {
            // One-based serial: position 4 shows 5.
            viewHolder.sno.setText(String.valueOf(i+1));
            viewHolder.txt1.setText(""+arrayList.get(i).getCROP_TYPE());
            viewHolder.txt2.setText(""+arrayList.get(i).getVariety());
            viewHolder.txt3.setText(""+arrayList.get(i).getFTN());
            viewHolder.txt4.setText(""+arrayList.get(i).getColumn());
            viewHolder.txt5.setText(""+arrayList.get(i).getMode());
            // Only this field gets a label prefix; the others show the raw value, with a null
            // value shown as the text null.
            viewHolder.txt6.setText("Purchy Number : "+arrayList.get(i).getPurchiNumber());
            viewHolder.txt7.setText(""+arrayList.get(i).getIssueDate());
            viewHolder.txt8.setText(""+arrayList.get(i).getDispatchDate());
            viewHolder.txt9.setText(""+arrayList.get(i).getStatus());
            // Joins code and name with a slash, so code 12 and name Alpha give 12 / Alpha.
            viewHolder.center.setText(arrayList.get(i).getCenter_code()+" / "+arrayList.get(i).getCenter_name());
            // Color.parseColor throws IllegalArgumentException for an unknown color string; the
            // catch below swallows it, which also skips every color step after the failing one.
            viewHolder.center.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));

            // The entry's color string sets the header background, and its text color string is
            // parsed again for each text view.
            viewHolder.rl_text_1.setBackgroundColor(Color.parseColor(arrayList.get(i).getColor()));

            viewHolder.txt1.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt2.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt3.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt4.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt5.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt6.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt7.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt8.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            viewHolder.txt9.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));

        }catch (Exception ex){

        }
    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Inner class holding the views looked up once per inflated row, so binding does not search
     * the layout again.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView sno,txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9;
        RelativeLayout rl_text_1;
        TextView center;

        public holder(View view) {
            super(view);
            this.sno = (TextView) view.findViewById(R.id.sno);

            this.txt1 = (TextView) view.findViewById(R.id.txt1);
            this.txt2 = (TextView) view.findViewById(R.id.txt2);
            this.txt3 = (TextView) view.findViewById(R.id.txt3);
            this.txt4 = (TextView) view.findViewById(R.id.txt4);
            this.txt5 = (TextView) view.findViewById(R.id.txt5);
            this.txt6 = (TextView) view.findViewById(R.id.txt6);
            this.txt7 = (TextView) view.findViewById(R.id.txt7);
            this.txt8 = (TextView) view.findViewById(R.id.txt8);
            this.txt9 = (TextView) view.findViewById(R.id.txt9);
            this.rl_text_1 = (RelativeLayout) view.findViewById(R.id.rl_text_1);
            this.center = (TextView) view.findViewById(R.id.center);


        }
    }
}
