/*
 * Supplies product cells to a BaseAdapter view, each showing a name and an image, and shades the
 * cell whose position equals the static HelpFragment.selectItem. getView reuses a convertView when
 * one is given, keeping its child views in a ViewHolder stored as the view's tag, and loads the
 * image through Utils.loadImageByGlideCategory.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.HelpFragment;
import com.renvera.user.models.vendorProductListResponse.Datum;
import com.renvera.user.utils.Utils;

import java.util.List;

public class GridAdapter extends BaseAdapter
{
    private Activity mActivity;
    private List<Datum> allProductsList;

    public GridAdapter(Activity mActivity, List<Datum> allProductsList)
    {
        this.mActivity = mActivity;
        this.allProductsList = allProductsList;
    }

    @Override
    public int getCount()
    {
        return allProductsList.size();
    }

    @Override
    public String getItem(int position)
    {
        // Returns the product name rather than the model object; getItemId uses the position
        // itself as the id.
        return allProductsList.get(position).getName();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        GridAdapter.ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only when no recycled view is offered; its holder is attached with
        // setTag so later calls can skip the lookups.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder = new GridAdapter.ViewHolder();
            holder.ivImage = convertView.findViewById(R.id.iv_image);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.mLinearLayout=(LinearLayout)convertView.findViewById(R.id.ll_item_selected);
            convertView.setTag(holder);
        }
        else
            {
            holder = (GridAdapter.ViewHolder) convertView.getTag();
        }

        // The background is set on both branches because a recycled row may still carry the shade
        // of another position; a change to selectItem shows only when getView runs again.
        if (position == HelpFragment.selectItem)
        {
            holder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.dull_gray));
        }
        else
        {
            holder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }

        holder.tvName.setText(allProductsList.get(position).getName());
        Utils.loadImageByGlideCategory(mActivity, holder.ivImage, allProductsList.get(position).getImage());

        return convertView;
    }

    private class ViewHolder
    {
        TextView tvName;
        ImageView ivImage;
        LinearLayout mLinearLayout;
    }
}
