/*
 * Shows vendors in a RecyclerView and reports taps back to the caller. Each row is inflated from
 * item_vendor, and onBindViewHolder fills in the name field, the address field and the logo image,
 * which it loads through Utils.loadImageByGlideCategory. The click listener given to the
 * constructor is attached once per holder, so it always reports the position the holder has at the
 * moment of the tap.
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
import com.renvera.user.models.vendorListResponse.VendorResult;
import com.renvera.user.utils.Utils;

import java.util.List;

public class VendorAdapterRecyclerView  extends RecyclerView.Adapter<VendorAdapterRecyclerView.MyViewHolder> {
    private List<VendorResult> mVendorResultList;
    private Activity mActivity;

    /**
     * Called directly from every row click, so it must be set before any row can be tapped.
     */
    public OnItemClickListener mOnItemClickListener;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView tvVendorName;
        private TextView tvVendorAddress;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_vendor_image);
            tvVendorName = view.findViewById(R.id.tv_vendor_name);
            tvVendorAddress = view.findViewById(R.id.tv_vendor_address);

            // getAdapterPosition is read at click time, so the position reflects moves made after
            // binding; while a removal is still pending, RecyclerView returns NO_POSITION (-1),
            // and that value is passed on unchanged.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VendorAdapterRecyclerView(Activity mActivity, List<VendorResult> mVendorResultList , OnItemClickListener onitemClickListener) {
        this.mActivity = mActivity;
        this.mVendorResultList = mVendorResultList;
        this.mOnItemClickListener=onitemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The name view shows getBusinessName() and the address view shows getName(); the vendor's
        // address is not shown in this list.
        holder.tvVendorName.setText(mVendorResultList.get(position).getBusinessName());
        holder.tvVendorAddress.setText(mVendorResultList.get(position).getName());

        Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), holder.icon,
                mVendorResultList.get(position).getLogo_image()
        );
    }

    @Override
    public int getItemCount() {
        return mVendorResultList.size();
    }



}
