/*
 * Shows the shopping basket as a list of product rows, each with a name, a line price, a quantity
 * stepper and a delete button. Plus and minus taps change the row's quantity, save the product
 * through DatabaseHelper and adjust the basket total held in ShoppingBasketActivity's static text
 * view by one unit price. Removing an item recomputes that total from every remaining item. Delete
 * taps open a confirm dialog that passes the item and its position to the OnItemClickListener,
 * which decides what happens next; the adapter does not remove the item itself.
 */
package com.renvera.user.adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvera.user.R;
import com.renvera.user.activity.ShoppingBasketActivity;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.utils.Utils;
import com.renvera.user.utils.ValidateClass;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBasketAdapter extends RecyclerView.Adapter<ShoppingBasketAdapter.MyViewHolder> {

    private Context mContext;
    private List<AllCategoryProductsList> allCategoryProductsLists;
    private final OnItemClickListener listener;
    /**
     * One value shared by all rows; each plus or minus tap reloads it from that row's quantity
     * text before changing it.
     */
    private Double mManualQuantity;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Running basket total that remove() rebuilds from scratch before writing it to the activity's
     * total view.
     */
    private double mTotalSum = 0;
//   -------Constructor------

    public ShoppingBasketAdapter(Context mContext, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.allCategoryProductsLists = new ArrayList<>();
        mDatabaseHelper = new DatabaseHelper(mContext);
    }
    //    -------Remove every item from the list-----
    public void clear() {
        // Always takes index 0, so the list empties front to back; each removal recomputes the
        // total, which ends as "0.0".
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    //    ----Remove a single item from the list, update the basket total and notify about the changes in list----
    public void remove(AllCategoryProductsList product) {
        // Finds the product by equals(), so an item that is not in the list is ignored without
        // notifying anything.
        int position = allCategoryProductsLists.indexOf(product);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            mTotalSum = 0;
            // Sums quantity times child price over the remaining items, e.g. (2 × 50) and (1 × 30)
            // with the second removed gives 100.0.
            for (int i = 0; i < allCategoryProductsLists.size(); i++) {
                mTotalSum += allCategoryProductsLists.get(i).getQuantity() * allCategoryProductsLists.get(i).getProductChildPrice();
            }
            // The total is written into the activity's static view, which the plus and minus
            // handlers later parse back with Double.valueOf.
            ShoppingBasketActivity.txtAllItemsTotalPrice.setText(String.valueOf(mTotalSum));

            notifyDataSetChanged();
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, allCategoryProductsLists.size());
        }
    }

    public AllCategoryProductsList getItem(int i) {
        return allCategoryProductsLists.get(i);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_basket, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {

        mTotalSum = 0;

        // The position is captured at bind time, and the delete handler uses it to look the item
        // up again when the dialog is confirmed.
        final int listPosition=position;

        final AllCategoryProductsList all_categories_product_list = allCategoryProductsLists.get(position);

        myViewHolder.txtProductQty.setText(String.valueOf(all_categories_product_list.getQuantity()));



        // A category name, when present, prefixes the product name in brackets; e.g. "Milk",
        // "Toned", 500, "ml" gives "Milk(Toned) -500ml".
        if (all_categories_product_list.getCategoryName() != null && !all_categories_product_list.getCategoryName().isEmpty()) {

            // Child products show their package quantity before the unit, and all other products
            // show a fixed "1", e.g. "Toned - 1ml".
            if (all_categories_product_list.getChildProductId() > 0) {

                myViewHolder.txtProductName.setText(all_categories_product_list.getCategoryName() + "(" + all_categories_product_list.getName() + ")" + " -" + all_categories_product_list.getPackageQuantity() + all_categories_product_list.getChildProductUnitName());
            } else {
                myViewHolder.txtProductName.setText(all_categories_product_list.getCategoryName() + "("+all_categories_product_list.getName()+")"+ " - " + "1" + all_categories_product_list.getChildProductUnitName());
            }

        } else {
            if (all_categories_product_list.getChildProductId() > 0) {
                myViewHolder.txtProductName.setText(all_categories_product_list.getName() + " -" + all_categories_product_list.getPackageQuantity() + all_categories_product_list.getChildProductUnitName());
            } else {
                myViewHolder.txtProductName.setText(all_categories_product_list.getName() + " - " + "1" + all_categories_product_list.getChildProductUnitName());
            }
        }
        // The row shows the line total, quantity times unit price, not the unit price; it is also
        // kept in the holder so the minus handler can step down from it.
        double totalPrice = all_categories_product_list.getQuantity() * all_categories_product_list.getProductChildPrice();
        myViewHolder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(totalPrice));
        myViewHolder.mTotalAmount = totalPrice;

        // Builds the image address from a fixed base plus the product's image path and shows the
        // app icon drawable if loading fails.
        Glide.with(mContext).load("https://images.example/" + all_categories_product_list.getImage()).error(R.drawable.cremeway_app_icon).into(myViewHolder.ivProductImage);

        myViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeleteDialog(listPosition);
            }
        });

        myViewHolder.ivPlusQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the quantity back from the view text, so the view is the source of truth,
                // e.g. "2.0" becomes 3.0.
                mManualQuantity = Double.valueOf(myViewHolder.txtProductQty.getText().toString());
                mManualQuantity += 1;
                myViewHolder.txtProductQty.setText(String.valueOf(mManualQuantity));
                double mIncrementedPrice = ValidateClass.incrementPrice(all_categories_product_list.getProductChildPrice(), mManualQuantity);
                myViewHolder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(mIncrementedPrice));
                // Adds exactly one unit price to the displayed basket total, e.g. "150.0" plus 50
                // gives "200.0", without recomputing it from the list.
                String allItemsTotalPrice = ShoppingBasketActivity.txtAllItemsTotalPrice.getText().toString();
                Double convertedAllItemsTotalPrice = Double.valueOf(allItemsTotalPrice);
                convertedAllItemsTotalPrice = convertedAllItemsTotalPrice + all_categories_product_list.getProductChildPrice();
                ShoppingBasketActivity.txtAllItemsTotalPrice.setText(String.valueOf(convertedAllItemsTotalPrice));
                // Updates the model and saves it, so a later rebind or remove() sees the new
                // quantity.
                all_categories_product_list.setQuantity(mManualQuantity);
                mDatabaseHelper.updateProduct(all_categories_product_list);
                myViewHolder.mTotalAmount = mIncrementedPrice;
            }
        });

        myViewHolder.ivMinusQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mManualQuantity = Double.parseDouble(myViewHolder.txtProductQty.getText().toString());
                // Quantities at or below 1 ignore the tap, so this button never takes a row below
                // one unit; deletion goes through the dialog instead.
                if (mManualQuantity > 1) {
                    mManualQuantity -= 1;
                    myViewHolder.txtProductQty.setText(String.valueOf(mManualQuantity));
                    // Passes the row's current line total, not the new quantity, to derive the
                    // decremented price.
                    double mDecrementPrice = ValidateClass.decrementPrice(all_categories_product_list.getProductChildPrice(), myViewHolder.mTotalAmount);
                    myViewHolder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(mDecrementPrice));
                    String allItemsTotalPrice = ShoppingBasketActivity.txtAllItemsTotalPrice.getText().toString();
                    Double convertedAllItemsTotalPrice = Double.valueOf(allItemsTotalPrice);
                    // Subtracts one unit price from the displayed total, mirroring the plus
                    // handler.
                    convertedAllItemsTotalPrice = convertedAllItemsTotalPrice - all_categories_product_list.getProductChildPrice();
                    ShoppingBasketActivity.txtAllItemsTotalPrice.setText(String.valueOf(convertedAllItemsTotalPrice));

                    all_categories_product_list.setQuantity(mManualQuantity);
                    mDatabaseHelper.updateProduct(all_categories_product_list);
                    myViewHolder.mTotalAmount = mDecrementPrice;
                }
            }
        });

        // Both branches hide the cash-delivery row and the charges text while still filling the
        // text with the activity's delivery message.
        if (position == getItemCount() - 1) {
            myViewHolder.llCashDelivery.setVisibility(View.GONE);
            myViewHolder.textcharges.setVisibility(View.GONE);
            myViewHolder.textcharges.setText(ShoppingBasketActivity.deliveryMsg);
        } else {
            myViewHolder.llCashDelivery.setVisibility(View.GONE);
            myViewHolder.textcharges.setVisibility(View.GONE);
            myViewHolder.textcharges.setText(ShoppingBasketActivity.deliveryMsg);
        }

    }

    private void openDeleteDialog(final int mPosition) {

        try {
            // Builds a translucent, untitled dialog and dims what is behind it to 70%.
            final Dialog mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
            mLayoutParams.dimAmount = 0.7f;
            mDialog.getWindow().setAttributes(mLayoutParams);
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Back press can cancel the dialog, but touching outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);

            TextView txtYes = mDialog.findViewById(R.id.tv_yes);
            TextView txtNo = mDialog.findViewById(R.id.tv_no);



            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Dismisses the dialog first, then gives the item and its bind-time position
                    // to the listener.
                    listener.onItemClick(allCategoryProductsLists.get(mPosition), mPosition);
                }
            });


            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds items one by one, so each is announced as a separate insertion at the end.
     */
    public void addAll(List<AllCategoryProductsList> products) {
        for (AllCategoryProductsList product : products) {
            add(product);
        }

    }

    public void add(AllCategoryProductsList mCities) {
        allCategoryProductsLists.add(mCities);
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return (allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0);
    }


    /**
     * Receives the item and its position when a delete is confirmed, or when a whole row is tapped
     * through bind().
     */
    public interface OnItemClickListener {
        void onItemClick(AllCategoryProductsList item, int mPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSpinner;
        private ImageView ivProductImage;
        private TextView txtAdd;
        private TextView txtProductName;
        private TextView txtProductChildQtyAndUnit;
        private TextView txtProductQty;
        private TextView txtProductPricePerUnit;
        private ImageView ivDelete;
        private ImageView ivMinusQty;
        private ImageView ivPlusQty;
        private TextView txtTest;
        private LinearLayout llCashDelivery;
        private TextView textcharges;
        /**
         * The row's current line total, set on bind and replaced by each plus or minus tap.
         */
        double mTotalAmount;

        public MyViewHolder(View view) {
            super(view);

            textcharges = view.findViewById(R.id.txt_delivery_charges);
            llCashDelivery = view.findViewById(R.id.ll_cash_delivery);
            ivDelete = view.findViewById(R.id.iv_delete);
            ivMinusQty = view.findViewById(R.id.img_minus_quantity);
            ivPlusQty = view.findViewById(R.id.img_add_quantity);
            ivSpinner = view.findViewById(R.id.iv_spinner);
            txtAdd = view.findViewById(R.id.txt_add);
            ivProductImage = view.findViewById(R.id.iv_product_img);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtProductPricePerUnit = view.findViewById(R.id.txt_product_price);
            txtTest = view.findViewById(R.id.test);
            txtProductQty = view.findViewById(R.id.txt_product_qty);
            txtProductChildQtyAndUnit = view.findViewById(R.id.txt_product_child_qty_and_unit);
        }

        /**
         * Makes the whole row forward taps to the given listener with the item and index captured
         * here.
         */
        public void bind(final AllCategoryProductsList item, final OnItemClickListener listener, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, index);
                }
            });
        }
    }

}
