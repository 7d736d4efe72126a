/*
 * Lays out hire purchase records two per RecyclerView row using the hirepuchydesign layout. Row i
 * shows the record at index 2i in its left block and, when it exists, the record at 2i+1 in its
 * right block. getItemCount halves the list size and rounds up to match this pairing, and sno
 * shows the 1-based row number. The shared cout field is recomputed from the position at the start
 * of every bind, so no value carries over between rows.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.HirePurchiDetalsModal;

import java.util.List;

public class HirePurchyDetailsAdapter extends RecyclerView.Adapter<HirePurchyDetailsAdapter.holder> {
    private Context context;
    List<HirePurchiDetalsModal> arrayList;
    /**
     * Holds the index of the left record of the row being bound; it only has meaning inside
     * onBindViewHolder.
     */
    int cout;

    public HirePurchyDetailsAdapter(Context context, List<HirePurchiDetalsModal> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        cout = 0;
    }

    @Override
    public HirePurchyDetailsAdapter.holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hirepuchydesign, null);
        HirePurchyDetailsAdapter.holder holder = new HirePurchyDetailsAdapter.holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(HirePurchyDetailsAdapter.holder holder, final int i) {
        // An exception from an index or a getter ends this bind and is dropped. Fields not yet set
        // keep whatever the recycled view showed before.
        try {
            holder.sno.setText(String.valueOf(i + 1));
            // each row shows two consecutive records
            cout = i * 2;
            {
                // Example: for row 1, cout is 2, so index 2 fills the left block and index 3 fills
                // the right block.
                holder.purchys.setText("" + arrayList.get(cout).getIS_NO());
                holder.old_purchy.setText("" + arrayList.get(cout).getIS_NO());
                // The fort and column values are joined as FTN / COL. The getters are concatenated
                // directly, so a null value prints as null.
                holder.fort_col.setText(arrayList.get(cout).getIS_FTN() + " / " + arrayList.get(cout).getIS_COL());
                holder.mode.setText("" + arrayList.get(cout).getMode());
                holder.supply_date.setText("" + arrayList.get(cout).getSupplyDate());
                holder.supply_center.setText(arrayList.get(cout).getGSupplycode() + " / " + arrayList.get(cout).getGSupplyCenter());
                // With an odd count, the last row has no second record. Example: with 5 records,
                // row 2 uses index 4 and skips index 5. Its right block is cleared, so a recycled
                // view does not show data from an earlier row.
                if (arrayList.size() >= cout + 2) {
                    // The check size >= cout + 2 means index cout + 1 exists. With 4 records and
                    // row 1, 4 >= 4 holds and index 3 is shown.
                    holder.oldpurcy_g.setText("" + arrayList.get(cout + 1).getIS_NO());
                    holder.gfort_col.setText(arrayList.get(cout + 1).getIS_FTN() + " / " + arrayList.get(cout + 1).getIS_COL());
                    holder.gmode.setText("" + arrayList.get(cout + 1).getMode());
                    holder.gsupply_date.setText("" + arrayList.get(cout + 1).getSupplyDate());
                    holder.gsupply_center.setText(arrayList.get(cout + 1).getGSupplycode() + " / " + arrayList.get(cout + 1).getGSupplyCenter());
                } else {
                    holder.oldpurcy_g.setText("");
                    holder.gfort_col.setText("");
                    holder.gmode.setText("");
                    holder.gsupply_date.setText("");
                    holder.gsupply_center.setText("");
                }
                cout = cout + 2;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Returns the ceiling of size / 2: 4 records give 2 rows, 5 records give 2 + 1 = 3 rows,
        // and an empty list gives 0 rows. The list must be non-null.
        return (arrayList.size() % 2 == 0) ? arrayList.size() / 2 : (arrayList.size() / 2) + 1;
    }

    public class holder extends RecyclerView.ViewHolder {
        View View;
        CardView opendetails;
        TextView sno, purcy_no, purchys, fort_col, mode, supply_date, supply_center;
        TextView old_purchy, gfort_col, gmode, gsupply_date, gsupply_center, oldpurcy_g;
        RelativeLayout rlLayoutHeader, rLayoutLine;
        LinearLayout rLayoutLinem;

        /**
         * The left-block views are purchys, old_purchy and the fields through supply_center. The
         * right-block views are oldpurcy_g and the g-prefixed fields, which the bind clears when a
         * row has no second record.
         */
        public holder(final View itemView) {
            super(itemView);
            opendetails = (CardView) itemView.findViewById(R.id.opendetails);

            rlLayoutHeader = (RelativeLayout) itemView.findViewById(R.id.rlLayoutHeader);
            rLayoutLine = (RelativeLayout) itemView.findViewById(R.id.rLayoutLine);

            sno = (TextView) itemView.findViewById(R.id.sno);
            purchys = (TextView) itemView.findViewById(R.id.purchys);
            old_purchy = (TextView) itemView.findViewById(R.id.old_purchy);
            fort_col = (TextView) itemView.findViewById(R.id.fort_col);
            mode = (TextView) itemView.findViewById(R.id.mode);
            supply_date = (TextView) itemView.findViewById(R.id.supply_date);
            supply_center = (TextView) itemView.findViewById(R.id.supply_center);

            oldpurcy_g = (TextView) itemView.findViewById(R.id.oldpurcy_g);
            gfort_col = (TextView) itemView.findViewById(R.id.gfort_col);
            gmode = (TextView) itemView.findViewById(R.id.gmode);
            gsupply_date = (TextView) itemView.findViewById(R.id.gsupply_date);
            gsupply_center = (TextView) itemView.findViewById(R.id.gsupply_center);
        }
    }
}
