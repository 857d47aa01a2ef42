/*
 * Lists the products of a custom order for review, each row showing the product name, a quantity
 * line and a formatted amount. Rows are filled in onBindViewHolder straight from the list given to
 * the constructor, which getItemCount also reads.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.calanderApiResponseModify.MssCustomorder;
import com.renvera.user.utils.Utils;

import java.util.List;

public class ReviewProductsAdapter extends RecyclerView.Adapter<ReviewProductsAdapter.MyViewHolder> {

    private Activity mActivity;
    private List<MssCustomorder> mReviewProductsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvProductName, mTvQuantity, mTvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvProductName = itemView.findViewById(R.id.tv_productName);
            mTvQuantity = itemView.findViewById(R.id.tv_qty);
            mTvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public ReviewProductsAdapter(Activity mActivity, List<MssCustomorder> mReviewProductsList) {
        this.mReviewProductsList = mReviewProductsList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review_order, viewGroup, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.mTvProductName.setText(mReviewProductsList.get(i).getProductName());


        // With no child package, the line is the qty_review prefix, the whole quantity and the
        // unit. Otherwise the quantity is multiplied by the package size, e.g. quantity 2, package
        // 500 and unit "ml" give the prefix and then "2 * 500 ml".
        if (mReviewProductsList.get(i).getChildPackage() == 0) {
            // The int cast drops any fractional part of the quantity before it is printed.
            holder.mTvQuantity.setText(mActivity.getResources().getString(R.string.qty_review) +
                    String.valueOf((int) mReviewProductsList.get(i).getQuantity()) + " " + mReviewProductsList.get(i).getUnit().toString());
        } else {
            holder.mTvQuantity.setText(mActivity.getResources().getString(R.string.qty_review) +
                    String.valueOf((int) mReviewProductsList.get(i).getQuantity()) + " * " +
                    (int) mReviewProductsList.get(i).getChildPackage() + " " + mReviewProductsList.get(i).getUnit().toString());
        }
        // The amount is truncated to an int before formatting, and it must be non-null for
        // intValue.
        holder.mTvPrice.setText(Utils.getPriceFormatter(mReviewProductsList.get(i).getAmount().intValue()));

    }

    @Override
    public int getItemCount() {
        return mReviewProductsList.size();
    }
}
