/*
 * Shows search results as rows of product name and image, with the image load handed to
 * Utils.loadImageByGlideCategory. Tapping a name hides the soft keyboard and hides MainActivity's
 * static search icon; the shown handler does not open the product.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Activity mActivity;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must be non-null.
     */
    private List<Product> mSearchDataArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private ImageView mIvProduct;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvProduct = itemView.findViewById(R.id.iv_product);
        }
    }

    public SearchAdapter(Activity mActivity,
                         List<Product> mSearchDataArrayList) {
        this.mSearchDataArrayList = mSearchDataArrayList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final Product searchData = mSearchDataArrayList.get(i);
        holder.mTvName.setText(searchData.getName());

        // The helper receives the activity and the raw image path, and handling of a missing path
        // is left to it.
        Utils.loadImageByGlideCategory(mActivity, holder.mIvProduct, searchData.getImage());

        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.sIvSearch is a static view, so MainActivity must already have set
                // it before a result is tapped.
                Session.hideKeyboard(mActivity);
                MainActivity.sIvSearch.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchDataArrayList.size();
    }
}
