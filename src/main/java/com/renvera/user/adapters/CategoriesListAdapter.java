/*
 * Shows a list of category products, where each row is either a nested list of child variants or a
 * single product with a quantity stepper and price. Rows come in through addAll, add or
 * updateList, and clear removes them one at a time. The add button builds a product record from
 * the row's text views and the adapter's child fields, and stores it through DatabaseHelper. It
 * then recounts the stored rows and writes the basket count and total into static views on
 * MainActivity. The plus and minus buttons rewrite the quantity and price text, and tapping a row
 * opens AddToSubscriptionFragment with the category id and name that addAll stored.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.fragments.OtherFragments.AddToSubscriptionFragment;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.productCategoriesListFinalResponse.ProductChild;
import com.renvera.user.models.productCategoriesListFinalResponse.Unit;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.renvera.user.utils.ValidateClass;

import java.util.ArrayList;
import java.util.List;

public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.MyViewHolder> {

    /**
     * When true, the add handler takes the child id, quantity, price and unit from the child
     * fields below instead of from the row's first child, and then resets this flag to false.
     */
    public boolean isChildProductSelected = false;
    /**
     * Static, so one value is shared by every instance; when true, the add handler raises the
     * quantity of matching stored rows instead of showing the added toast.
     */
    public static boolean isChildIdAdded;
    private List<AllCategoryProductsList> allCategoryProductsLists;
    List<AllCategoryProductsList> moveResults;
    private Context mContext;
    AllCategoryProductsList allCategoryProduct;
    /**
     * Read by the add handler as the id, quantity, unit price and unit name of the chosen child
     * variant.
     */
    private Integer childProductId;
    private double childProductQty;
    private double childPricePerUnit;
    private String childUnitName;
    /**
     * Scratch values shared by all rows; each plus or minus click reloads them from that row's
     * quantity text before changing them.
     */
    private Double quantity;
    private Double manualQuantity;
    /**
     * Reset to zero before every recount, so the total never carries over from an earlier click.
     */
    private double basketTotalPrice = 0;
    /**
     * Set by addAll; passed to child adapters and the subscription fragment, and checked before
     * the basket views are shown.
     */
    private int mCategoryId;
    private String mCategoryName;
    private final DatabaseHelper db;
    /**
     * Snapshot of the stored products, taken right after each add.
     */
    private List<AllCategoryProductsList> dbAllProducts;

    /**
     * Starts with an empty list, so getItemCount is zero until rows are added.
     */
    public CategoriesListAdapter(Context context) {
        mContext = context;
        allCategoryProductsLists = new ArrayList<>();
        db = new DatabaseHelper(mContext);
    }

    /**
     * Removes the first row until none are left, notifying one removal at a time; an empty list
     * skips the loop.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * indexOf uses equals and finds only the first match; an item that is not in the list is
     * ignored without a notification.
     */
    public void remove(AllCategoryProductsList mc) {
        int position = allCategoryProductsLists.indexOf(mc);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The position must lie inside the current list, because List.get throws otherwise.
     */
    public AllCategoryProductsList getItem(int position) {
        return allCategoryProductsLists.get(position);
    }

    @Override
    public CategoriesListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        return new CategoriesListAdapter.MyViewHolder(view);
    }

    /**
     * Keeps the given list itself, so later add and remove calls change the caller's list; the
     * whole list is then rebound.
     */
    public void updateList(List<AllCategoryProductsList> list) {
        allCategoryProductsLists = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Held in a field rather than a local, so after binding it points at the last row bound;
        // the plus and minus handlers read their own row instead.
        allCategoryProduct = allCategoryProductsLists.get(position);
        holder.txtProductName.setText(allCategoryProduct.getName());
        // Glide loads the image name appended to a fixed base URL, and shows the app icon if the
        // load fails.
        Glide.with(this.mContext)
                .load("https://media-bucket.example/" + allCategoryProduct.getImage())
                .error(R.drawable.cremeway_app_icon)
                .into(holder.ivProductImage);

        // A flag of exactly 1 shows the nested child list and hides the single-product layout; any
        // other value does the reverse.
        if (allCategoryProduct.getIsConfigurable() == 1) {
            holder.rv_child_product.setVisibility(View.VISIBLE);
            holder.ll_main_pro.setVisibility(View.GONE);
            // A fresh child adapter is built on each bind, and only when the product has at least
            // one child.
            if (allCategoryProduct.getProductChildren().size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                holder.rv_child_product.setLayoutManager(mLayoutManager);
                holder.rv_child_product.setNestedScrollingEnabled(false);
                holder.rv_child_product.setItemAnimator(new DefaultItemAnimator());
                CategoriesChildListAdapter categoriesChildListAdapter = new CategoriesChildListAdapter(mContext, allCategoryProduct.getProductChildren(),
                        allCategoryProduct.getName(), mCategoryId, mCategoryName, false, allCategoryProduct.getId());
                holder.rv_child_product.setAdapter(categoriesChildListAdapter);

            }
        } else {
            holder.rv_child_product.setVisibility(View.GONE);
            holder.ll_main_pro.setVisibility(View.VISIBLE);
            // The add handler parses this text with Double.valueOf, so the formatter's output has
            // to stay a plain number.
            holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProduct.getPricePerUnit()));
            holder.txtProductChildQtyAndUnit.setText("1 " + allCategoryProduct.getUnit().getName());
            // txtTest keeps the unformatted unit price, which the plus and minus handlers use as
            // their base price.
            holder.txtTest.setText(String.valueOf(allCategoryProduct.getPricePerUnit().toString()));
        }


        // Reads the product through the position captured when this row was bound, and reads the
        // quantity and price from this holder's views.
        holder.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCategoryProductsList dbProduct = new AllCategoryProductsList();
                ProductChild childDbProduct = new ProductChild();
                List<ProductChild> dbProductChildList = new ArrayList<>();
                Unit dbUnitList = new Unit();
                dbProduct.setId(allCategoryProductsLists.get(position).getId());
                dbProduct.setVendorId((Integer) new Session(mContext).getPrefrences(Constants.VENDOR_ID, 0));
                dbProduct.setName(allCategoryProductsLists.get(position).getName());
                // The stored total is the price currently shown, which the plus and minus buttons
                // have already scaled.
                dbProduct.setProdutTotalPrice(Double.valueOf(holder.txtProductPricePerUnit.getText().toString()));
                dbProduct.setPricePerUnit(childPricePerUnit);
                dbProduct.setQuantity(Double.valueOf(holder.txtProductQty.getText().toString()));
                dbProduct.setImage(allCategoryProductsLists.get(position).getImage());
                // A product with children is stored with a one-entry child list, which is also
                // serialized to JSON with Gson.
                if (allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                    childDbProduct.setId(childProductId);
                    childDbProduct.setPrice(Double.valueOf(holder.txtProductPricePerUnit.getText().toString()));
                    childDbProduct.setQuantity(childProductQty);
                    dbUnitList.setName(allCategoryProductsLists.get(position).getUnit().getName());
                    dbProductChildList.add(childDbProduct);
                    dbProduct.setProductChildren(dbProductChildList);
                    childDbProduct.setUnit(dbUnitList);
                    Gson gson = new Gson();
                    String json = gson.toJson(dbProductChildList);
                    dbProduct.setDbProductChildern(json);

                    // With no explicit selection, the first child's id, quantity, unit and price
                    // are stored.
                    if (!isChildProductSelected) {
                        dbProduct.setChildProductId(allCategoryProductsLists.get(position).getProductChildren().get(0).getId());
                        dbProduct.setChildProductQty(allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity());
                        dbProduct.setChildProductUnitName(allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName());
                        dbProduct.setProductChildPrice(allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice());
                    } else {
                        isChildProductSelected = false;
                        dbProduct.setChildProductId(childProductId);
                        dbProduct.setChildProductQty(childProductQty);
                        dbProduct.setProductChildPrice(childPricePerUnit);
                        dbProduct.setChildProductUnitName(childUnitName);

                    }
                    db.createProductTable(dbProduct);
                } else {
                    dbProduct.setName(allCategoryProductsLists.get(position).getName());
                    dbProduct.setProdutTotalPrice(Double.valueOf(holder.txtProductPricePerUnit.getText().toString()));
                    dbProduct.setPricePerUnit(childPricePerUnit);
                    dbProduct.setImage(allCategoryProductsLists.get(position).getImage());
                    dbProduct.setChildProductId(allCategoryProductsLists.get(position).getId());
                    dbProduct.setChildProductQty(Double.valueOf(holder.txtProductQty.getText().toString()));
                    dbProduct.setChildProductUnitName(allCategoryProductsLists.get(position).getUnit().getName());
                    dbProduct.setProductChildPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                    db.createProductTable(dbProduct);
                }
                dbAllProducts = db.getAllProducts();
                // Each stored row whose child id matches as a case-insensitive string is updated,
                // and each match shows its own toast. For example, a stored quantity of 2 becomes
                // 3, taken from the stored row and not from the quantity on screen.
                if (!isChildIdAdded) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.txt_add_cart), Toast.LENGTH_SHORT).show();
                } else {
                    for (int j = 0; j < dbAllProducts.size(); j++) {
                        if (dbAllProducts.get(j).getChildProductId().toString().equalsIgnoreCase(dbProduct.getChildProductId().toString())) {
                            dbProduct.setChildProductId(childProductId);
                            dbProduct.setQuantity(dbAllProducts.get(j).getQuantity() + 1);
                            db.updateProduct(dbProduct);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.txt_cart_qun), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // The basket views are shown only when at least one product is stored and the
                // category id is not 90.
                if (db.getAllProducts().size() > 0 && mCategoryId != 90) {
                    MainActivity.llViewBasket.setVisibility(View.VISIBLE);
                    MainActivity.sFlBasket.setVisibility(View.VISIBLE);
                    MainActivity.sTxtBasketCount.setText(String.valueOf(dbAllProducts.size()));
                    // This second write re-queries the database and replaces the count set on the
                    // line above.
                    MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
                    MainActivity.sTxtTotalItems.setText(String.valueOf(db.getAllProducts().size()));
                    basketTotalPrice = 0;
                    // The total is the sum of quantity times child price. For example, rows (2,
                    // 30) and (1.5, 40) give 60 + 60 = 120. Each step queries the database again.
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        basketTotalPrice = basketTotalPrice + (db.getAllProducts().get(i).getQuantity() * db.getAllProducts().get(i).getProductChildPrice());
                    }

                    // Written as a raw double string, without the price formatter.
                    MainActivity.sTxtTotalPrice.setText(String.valueOf(basketTotalPrice));
                } else {
                    MainActivity.llViewBasket.setVisibility(View.GONE);
                    MainActivity.sFlBasket.setVisibility(View.GONE);
                }

            }
        });
        holder.ivPlusQty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Products with children step by 1 (for example "1.0" becomes "2.0"), others by
                // 0.5 ("1.0" becomes "1.5"). The new price comes from incrementPrice, using the
                // base price and the new quantity.
                if (allCategoryProductsLists.get(position).getProductChildren() != null && allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                    manualQuantity = Double.valueOf(holder.txtProductQty.getText().toString());
                    manualQuantity = manualQuantity + 1;
                    holder.txtProductQty.setText(String.valueOf(manualQuantity));
                    holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(ValidateClass.incrementPrice(Double.valueOf(holder.txtTest.getText().toString()),
                            Double.valueOf(manualQuantity))));
                } else {
                    manualQuantity = Double.valueOf(holder.txtProductQty.getText().toString());
                    manualQuantity = manualQuantity + 0.5;
                    holder.txtProductQty.setText(String.valueOf(manualQuantity));
                    quantity = manualQuantity;
                    holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(ValidateClass.incrementPrice(Double.valueOf(holder.txtTest.getText().toString()),
                            Double.valueOf(quantity))));
                }
            }
        });
        holder.ivMinusQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantities of 1 or less are left unchanged, so stepping down stops at 1.
                // Otherwise the price comes from decrementPrice, using the base price and the
                // price currently shown.
                if (allCategoryProductsLists.get(position).getProductChildren() != null && allCategoryProductsLists.get(position).getProductChildren() != null
                        && allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                    manualQuantity = Double.parseDouble(holder.txtProductQty.getText().toString());
                    if (manualQuantity <= 1) {
                    } else {
                        manualQuantity = manualQuantity - 1;
                        holder.txtProductQty.setText(String.valueOf(manualQuantity));
                        quantity = manualQuantity;
                        holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(ValidateClass.decrementPrice(Double.valueOf(holder.txtTest.getText().toString()),
                                Double.valueOf(holder.txtProductPricePerUnit.getText().toString()))));
                    }
                } else {
                    manualQuantity = Double.parseDouble(holder.txtProductQty.getText().toString());
                    if (manualQuantity <= 1) {
                    } else {
                        // For example, 1.5 becomes 1.0; the base price is halved before it is
                        // passed (40 becomes 20.0), to match the half step.
                        manualQuantity = manualQuantity - 0.5;
                        holder.txtProductQty.setText(String.valueOf(manualQuantity));
                        quantity = manualQuantity;
                        holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(ValidateClass.decrementPrice(Double.valueOf(holder.txtTest.getText().toString()) * 0.5,
                                Double.valueOf(holder.txtProductPricePerUnit.getText().toString()))));
                    }
                }
            }
        });
    }

    /**
     * The category id and name are stored before any row is added, so every bind sees them; each
     * item is appended with its own insert notification.
     */
    public void addAll(List<AllCategoryProductsList> result, int categoryId, String categoryName) {
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        moveResults = result;
        for (AllCategoryProductsList item : moveResults) {
            add(item);
        }
    }

    public void add(AllCategoryProductsList mc) {
        allCategoryProductsLists.add(mc);
        // The new item's index is the last one, which is size minus 1 after the append.
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list, which updateList can set, counts as zero rows.
        return allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0;
    }

    /**
     * The only caller shown is bind, which passes it the item and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(AllCategoryProductsList item, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProductQty, txtProductName, txtTest, txtTestChildId, txtAdd, txtProductChildQtyAndUnit;
        private ImageView ivProductImage, ivSpinner;
        private TextView txtProductPricePerUnit;
        private ImageView ivMinusQty;
        private ImageView ivPlusQty;
        private LinearLayout ll_main_pro;
        RecyclerView rv_child_product;

        public MyViewHolder(View view) {
            super(view);
            txtTestChildId = view.findViewById(R.id.test_child_id);
            ivMinusQty = view.findViewById(R.id.img_minus_quantity);
            ivPlusQty = view.findViewById(R.id.img_add_quantity);
            ivSpinner = view.findViewById(R.id.iv_spinner);
            txtAdd = view.findViewById(R.id.txt_add);
            rv_child_product = view.findViewById(R.id.rv_child_product);
            ll_main_pro = view.findViewById(R.id.ll_main_pro);
            ivProductImage = view.findViewById(R.id.iv_product_img);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtProductPricePerUnit = view.findViewById(R.id.txt_product_price);
            txtTest = view.findViewById(R.id.test);
            txtProductQty = view.findViewById(R.id.txt_product_qty);
            txtProductChildQtyAndUnit = view.findViewById(R.id.txt_product_child_qty_and_unit);

            // getAdapterPosition gives the row's current index at tap time; the product id and
            // stored category are passed, and the other fragment arguments are fixed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCategoryProductsList allCategoryProductsList = allCategoryProductsLists.get(getAdapterPosition());
                    Session.setFragmentTransaction(new AddToSubscriptionFragment(0, allCategoryProductsList.getId(),
                                    mCategoryId, mCategoryName, "", false), "Addtofragment",
                            "Milk",
                            1);
                }
            });
        }

        /**
         * Replaces the click listener set in the constructor, so after this call a tap goes to the
         * listener instead of opening the subscription fragment.
         */
        public void bind(final AllCategoryProductsList item, final OnItemClickListener listener, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }

    }

}
