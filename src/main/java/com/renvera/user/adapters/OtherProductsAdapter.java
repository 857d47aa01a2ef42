/*
 * Fills a grid or list with the products of one category from a ProductCategoryFinalResponse. Each
 * cell shows the product name in upper case, its price per unit with the unit name, and an image
 * when the name matches one of two string resources. getCount and getView both use the category at
 * index 1 of getAllCategoryProductsList, so the response must hold at least two category lists.
 * getView reuses recycled cells through the ViewHolder stored as the view's tag and resets the
 * title, price, image and click listener on each call.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.models.responsecategoryProducts.AllCategoryProductsList;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.models.responsecategoryProducts.ProductCategoryFinalResponse;
import com.renvera.user.utils.Utils;

public class OtherProductsAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Used as given; getCount and getView re-read index 1 of its category list on every call.
     */
    private ProductCategoryFinalResponse mCategoryProductData;

    public static class ViewHolder {
        private ImageView ivThumbNail;
        private TextView tvPrice;
        private TextView tvTitle;
    }

    public OtherProductsAdapter(Activity activity, ProductCategoryFinalResponse categoryProductData1) {
        this.mActivity = activity;
        this.mCategoryProductData = categoryProductData1;
    }

    public int getCount() {
        return ((AllCategoryProductsList) this.mCategoryProductData.getAllCategoryProductsList().get(1)).getProducts().size();
    }

    /**
     * Returns no item object; getView reads products directly by position instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        ViewHolder holder;
        // A cell is inflated and its views looked up only when no recycled view is passed in;
        // otherwise the holder saved in its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            grid = inflater.inflate(R.layout.milk_other_items, null);
            holder.tvTitle = grid.findViewById(R.id.tv_product_name);
            holder.tvPrice = grid.findViewById(R.id.tv_price);
            holder.ivThumbNail = grid.findViewById(R.id.iv_product_img);
            grid.setTag(holder);
        } else {
            grid = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        Product product = (Product) ((AllCategoryProductsList) this.mCategoryProductData.getAllCategoryProductsList().get(1)).getProducts().get(position);
        // Price and unit are joined as "<formatted price> / <unit name>".
        holder.tvPrice.setText(Utils.getPriceFormatter(product.getPricePerUnit()) + " / " + product.getUnit().getName());
        holder.tvTitle.setText(product.getName().toUpperCase());
        // The product image is picked by matching the upper-cased name against string resources.
        // Other products show no image.
        holder.ivThumbNail.setImageDrawable(null);
        if (holder.tvTitle.getText().toString().equalsIgnoreCase(this.mActivity.getResources().getString(R.string.txt_paneer))) {
            holder.ivThumbNail.setImageResource(R.drawable.chesse);
        }
        if (holder.tvTitle.getText().toString().equalsIgnoreCase(this.mActivity.getResources().getString(R.string.txt_apple))) {
            holder.ivThumbNail.setImageResource(R.drawable.apple);
        }
        // Tapping a cell only hides the search icon held statically by MainActivity.
        grid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.sIvSearch.setVisibility(View.GONE);
            }
        });
        return grid;
    }
}
