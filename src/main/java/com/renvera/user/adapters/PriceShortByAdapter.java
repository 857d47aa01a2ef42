/*
 * Binds each brand name with a radio icon, checked when the row equals the static
 * lastSelectedPosition. A tap writes the brand's id and row to CategoriesListFragment's static
 * fields and rebinds every row. The selection therefore lives in the fragment's statics, not in
 * the adapter, and lasts across new adapter instances.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.CategoriesListFragment;
import com.renvera.user.models.productCategoriesListFinalResponse.Brand;

import java.util.List;

/**
 * The brands of the filter screen as a radio list. A tap stores the brand in
 * CategoriesListFragment.filterBrandId (sent as brand_id when the filter is applied) and its row in
 * lastSelectedPosition, which marks the checked row.
 */
public class PriceShortByAdapter extends RecyclerView.Adapter<PriceShortByAdapter.ViewHolder> {

    private List<Brand> mBrandList;
    private Activity mActivity;

    public PriceShortByAdapter(List<Brand> brandList, Activity activity) {
        mBrandList = brandList;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_price_short_by, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(mBrandList.get(position).getName());
        // Exactly one row matches the stored position; if none matches, every row shows as
        // unchecked.
        if (position == CategoriesListFragment.lastSelectedPosition) {
            holder.ivIcon.setImageResource(R.drawable.ic_radio_checked);
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_radio_unchecked);
        }
    }

    /**
     * The brand list is null until a category reply has carried one.
     */
    @Override
    public int getItemCount() {
        return mBrandList == null ? 0 : mBrandList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView ivIcon;
        private TextView txtName;

        public ViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            ivIcon = view.findViewById(R.id.iv_icon);
            txtName = view.findViewById(R.id.txt_name);
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position is current even after the list changes.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The brand id and the row are saved together, so the filter and the checked
                    // mark agree.
                    CategoriesListFragment.filterBrandId = mBrandList.get(position).getId();
                    CategoriesListFragment.lastSelectedPosition = position;
                    // Rebinding every row clears the old mark: after row 0, a tap on row 2 leaves
                    // only row 2 checked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
