/*
 * Shows a customer's subscriptions as cards. Each card holds the product name with an optional
 * child name, the quantity and package, the repeat schedule, the status, a start day and month,
 * the delivery address and the total price. The status selects one of three looks: active, paused,
 * or any other value. Tapping a card opens a details fragment for that subscription and passes
 * along the screen type given to the constructor.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.ActivePauseSubsDetFragment;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ActiveSubsAdapter extends RecyclerView.Adapter<ActiveSubsAdapter.MyViewHolder> {

    private List<SubscriptionsList> mActiveSubsDataList;
    private Activity mActivity;
    /**
     * Passed unchanged to the details fragment when a card is tapped.
     */
    String typeScreen;

    public ActiveSubsAdapter(Activity mActivity, List<SubscriptionsList> mActiveSubsList,String subtype) {
        this.mActiveSubsDataList = mActiveSubsList;
        this.mActivity = mActivity;
        this.typeScreen=subtype;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvAddress;
        private TextView mTvProductName;
        private TextView mTvPrice;
        private ImageView imgProduct;
        private TextView mTvQuantity;
        private TextView mTvSchedule;
        private TextView mTvStatus;
        private TextView mTvStartDate;
        private CardView cv_root;
        private ImageView ivActivePause;
        /**
         * The colours and icon are read from the layout when the holder is built. A recycled row
         * can then be put back to its original look after the paused or other branch has changed
         * them.
         */
        private ColorStateList defaultStatusColors;
        private Drawable defaultActivePauseIcon;
        public MyViewHolder(View view) {
            super(view);
            mTvAddress = view.findViewById(R.id.tv_address);
            mTvProductName = view.findViewById(R.id.tv_productName);
            imgProduct = view.findViewById(R.id.img_product);
            mTvQuantity = view.findViewById(R.id.tv_quantity);
            mTvSchedule = view.findViewById(R.id.tv_schedule);
            mTvStatus = view.findViewById(R.id.tv_status);
            mTvStartDate = view.findViewById(R.id.txt_start_date);
            mTvPrice = view.findViewById(R.id.tv_price);
            cv_root = view.findViewById(R.id.cv_root);
            ivActivePause = view.findViewById(R.id.iv_act_pause);
            defaultStatusColors = mTvStatus.getTextColors();
            defaultActivePauseIcon = ivActivePause.getDrawable();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription_active, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SubscriptionsList activeSubsData = mActiveSubsDataList.get(position);

        // A child name, when present, is shown in brackets after the product name; for example,
        // "Milk" with child "Toned" gives "Milk(Toned)".
        if(null!=activeSubsData.getChild_name() && !activeSubsData.getChild_name().isEmpty()) {
            holder.mTvProductName.setText(activeSubsData.getProductName()+"(" + activeSubsData.getChild_name()+ ")");
        }
        else{
            holder.mTvProductName.setText(activeSubsData.getProductName());
        }
        if(activeSubsData.getImage()!=null){
            Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), holder.imgProduct, activeSubsData.getImage());
        }
        // A child package of 0 shows the quantity and unit, for example "2 Litre". Otherwise the
        // package goes in brackets: quantity 2, package 500 and unit ml give "2( 500 ml )".
        if (activeSubsData.getChild_package()==0) {
            holder.mTvQuantity.setText(activeSubsData.getProductQuantity() + " " + activeSubsData.getUnitName().toString());
        }
        else{
            holder.mTvQuantity.setText(activeSubsData.getProductQuantity()+"( "+activeSubsData.getChild_package() + " " + activeSubsData.getUnitName().toString()+" )");
        }
        // The alternate schedule gets the day suffix appended; any other schedule is shown as
        // given.
        if (activeSubsData.getRepeatOn().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_alternate))) {
            holder.mTvSchedule.setText(activeSubsData.getRepeatOn() + mActivity.getResources().getString(R.string.txt_day));
        } else {
            holder.mTvSchedule.setText(activeSubsData.getRepeatOn());
        }
        // These defaults leave the start date line untouched when there is no start date, because
        // each status branch checks month first.
        String[] dateTime = new String[0];
        String month = null;

        if (activeSubsData.getStartdate() != null) {
            // Keeps the part before "T" and splits it on "-". Index 1 must parse as a month number
            // from 1 to 12 for the lookup below.
            dateTime = activeSubsData.getStartdate().toString().split("T")[0].toString().split("-");

            Calendar calendar = Calendar.getInstance();
            // The day is set to 1 before the month changes. A current day such as 31 then cannot
            // roll the calendar into the next month when the target month is shorter.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Gives the full month name; the label later keeps only its first three letters.
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
            calendar.set(Calendar.MONTH, Integer.valueOf(dateTime[1].toString()) - 1);
             month = month_date.format(calendar.getTime());
        }
        // Active status uses the primary colour and the layout's icon. Paused status keeps the
        // original colours and shows a play icon. Any other status turns red, shows a stop icon,
        // and drops the "started" prefix from the date.
        if (activeSubsData.getSubscriptionstatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_active))) {
            holder.mTvStatus.setText(activeSubsData.getSubscriptionstatus());
            holder.mTvStatus.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            holder.ivActivePause.setImageDrawable(holder.defaultActivePauseIcon);
            if (month != null)
                holder.mTvStartDate.setText(mActivity.getResources().getString(R.string.txt_started)+" "+ dateTime[0].toString() + " " + month.substring(0, 3));

        } else if(activeSubsData.getSubscriptionstatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_paused))){
            holder.mTvStatus.setText(activeSubsData.getSubscriptionstatus());
            holder.ivActivePause.setImageResource(R.drawable.active_play);
            holder.mTvStatus.setTextColor(holder.defaultStatusColors);
            if (month != null)
                holder.mTvStartDate.setText(mActivity.getResources().getString(R.string.txt_started)+" "+ dateTime[0].toString() + " "  + month.substring(0, 3));
        }
        else{
            holder.mTvStatus.setText(activeSubsData.getSubscriptionstatus());
            holder.ivActivePause.setImageResource(R.mipmap.stop_subscription);
            holder.mTvStatus.setTextColor(mActivity.getResources().getColor(R.color.red));
            if (month != null)
                holder.mTvStartDate.setText(dateTime[0].toString() + " "  + month.substring(0, 3));
        }
        if (activeSubsData.getAddresses() != null) {
            holder.mTvAddress.setText(activeSubsData.getAddresses().getTitle().toUpperCase() + " :- " + activeSubsData.getAddresses().getAddress() + " , " + activeSubsData.getAddresses().getLocation());
        }
        holder.mTvPrice.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));
        // The tapped card's own subscription is captured, so each card opens its own details.
        holder.cv_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setFragmentTransaction(new ActivePauseSubsDetFragment(activeSubsData,typeScreen), "SubscriptionDetails", Constants.SUBSCRIPTION_REVIEW, 1);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mActiveSubsDataList.size();
    }

}
