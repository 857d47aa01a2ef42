/*
 * Supplies category tiles to a BaseAdapter view, each showing a name and, when an image name is
 * present, an image loaded by Glide from a fixed base URL prefix. Rows are reused through a
 * ViewHolder stored as the view's tag. Tapping a tile hides the main screen's static search icon
 * and opens a SubCategoriesListFragment for that category's id and name through
 * Session.setFragmentTransaction.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.renvera.user.models.superCategoryResponse.SuperAllCategoryProductsList;
import com.renvera.user.utils.Session;

import java.util.List;

public class MilkOtherAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<SuperAllCategoryProductsList> mCategoryProductData;

    public MilkOtherAdapter(Activity mActivity, List<SuperAllCategoryProductsList> categoryProductDatum) {
        this.mActivity = mActivity;
        this.mCategoryProductData = categoryProductDatum;
    }

    @Override
    public int getCount() {
        return mCategoryProductData.size();
    }

    /**
     * Returns null, and getItemId returns 0 for every row, so item lookups through the view yield
     * no data; the list is read directly by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.milk_other_items, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_product_name);
            holder.ivThumbNail = convertView.findViewById(R.id.iv_product_img);
            convertView.setTag(holder);
        }
        else
            {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(mCategoryProductData.get(position).getName());

        // Glide is called only for a non-null, non-empty image name; a failed load shows the app
        // icon drawable, and dontAnimate with fitCenter skips the fade and scales the image to fit
        // inside the view.
        if(mCategoryProductData.get(position).getCategoryImage() != null && !mCategoryProductData.get(position).getCategoryImage().isEmpty())
        {
            Glide.with(mActivity).load("https://media-bucket.example/" + mCategoryProductData.get(position).getCategoryImage()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate().error(R.drawable.cremeway_app_icon).into(holder.ivThumbNail);
        }
        // A new listener is attached on each call and replaces the one left from the recycled
        // view's earlier position; position is final, so the handler reads the row it was bound
        // for.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainActivity.sIvSearch.setVisibility(View.GONE);

                SubCategoriesListFragment fragment = new SubCategoriesListFragment( mCategoryProductData.get(position).getId(),mCategoryProductData.get(position).getName());
                // The fragment is built from the tapped category's id and name, and the tag
                // strings and flag are passed to Session unchanged.
                Session.setFragmentTransaction(fragment, "CategoriesProduct", "Vegitables", 1);
            }
        });


        return convertView;
    }

    public static class ViewHolder
    {
        public TextView tvTitle;
        private ImageView ivThumbNail;
    }
}
