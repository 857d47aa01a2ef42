/*
 * Shows one card per scheduled subscription delivery from a list held by reference. Each bind
 * writes the product name with an optional child name, the quantity, time slot, price and image,
 * and joins the custom orders into an add-on line. It colours the status by comparing it to the
 * upcoming string and by checking for a reason. Tapping a card that has custom orders opens a
 * review screen for those orders and the entry's amount through Session's fragment transaction.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.ReviewOrderFragment;
import com.renvera.user.models.calanderApiResponseModify.MssCustomorder;
import com.renvera.user.models.calanderApiResponseModify.MssSubscription;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

public class CalenderEventsAdapter extends RecyclerView.Adapter<CalenderEventsAdapter.MyViewHolder> {

    /**
     * Read by position both when binding and in the click handler; getItemCount returns its size.
     */
    private List<MssSubscription> mEventList;
    private Activity mActivity;

    /**
     * View Holder for CalenderEvents
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView tvAddress,tv_productName, tv_quantity, txt_add_ons, tv_status, tv_price, tv_time;
        CardView cv_event;
        LinearLayout ll_addOns;
        ImageView ivArrow;

        public MyViewHolder(View view) {
            super(view);
            imgProduct=(ImageView) view.findViewById(R.id.img_product);
            tvAddress=(TextView) view.findViewById(R.id.tv_address);
            tv_productName = view.findViewById(R.id.tv_productName);
            tv_quantity = view.findViewById(R.id.tv_quantity);
            txt_add_ons = view.findViewById(R.id.tv_addOns);
            tv_status = view.findViewById(R.id.tv_status);
            tv_price = view.findViewById(R.id.tv_price);
            cv_event = view.findViewById(R.id.cv_event);
            tv_time = view.findViewById(R.id.tv_time);
            ll_addOns = view.findViewById(R.id.ll_addOns);
            ivArrow=(ImageView) view.findViewById(R.id.iv_arrow);
        }
    }


    /**
     * Constructor for CalenderEvents
     */
    public CalenderEventsAdapter(Activity mActivity, List<MssSubscription> mEventList) {
        this.mEventList = mEventList;
        this.mActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_calender, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MssSubscription subsc = mEventList.get(position);
        // With a child name the title reads "Product(Child)"; without one it shows only the
        // product name.
        if(subsc.getChild_name()!=null)
        {
            holder.tv_productName.setText(subsc.getProductName()+"(" + subsc.getChild_name()+")");
        }else {
            holder.tv_productName.setText(subsc.getProductName());
        }

        holder.tv_quantity.setText(" " + String.valueOf(subsc.getQuantity()));
        // Builds a comma-separated add-on line with no space after each comma, each entry written
        // as "name (child)", e.g. two orders give "Name1 (Child1),Name2 (Child2)".
        String sub = "";
        if (mEventList.get(position).getCustomorders() != null && mEventList.get(position).getCustomorders().size()>0 ) {
            for (int i = 0; i < mEventList.get(position).getCustomorders().size(); i++) {
                // An empty sub marks the first entry, so no leading comma is written.
                if (sub.equalsIgnoreCase("")) {
                    sub = mEventList.get(position).getCustomorders().get(i).getProductName()+" ("+ mEventList.get(position).getCustomorders().get(i).getChild_name()+")";
                } else {
                    sub = sub + "," + mEventList.get(position).getCustomorders().get(i).getProductName()+" ("+ mEventList.get(position).getCustomorders().get(i).getChild_name()+")";
                }
            }
            holder.txt_add_ons.setText(sub);
            holder.ll_addOns.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            // Hidden in this branch and made visible in the other, so a recycled row always
            // reflects its own add-ons.
            holder.ll_addOns.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.GONE);
        }
        holder.tv_time.setText(" " + subsc.getBetween());
        // Three cases are checked in order. A status equal to the upcoming string turns yellow.
        // Otherwise a null reason gives the accent colour, and any status with a reason turns red.
        // The equals check here is case-sensitive.
        if (subsc.getStatus() != null && subsc.getStatus().equals(mActivity.getResources().getString(R.string.txt_upcoming))) {
            holder.tv_status.setText(subsc.getStatus());
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.colorYellow));
        } else if (subsc.getReason() == null) {
            holder.tv_status.setText(subsc.getStatus());
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else {
            holder.tv_status.setText(subsc.getStatus());
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.red));
        }
        // With a null amount the price text is cleared.
        if(subsc.getAmount() != null){
            holder.tv_price.setText(Utils.getPriceFormatter(subsc.getAmount().doubleValue()));
        } else {
            holder.tv_price.setText("");
        }


        // The listener captures the position from this bind and reads the list again at tap time;
        // a card whose entry has no custom orders does nothing on tap.
        holder.cv_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MssCustomorder> list = mEventList.get(position).getCustomorders();
                if (list != null && list.size() > 0) {
                    Session.setFragmentTransaction(new ReviewOrderFragment(list,mEventList.get(position).getAmount()), "ReviewOrderFragment", Constants.REVIEW_ORDER, 1);
                }
            }
        });
        // With a null image no load is started.
        if(subsc.getImage() != null) {
            Utils.loadImageByGlideCategory(mActivity, holder.imgProduct, subsc.getImage());
        }
        if(mEventList.get(position).getAddresses()!=null)
        {
            // The address line is the upper-cased title, then " :- ", the address, " , " and the
            // location, e.g. "HOME :- street , area".
            holder.tvAddress.setText(mEventList.get(position).getAddresses().getTitle().toUpperCase()+" :- "+   mEventList.get(position).getAddresses().getAddress()+" , "+ mEventList.get(position).getAddresses().getLocation());
        }
    }

    @Override
    public int getItemCount() {
        return mEventList.size();
    }
}
