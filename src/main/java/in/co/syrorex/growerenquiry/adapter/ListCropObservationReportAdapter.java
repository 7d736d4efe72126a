/*
 * Binds a list of crop observation records to RecyclerView rows, one single_item_crop_observation
 * card per record. onCreateViewHolder inflates a row, and its holder looks up the sixteen child
 * views once. onBindViewHolder then copies the record at the given position into those views,
 * joining code and name pairs with " / ", and decodes the record's Base64 string into the row's
 * image. The list is kept as the caller passed it, so the row count and every bind read whatever
 * that list currently holds.
 */
package in.co.syrorex.growerenquiry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.syrorex.growerenquiry.R;
import in.co.syrorex.growerenquiry.modal.CaneObservationReportModel;

import java.util.List;

/**
 * One single_item_crop_observation row per saved crop observation, with the photo that was sent
 * as Base64 JPEG.
 */
public class ListCropObservationReportAdapter extends RecyclerView.Adapter<ListCropObservationReportAdapter.holder> {

    Context context;
    /**
     * Stored as passed, not copied. Its size gives getItemCount, and each row position indexes it
     * directly.
     */
    List<CaneObservationReportModel> arrayList;

    public ListCropObservationReportAdapter(Context context, List<CaneObservationReportModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_crop_observation, null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, int position) {
        try {
            CaneObservationReportModel model = arrayList.get(position);
            // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
            viewHolder.tvCount.setText(String.valueOf(position + 1));
            // Code and name are concatenated, so code 12 with name N shows "12 / N". A null part
            // prints as the text "null".
            viewHolder.tv_grower_name.setText(model.getGrowerCode() + " / " + model.getGrowerName());
            viewHolder.tv_father_name.setText(model.getGrowerFatherName());
            viewHolder.tv_grower_village.setText(model.getGrowerVillCode() + " / " + model.getGrowerVillName());
            viewHolder.tv_plot_village.setText(model.getPlotVillageCode() + " / " + model.getPlotVillageName());
            // The plot number is what fills tv_cane_area.
            viewHolder.tv_cane_area.setText(model.getPlotNumber());
            viewHolder.tv_variety.setText(model.getVarietyname());
            viewHolder.tv_variety_group.setText(model.getVarietygroup());
            viewHolder.tv_cane_type.setText(model.getCaneType());
            // tv_cane_variety shows the record's activity value.
            viewHolder.tv_cane_variety.setText(model.getActivity());
            viewHolder.tv_crop_condition.setText(model.getCropCondition());
            viewHolder.tv_disease.setText(model.getDisease());
            viewHolder.tv_irrigation.setText(model.getIrregation());
            viewHolder.tv_date.setText(model.getEntryDate());
            viewHolder.remark.setText(model.getRemark());
            // Image decoding runs last, so if the string is not valid Base64 the exception comes
            // only after every text field of the row has been set.
            byte[] bytes = Base64.decode(model.getImage(), Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then leaves the ImageView blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            viewHolder.imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views so that binding does no view lookups.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView tvCount, tv_variety_group, tv_grower_name, tv_crop_condition, tv_father_name, tv_disease, tv_plot_village, tv_date, tv_grower_village, remark, tv_variety, tv_irrigation, tv_cane_type, tv_cane_area, tv_cane_variety;
        ImageView imageView;

        /**
         * Each id must exist in single_item_crop_observation. Otherwise findViewById leaves the
         * field null, and the matching setText in onBindViewHolder throws into its catch.
         */
        public holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            tvCount = view.findViewById(R.id.tvCount);
            tv_grower_name = view.findViewById(R.id.tv_grower_name);
            tv_father_name = view.findViewById(R.id.tv_father_name);
            tv_plot_village = view.findViewById(R.id.tv_plot_village);
            tv_grower_village = view.findViewById(R.id.tv_grower_village);
            tv_variety = view.findViewById(R.id.tv_variety);
            tv_cane_type = view.findViewById(R.id.tv_cane_type);
            tv_cane_area = view.findViewById(R.id.tv_cane_area);
            tv_variety_group = view.findViewById(R.id.tv_variety_group);
            tv_crop_condition = view.findViewById(R.id.tv_crop_condition);
            tv_disease = view.findViewById(R.id.tv_disease);
            tv_irrigation = view.findViewById(R.id.tv_irrigation);
            tv_date = view.findViewById(R.id.tv_date);
            remark = view.findViewById(R.id.remark);
            tv_cane_variety = view.findViewById(R.id.tv_cane_variety);
        }
    }
}
