/*
 * Lists survey plot entries (SurveyReportModal) in a RecyclerView and adds one extra last row
 * holding totals. Each row is inflated from single_item_report_survey, which holds both a details
 * card and a totals card. onBindViewHolder shows one card and hides the other, depending on
 * whether the position falls inside the list. Each time the totals row is bound, it sums area and
 * the ratoon, plant and other totals over the whole list and prints each sum with three decimals.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.SurveyReportModal;

import java.text.DecimalFormat;
import java.util.List;

public class SurveyReportAdapter extends RecyclerView.Adapter<SurveyReportAdapter.holder> {

    List<SurveyReportModal> arrayList;

    private Context context;

    public SurveyReportAdapter(Context context, List<SurveyReportModal> labelArrayList) {
        this.context = context;
        this.arrayList = labelArrayList;
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_report_survey, null);
        holder pager = new holder(itemView);
        return pager;
    }


    @Override
    public void onBindViewHolder(holder viewHolder, int i) {
        try {
            // Positions 0 to size-1 are data rows and position size is the totals row: with 3
            // entries the count is 4, and position 3 shows totals.
            if(i<arrayList.size()) {
                // Reached only on data rows, so the list has at least one entry and index 0
                // exists; it logs the first entry's ratoon total on every such bind.
                Log.d("MyNew",arrayList.get(0).getRatoonTotal());

                // Holders are recycled, so a data row must hide the totals card and show the
                // details card again in case this holder last showed the totals.
                viewHolder.total_card.setVisibility(View.GONE);
                viewHolder.opendetails.setVisibility(View.VISIBLE);
                viewHolder.sno.setText(String.valueOf(i + 1));
                // Village code and name are joined with a slash, as in 7 / Village; the supervisor
                // line below is built the same way.
                viewHolder.txt1.setText(arrayList.get(i).getPLOTVILLAGECODE() + " / " + arrayList.get(i).getPLOTVILLAGENAME());
                viewHolder.txt4.setText("" + arrayList.get(i).getCATEGORYNAME());
                viewHolder.txt3.setText("" + arrayList.get(i).getPLOTNO());
                viewHolder.txt5.setText("" + arrayList.get(i).getVARIETYNAME());
                viewHolder.txt6.setText("" + arrayList.get(i).getCANETYPE());
                viewHolder.txt7.setText("" + arrayList.get(i).getAREA());
                viewHolder.txt8.setText("" + arrayList.get(i).getAREAPERCENT());
                viewHolder.txt9.setText("" + arrayList.get(i).getPLANTDATE());
                viewHolder.txt10.setText(arrayList.get(i).getSUPCODE() + " / " + arrayList.get(i).getSUPNAME());

                // Color.parseColor throws on an unknown color string; the outer catch swallows it,
                // so the remaining text colors keep the holder's previous values while the texts
                // set above stay current.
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
                viewHolder.txt10.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
                viewHolder.txt11.setTextColor(Color.parseColor(arrayList.get(i).getTextColor()));
            }else {
                // extra last row shows the totals
                viewHolder.total_card.setVisibility(View.VISIBLE);
                // Hiding the details card mirrors the data-row step, so a holder last used for a
                // plot shows only the totals.
                viewHolder.opendetails.setVisibility(View.GONE);

                // Sums start at zero, so an empty list gives a single totals row reading 0.000 in
                // all four fields.
                Double area = 0.000;
                Double ScoreVal1 = 0.000;
                Double ScoreVal2 = 0.000;
                Double ScoreVal3 = 0.000;
                for (SurveyReportModal user : arrayList) {
                    // parseDouble throws on null or non-numeric text; such an entry adds nothing
                    // and the others are still totalled.
                    try {
                        // The four sums are updated in turn, so when one field of an entry fails
                        // to parse, the sums already updated for that entry keep its values and
                        // the later sums skip it.
                        area = area + Double.parseDouble(user.getAREA());
                        ScoreVal1 =ScoreVal1 + Double.parseDouble(user.getRatoonTotal());
                        ScoreVal2 =ScoreVal2 + Double.parseDouble(user.getPlantTotal());
                        ScoreVal3 =ScoreVal3 + Double.parseDouble(user.getOtherTotal());
                    } catch (NumberFormatException | NullPointerException ex) {
                        // no area for this entry
                    }
                }
                // The pattern #0.000 always prints three decimals and at least one integer digit:
                // areas 1.5 and 2.25 total 3.75, shown as 3.750.
                viewHolder.total_txt.setText(new DecimalFormat("#0.000").format(area));
                viewHolder.total_ratoon.setText(new DecimalFormat("#0.000").format(ScoreVal1));
                viewHolder.total_plant.setText(new DecimalFormat("#0.000").format(ScoreVal2));
                viewHolder.total_autumn.setText(new DecimalFormat("#0.000").format(ScoreVal3));
            }
        }catch (Exception ex){

        }
    }



    @Override
    public int getItemCount() {
        // One more than the list size, for the totals row.
        return arrayList.size()+1;
    }

    /**
     * One holder type serves both data and totals rows, since both cards live in the same layout
     * and are toggled by visibility.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView sno,txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt11,txt10,total_txt,
        total_ratoon,total_plant,total_autumn;
        RelativeLayout rl_text_1;
        CardView total_card,opendetails;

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
            this.txt10 = (TextView) view.findViewById(R.id.txt10);
            this.txt11 = (TextView) view.findViewById(R.id.txt11);
            this.rl_text_1 = (RelativeLayout) view.findViewById(R.id.rl_text_1);
            this.total_card= view.findViewById(R.id.total_card);
            this.total_txt= view.findViewById(R.id.total_text);
            this.opendetails= view.findViewById(R.id.opendetails);
            this.total_ratoon= view.findViewById(R.id.total_ratoon);
            this.total_plant= view.findViewById(R.id.total_plant);
            this.total_autumn= view.findViewById(R.id.total_autumn);
        }
    }
}
