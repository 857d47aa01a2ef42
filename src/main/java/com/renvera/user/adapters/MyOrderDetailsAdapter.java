/*
 * Displays the line items of one order in a RecyclerView, each row showing a product's name,
 * quantity, total price and price per unit. The list is handed over once through the constructor.
 * onCreateViewHolder inflates the row layout and caches its four text views in a MyViewHolder.
 * onBindViewHolder then fills those views from the list entry at the row's position, and
 * getItemCount sets how many rows are bound.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.getOrderHistoryResponse.OrderItem;
import com.renvera.user.utils.Utils;

import java.util.List;

public class MyOrderDetailsAdapter extends RecyclerView.Adapter<MyOrderDetailsAdapter.MyViewHolder> {
    /**
     * Held by reference and read on every bind, so changes the caller makes to this list appear
     * only after the adapter is notified.
     */
    private final List<OrderItem> customOrderList;
    /**
     * Holds the holder from the most recent onCreateViewHolder call; binding uses the holder
     * passed in, not this field.
     */
    MyViewHolder subsMyViewHolder;
    private Activity mActivity;

    public MyOrderDetailsAdapter(Activity activity,List<OrderItem> customOrderList1) {
        this.mActivity =activity;
        this.customOrderList = customOrderList1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPerPrice;
        private TextView txtProductName;
        private TextView txtQuantity;
        private TextView txtSubTotalPrice;

        public MyViewHolder(View view) {
            super(view);
            this.txtPerPrice = view.findViewById(R.id.txt_per_price);
            this.txtProductName = view.findViewById(R.id.txt_product_name);
            this.txtQuantity = view.findViewById(R.id.txt_quantity);
            this.txtSubTotalPrice = view.findViewById(R.id.txt_subtotal);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        this.subsMyViewHolder = new MyViewHolder(itemView);
        return this.subsMyViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtProductName.setText((this.customOrderList.get(position)).getProductName());
        // Quantity is turned into text with toString, while both prices go through
        // Utils.getPriceFormatter for display.
        holder.txtQuantity.setText((this.customOrderList.get(position)).getQuantity().toString());
        holder.txtSubTotalPrice.setText( Utils.getPriceFormatter((this.customOrderList.get(position)).getPrice()) );
        holder.txtPerPrice.setText( Utils.getPriceFormatter((this.customOrderList.get(position)).getPricePerUnit()));
    }

    @Override
    public int getItemCount() {
        return this.customOrderList.size();
    }
}
