/*
 * Fills a list-style view with area names from a list of area responses, reusing row views through
 * a ViewHolder stored as each row's tag. getItem returns null and getItemId returns 0 for every
 * position. Code that needs the selected area must therefore read it from the list it passed in.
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
import com.renvera.user.models.responseAllResgionState.AreaListResponse;

import java.util.List;

public class RegionAreaListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<AreaListResponse> mAreaLists;


    public RegionAreaListAdapter(Activity mActivity,
                                 List<AreaListResponse> mAreaLists) {
        this.mActivity = mActivity;
        this.mAreaLists = mAreaLists;
    }

    @Override
    public int getCount() {
        return mAreaLists.size();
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
        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in the row's tag supplies the text view without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_region_list, null);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_region_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mAreaLists.get(position).getAreaName());
        return convertView;
    }
}
