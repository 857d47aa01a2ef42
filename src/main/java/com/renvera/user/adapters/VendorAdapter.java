/*
 * Supplies vendor rows to an AdapterView from a list it is given. Each getView call inflates an
 * item_vendor row, fills in the name and address of the vendor at that position, and loads its
 * image through Utils.loadImageByGlideCategory using the application context.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.vendorListResponse.VendorResult;
import com.renvera.user.utils.Utils;

import java.util.List;

public class VendorAdapter extends BaseAdapter {
    private List<VendorResult> mVendorResultList;
    private Activity mActivity;
    LayoutInflater inflter;

    /**
     * The list is held by reference, so the count and contents follow later changes made to it;
     * the inflater is built once from the Activity.
     */
    public VendorAdapter(Activity mActivity, List<VendorResult> mVendorResultList) {
        this.mActivity = mActivity;
        this.mVendorResultList = mVendorResultList;
        inflter = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        return mVendorResultList.size();
    }

    @Override
    public Object getItem(int i) {
        // Exposes neither an item nor a stable id (null and 0), so callers have to look vendors up
        // by position in their own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.item_vendor, null);
        ImageView icon = view.findViewById(R.id.iv_vendor_image);
        TextView tvVendorName = view.findViewById(R.id.tv_vendor_name);
        TextView tvVendorAddress = view.findViewById(R.id.tv_vendor_address);

        tvVendorName.setText(mVendorResultList.get(i).getName());
        tvVendorAddress.setText(mVendorResultList.get(i).getAddress());


        Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), icon,
                mVendorResultList.get(i).getImage()
        );
        return view;

    }
}
