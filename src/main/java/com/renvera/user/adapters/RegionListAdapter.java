/*
 * Backs a list-style view of region names taken from a list of region responses, using the same
 * row layout as the area list and a ViewHolder tagged on each row. Every position yields a null
 * item and an id of 0. A selection handler has to index the caller's region list directly.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.responseRegionData.RegionDataListResponse;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<RegionDataListResponse> mRegionList;


    public RegionListAdapter(Activity mActivity,
                             List<RegionDataListResponse> mRegionList) {
        this.mActivity = mActivity;
        this.mRegionList = mRegionList;
    }

    @Override
    public int getCount() {
        return mRegionList.size();
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int postion) {
        return 0;
    }

    public static class ViewHolder {
        public TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        // convertView is null only when no row can be recycled; then the layout is inflated once
        // and its holder is tagged, and later binds just reset the title text.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_region_list, null);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_region_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mRegionList.get(position).getRegioName());
        return convertView;
    }
}
