/*
 * Shows recommended products as rows with a name, a price per unit followed by the unit's name,
 * and an image loaded from the image host. Each bind also sets a click listener on the name. That
 * listener opens AddToNexDeliverytFragment for the row's product through
 * Session.setFragmentTransaction, titled with the ADD_TO_NEXT string.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.AddToNexDeliverytFragment;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.MyViewHolder>{

        public Context mContext;
/**
 * Read by position on every bind; it must be non-null because getItemCount calls size on it.
 */
List<Product> mRecomandedItemResponses;
public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView textViewName,txtItemPrice;
    LinearLayout ll_main;
    ImageView imageViewIcon;

    public MyViewHolder(View view) {
        super(view);
        txtItemPrice = view.findViewById(R.id.tv_item_price);
        textViewName = view.findViewById(R.id.tv_product_name);
        imageViewIcon = view.findViewById(R.id.iv_recommanded);
        ll_main = view.findViewById(R.id.ll_main);
    }
}

    public RecommendedAdapter(Context mContext, List<Product> mRecomandedItemResponses) {
    this.mContext = mContext;
    this.mRecomandedItemResponses = mRecomandedItemResponses;
}

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recommanded_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
    // Final so that the click listener set below captures this row's product.
    final Product mProducts = mRecomandedItemResponses.get(position);
    TextView textViewName = holder.textViewName;
    ImageView imageViewIcon = holder.imageViewIcon;
    TextView txtItemPrice = holder.txtItemPrice;
    textViewName.setText(mRecomandedItemResponses.get(position).getName());
    // The text is the formatted price, then " /" and the unit name, as in " /litre"; getUnit and
    // its name must both be non-null.
    txtItemPrice.setText(Utils.getPriceFormatter(mRecomandedItemResponses.get(position).getPricePerUnit())+" /"+
            mRecomandedItemResponses.get(position).getUnit().getName().toString());

        // A product without an image clears the recycled holder's previous image.
        if (mProducts.getImage() != null && !mProducts.getImage().isEmpty()) {        Glide.with(mContext)
                .load("https://images.example/" + mProducts.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .dontAnimate()
                .into(imageViewIcon);
    } else {
        // Clearing cancels any pending Glide load for this view, so an earlier product's image
        // cannot arrive after the view has been blanked.
        Glide.clear(imageViewIcon);
        imageViewIcon.setImageDrawable(null);
    }
            // Tapping the name opens the add-to-next-delivery screen for this product.
            textViewName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener replaces the earlier listener on each bind, so a recycled
                    // row opens the product it currently shows.
                    Session.setFragmentTransaction(new AddToNexDeliverytFragment(mProducts), "AddToNexDeliverytFragment", mContext.getString(R.string.ADD_TO_NEXT), 1);
                }
            });

}

    @Override
    public int getItemCount() {
        return mRecomandedItemResponses.size();
    }
}
