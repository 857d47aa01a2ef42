package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.transactionDetailsResponse.TransectionFinalResponse;
import com.renvera.user.utils.Utils;

/**
 * Lists the products of one transaction response, showing each item's name, formatted sub-price,
 * and quantity followed by its unit name and " (s)". The row count and every row come from
 * getProducts().getItems() of the response given to the constructor, so that response, its
 * products and its items must be non-null.
 */
public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.MyViewHolder> {

    private TransectionFinalResponse transectionFinalResponse;

    private Activity mActivity;


    //   -------Constructor------

    public TransactionDetailsAdapter(Activity mActivity, TransectionFinalResponse transectionFinalResponse) {
        this.transectionFinalResponse = transectionFinalResponse;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transactions_details, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {

        myViewHolder.mTvProductName.setText(transectionFinalResponse.getProducts().getItems().get(position).getName());
        // The sub-price is a boxed number converted to double before formatting.
        myViewHolder.mTvPrice.setText((Utils.getPriceFormatter(transectionFinalResponse.getProducts().getItems().get(position).getSub_price().doubleValue())));
        // Joins the quantity, a space, the unit name and " (s)"; a null unit name throws here.
        myViewHolder.mTvQuantity.setText(String.valueOf(transectionFinalResponse.getProducts().getItems().get(position).getQuantity()).toString()+" "+transectionFinalResponse.getProducts().getItems().get(position).getUnitName().toString()+ " (s)");
    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the item list, so onBindViewHolder's index lookups
        // stay within range.
        return transectionFinalResponse.getProducts().getItems().size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvPrice;
        private TextView mTvQuantity;
        private TextView mTvProductName;

        public MyViewHolder(View view) {
            super(view);

            mTvPrice = view.findViewById(R.id.txt_product_price);
            mTvQuantity = view.findViewById(R.id.txt_product_qty);
            mTvProductName = view.findViewById(R.id.txt_product_name);
        }
    }

}
