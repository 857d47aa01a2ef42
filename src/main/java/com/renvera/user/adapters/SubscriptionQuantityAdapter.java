/*
 * Shows a product's package options (quantity with unit, and price) as selectable boxes for a
 * subscription, with a single selection. The selected row is tracked by row_index, together with
 * the static sIsSelected flag, and clicking a box writes its id, quantity and price into static
 * fields of AddToSubscriptionFragment. The total and quantity views of either that fragment or
 * ActivePauseSubsDetFragment are updated, depending on which static views are non-null. The
 * constructor registers the adapter with Session as a PackageAutoSetListener, so setAutoPackage
 * can preselect the option whose quantity matches.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.engine.PackageAutoSetListener;
import com.renvera.user.fragments.OtherFragments.ActivePauseSubsDetFragment;
import com.renvera.user.fragments.OtherFragments.AddToSubscriptionFragment;
import com.renvera.user.models.responseProductUnitList.Childproduct;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

public class SubscriptionQuantityAdapter extends RecyclerView.Adapter<SubscriptionQuantityAdapter.MyViewHolder> implements PackageAutoSetListener {
    private List<Childproduct> mChildproductList;
    /**
     * Static, so the selected state is shared by every instance and outlives this adapter.
     */
    public static boolean sIsSelected;
    private boolean mIsEditSubscription;
    private int row_index;
    private Activity mActivity;
    /**
     * Quantity of the selected option, written while the selected row is bound.
     */
    public static double selectedItemValue;
    /**
     * Row chosen by setAutoPackage; null until a match is found.
     */
    private Integer mGlobalPosition = null;

    public SubscriptionQuantityAdapter(Activity mActivity, List<Childproduct> mChildproductList, boolean mIsEditSubscription) {
        this.mChildproductList = mChildproductList;
        this.mActivity = mActivity;
        this.mIsEditSubscription = mIsEditSubscription;
        Session.setOnPackageAutoSetListener(this);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_child_quantity_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        final Childproduct mChildProductObject = mChildproductList.get(position);

        // Parses the price through its string form before formatting it for display.
        double mDoublePrice = Double.parseDouble(mChildProductObject.getPrice().toString());
        myViewHolder.txtUnit.setText(Utils.getPriceFormatter(mDoublePrice));

        // Styles the auto-selected row as selected; the row_index block below runs afterwards and
        // restyles this row green once the user picks another row.
        if (mGlobalPosition != null && position == mGlobalPosition) {
            sIsSelected = true;
            myViewHolder.llBorderChange.setBackground(mActivity.getResources().getDrawable(R.drawable.border_selected));
            myViewHolder.txtQuntity.setTextColor(mActivity.getResources().getColor(R.color.white));
            myViewHolder.txtUnit.setTextColor(mActivity.getResources().getColor(R.color.white));
        }

        // A unit of "litres" (any case) is shown with the suffix " L"; any other unit is shown as
        // written.
        if (mChildProductObject.getUnit().equalsIgnoreCase("litres")) {
            myViewHolder.txtQuntity.setText(mChildProductObject.getQuantity() + " L");
        } else {
            myViewHolder.txtQuntity.setText(mChildProductObject.getQuantity() + " " + mChildProductObject.getUnit());
        }

        myViewHolder.llBorderChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tapped row and rebinds every row, so the row_index block below
                // restyles old and new selections.
                row_index = position;
                notifyDataSetChanged();
                sIsSelected = true;
                AddToSubscriptionFragment.proChildId = mChildproductList.get(position).getPCI();
                // Uses whichever fragment's static total view is non-null, checking
                // AddToSubscriptionFragment first.
                if (AddToSubscriptionFragment.rlTotalAmt != null) {
                    AddToSubscriptionFragment.rlTotalAmt.setVisibility(View.VISIBLE);
                } else {
                    ActivePauseSubsDetFragment.rlTotalAmt.setVisibility(View.VISIBLE);
                }
                if (AddToSubscriptionFragment.tvQuantyCount != null) {
                    // Picking a new package resets the displayed count to 1.
                    AddToSubscriptionFragment.tvQuantyCount.setText("1");
                } else {
                    ActivePauseSubsDetFragment.tvQuantityCount.setText("1");
                }
                AddToSubscriptionFragment.quantity = mChildproductList.get(position).getQuantity();
                AddToSubscriptionFragment.pricePerUnit = mChildproductList.get(position).getPrice();

                AddToSubscriptionFragment.quantitySummary = String.valueOf(mChildproductList.get(position).getQuantity());
                // The summary callback runs only when creating a subscription, not when editing
                // one.
                if (!mIsEditSubscription) {
                    Session.getchangeSummary(AddToSubscriptionFragment.quantitySummary);
                }
            }
        });


        // Until some row has been selected, rows keep their layout's default style.
        if (sIsSelected) {
            if (row_index == position) {
                myViewHolder.llBorderChange.setBackground(mActivity.getResources().getDrawable(R.drawable.border_selected));
                myViewHolder.txtQuntity.setTextColor(mActivity.getResources().getColor(R.color.white));
                myViewHolder.txtUnit.setTextColor(mActivity.getResources().getColor(R.color.white));

                // Binding the selected row refreshes the shared unit name, selected value and
                // price text, so these follow every rebind.
                AddToSubscriptionFragment.childUnitName = mChildProductObject.getUnit();
                selectedItemValue = mChildproductList.get(position).getQuantity();
                if (AddToSubscriptionFragment.sTvPrice != null) {
                    AddToSubscriptionFragment.sTvPrice.setText(mChildProductObject.getPrice().toString());
                } else {
                    ActivePauseSubsDetFragment.sTvPrice.setText(mChildProductObject.getPrice().toString());
                }
            } else {
                myViewHolder.llBorderChange.setBackground(mActivity.getResources().getDrawable(R.drawable.border_green));
                myViewHolder.txtQuntity.setTextColor(mActivity.getResources().getColor(R.color.popup_heading));
                myViewHolder.txtUnit.setTextColor(mActivity.getResources().getColor(R.color.popup_heading));
            }
        }
    }


    @Override
    public int getItemCount() {
        return (mChildproductList.size());
    }

    @Override
    public void setAutoPackage(int mAutoPackageQuantity) {
        if (mChildproductList != null && mChildproductList.size() > 0) {
            // Starts at index 1, so the first option is never auto-selected. If several options
            // match, the last one wins, and each match triggers a full rebind.
            for (int i = 1; i < mChildproductList.size(); i++) {
                // Truncates the quantity before comparing, e.g. 2.5 matches an auto quantity of 2.
                if ((int) mChildproductList.get(i).getQuantity() == mAutoPackageQuantity) {
                    mGlobalPosition = i;
                    row_index = i;
                    notifyDataSetChanged();
                }
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtQuntity;
        private TextView txtUnit;
        private LinearLayout llBorderChange;

        public MyViewHolder(View view) {
            super(view);
            txtQuntity = view.findViewById(R.id.txt_chld_qnty);
            txtUnit = view.findViewById(R.id.txt_per_unit);
            llBorderChange = view.findViewById(R.id.ll_border_change);
        }
    }
}
