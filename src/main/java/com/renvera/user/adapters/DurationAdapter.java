/*
 * Lists end-date duration options in a RecyclerView, one row per option with text of the form
 * duration then name, and marks the selected option with a check. Tapping a row's text clears the
 * selected flag on every option in the list, sets it on the tapped one, shows that row's check and
 * passes the option to the listener if one was given. Selection is stored in the option objects,
 * so a rebind reads it back through isSelected.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.engine.EndDateSelectionListener;
import com.renvera.user.models.EndDateModel.EndDateData;

import java.text.MessageFormat;
import java.util.ArrayList;

public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.MyViewHolder>
{
    private ArrayList<EndDateData> mMonthList;
    private Activity mActivity;
    /**
     * May be null; the click handler checks before calling it.
     */
    EndDateSelectionListener mListner;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private View mDivider;
        private TextView mTvMonth;
        private ImageView ivChecked;
        public MyViewHolder(View convertView)
        {
            super(convertView);
            mTvMonth = convertView.findViewById(R.id.tv_month);
            ivChecked = convertView.findViewById(R.id.iv_checked);
            mDivider = convertView.findViewById(R.id.divider);
        }
    }

    public DurationAdapter(Activity mActivity, ArrayList<EndDateData> mMonthList,EndDateSelectionListener mListner)
    {
        this.mMonthList = mMonthList;
        this.mActivity=mActivity;
        this.mListner=mListner;
    }

    @NonNull
    @Override
    public DurationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week, parent, false);
        return new DurationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DurationAdapter.MyViewHolder holder, int position)
    {

        EndDateData endDateData = mMonthList.get(position);
        // MessageFormat fills {0} and {1} in order, so a duration of 3 and a name of Months read
        // "3 Months".
        holder.mTvMonth.setText(MessageFormat.format("{0} {1}", endDateData.getDuration(),endDateData.getName()));

        if (endDateData.isSelected())
        {
            holder.ivChecked.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivChecked.setVisibility(View.GONE);
        }
        // The last row hides its divider, so no line is drawn under the final option.
        if (position == mMonthList.size() - 1)
        {
            holder.mDivider.setVisibility(View.GONE);
        }

        holder.mTvMonth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing every flag before setting one keeps at most one option selected in the
                // list.
                for (int i = 0; i < mMonthList.size(); i++)
                {
                    mMonthList.get(i).setSelected(false);
                }
                // endDateData and holder are the ones captured when this row was bound, so the
                // handler acts on that option and that row's check.
                endDateData.setSelected(true);
                holder.ivChecked.setVisibility(View.VISIBLE);
                if(mListner!=null)
                    mListner.getSelectedEndDate(endDateData);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mMonthList.size();
    }
}
