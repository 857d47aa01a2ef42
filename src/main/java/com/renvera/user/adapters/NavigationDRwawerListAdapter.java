/*
 * Builds the rows of a navigation drawer from an array of DrawerItems, each supplying a title and
 * a text size. Each getView call inflates a new row and then customises it by position. The last
 * row hides its divider, row 2 shows the wallet balance passed to the constructor, row 9 shows the
 * vendor business name read from Session, and row 12 swaps the title for a logout button. The
 * constructor's price string, HomeFragment.walletLowBalance and Constants.isWhiteLabel decide what
 * those special rows show.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.Others.DrawerItems;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

public class NavigationDRwawerListAdapter extends ArrayAdapter<DrawerItems> {
    private Activity mActivity;
    private int mLayoutResourceId;
    private DrawerItems[] mData = null;
    /**
     * A single Holder is shared by all rows; getView points its fields at the newly inflated row
     * on each call before using them.
     */
    private Holder mHolder;
    /**
     * Wallet balance as text: row 2 parses it with Double.parseDouble, while row 9 only checks it
     * for null before showing the vendor name.
     */
    private final String mPrice;

    static class Holder {
        TextView btnLogout;
        View divider;
        TextView txtTitle;
        TextView txtWalletBal;
    }

    public NavigationDRwawerListAdapter(Activity activity, int layoutResourceId, DrawerItems[] data,String price) {
        super(activity, layoutResourceId, data);
        this.mLayoutResourceId = layoutResourceId;
        this.mActivity = activity;
        this.mData = data;
        mPrice=price;
        this.mHolder = new Holder();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflate = mActivity.getLayoutInflater();
        // No convertView is reused, so each call starts from a freshly inflated row with the
        // layout's default visibilities.
        View rowView = inflate.inflate(this.mLayoutResourceId, parent, false);

        this.mHolder.txtWalletBal = rowView.findViewById(R.id.txt_wallet_bal);
        this.mHolder.btnLogout = rowView.findViewById(R.id.btn_logout);
        this.mHolder.txtTitle = rowView.findViewById(R.id.txtTitle);
        rowView.setTag(this.mHolder);
        this.mHolder.divider = rowView.findViewById(R.id.divider);
        this.mHolder.txtTitle.setText(this.mData[position].title);
        this.mHolder.txtTitle.setTextSize((float)  this.mData[position].size);
        // Only the final entry, index mData.length - 1, hides its divider; with 13 items that is
        // index 12.
        if (position == this.mData.length - 1) {
            this.mHolder.divider.setVisibility(View.GONE);
        } else {
            this.mHolder.divider.setVisibility(View.VISIBLE);
        }
        // Row 2 shows the wallet balance, highlighted when it is low
        if(position == 2){
            mHolder.txtWalletBal.setVisibility(View.VISIBLE);
            if(mPrice!=null) {
                // Both branches show the same formatted balance, and the low-balance case also
                // turns the text red.
                if(HomeFragment.walletLowBalance){
                    mHolder.txtWalletBal.setText(Utils.getPriceFormatter(Double.parseDouble(mPrice)));

                    mHolder.txtWalletBal.setTextColor(mActivity.getResources().getColor(R.color.red));
                }else {
                    mHolder.txtWalletBal.setText(Utils.getPriceFormatter(Double.parseDouble(mPrice)));

                }
            }

        }
        // Row 9 shows the vendor name unless the app is white-labelled
        if(position == 9){
            // Whether the row-9 text is visible depends only on the white-label flag, not on
            // whether a price was given.
            if (!Constants.isWhiteLabel) {
                mHolder.txtWalletBal.setVisibility(View.VISIBLE);
            } else {
                mHolder.txtWalletBal.setVisibility(View.GONE);
            }
            // The vendor name is filled in only when a wallet price was passed to the constructor.
            if(mPrice!=null) {
                String mVendorName = new Session(mActivity).getPrefrences("vendor_business_name", "").toString();
                mHolder.txtWalletBal.setText(mVendorName);
            }

        }

        // Row 12 is the logout button
        if(position == 12) {
            this.mHolder.btnLogout.setVisibility(View.VISIBLE);
            this.mHolder.txtTitle.setVisibility(View.GONE);
        } else {
            // Every row other than 12 gets its title back and its logout button hidden.
            this.mHolder.btnLogout.setVisibility(View.GONE);
            this.mHolder.txtTitle.setVisibility(View.VISIBLE);
        }
        return rowView;
    }
}
