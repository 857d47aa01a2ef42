/*
 * Lists the variants of one product within a category and opens the subscription screen for the
 * tapped variant. Binding shows each variant as "name(variant)" with its image, raw and formatted
 * price, quantity with unit, and id. The row click set in the holder constructor reads the current
 * adapter position and passes the variant id to AddToSubscriptionFragment, together with the
 * product id, category id, category name and name held by the adapter. clear and remove edit the
 * list in place and notify the RecyclerView for each removed row.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.AddToSubscriptionFragment;
import com.renvera.user.models.productCategoriesListFinalResponse.ProductChild;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

public class CategoriesChildListAdapter extends RecyclerView.Adapter<CategoriesChildListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so clear and remove also change the caller's list.
     */
    private List<ProductChild> allCategoryProductsLists;
    private String mCategoryName;
    private int mCategoryId;
    private String name;
    /**
     * Passed unchanged to the fragment on every row tap.
     */
    int productId;


    public CategoriesChildListAdapter(Context context, List<ProductChild> allCategoryProductsList,
                                      String name, int categoryId, String categoryName, boolean selectable, int productId) {
        this.mContext = context;
        this.mCategoryName = categoryName;
        this.mCategoryId = categoryId;
        this.allCategoryProductsLists = allCategoryProductsList;
        this.name = name;
        this.productId = productId;
    }

    public void clear() {
        // Removes index 0 until the list is empty, sending one notifyItemRemoved(0) per row; a
        // null list ends the loop at once because getItemCount returns 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void remove(ProductChild item) {
        // indexOf matches by equals, so the first equal item is removed; an item not in the list
        // is ignored and nothing is notified.
        int position = allCategoryProductsLists.indexOf(item);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ProductChild getItem(int position) {
        return allCategoryProductsLists.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTestChildId, txtAdd, txtProductName, txtProductPricePerUnit, txtTest, txtProductQty, txtProductChildQtyAndUnit;
        private ImageView ivProductImage;


        public MyViewHolder(View v) {
            super(v);
            txtTestChildId = v.findViewById(R.id.test_child_id);
            txtAdd = v.findViewById(R.id.txt_add);
            ivProductImage = v.findViewById(R.id.iv_product_img);
            txtProductName = v.findViewById(R.id.txt_product_name);
            txtProductPricePerUnit = v.findViewById(R.id.txt_product_price);
            txtTest = v.findViewById(R.id.test);
            txtProductQty = v.findViewById(R.id.txt_product_qty);
            txtProductChildQtyAndUnit = v.findViewById(R.id.txt_product_child_qty_and_unit);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is not bound to a current item, e.g. its row
                    // was just removed, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ProductChild products = allCategoryProductsLists.get(position);
                    Session.setFragmentTransaction(new AddToSubscriptionFragment(products.getId(), productId,
                            mCategoryId, mCategoryName, name, false), "Addtofragment", "Milk", 1);
                }
            });
        }

        public void bind(ProductChild item, OnItemClickListener listener, int position) {
            // Replaces the click listener set in the constructor with one that reports this item
            // and position to the given listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ProductChild item, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_child_category_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ProductChild productChild = allCategoryProductsLists.get(position);

        holder.txtProductName.setText(name + "(" + productChild.getName() + ")");

        // The image path is appended to a fixed base address; a failed load shows the app icon.
        Glide.with(mContext)
                .load("https://assets.example/" + productChild.getImage())
                .error(R.drawable.cremeway_app_icon)
                .into(holder.ivProductImage);


        // txtTest gets the raw price through String.valueOf, while txtProductPricePerUnit gets the
        // formatted one.
        holder.txtTest.setText(String.valueOf(productChild.getPrice()));
        holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(productChild.getPrice()));
        // getUnit() must be non-null here.
        holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(productChild.getQuantity()) + " " +
                productChild.getUnit().getName());
        holder.txtTestChildId.setText(String.valueOf(productChild.getId()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0;
    }


}
