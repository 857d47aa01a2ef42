/*
 * Lists the user's addresses, each with its title and its address joined to its location, and
 * shows a checked radio icon on the row whose id equals AppController.mAddressId. Taps on the icon
 * or on the row pass the row's current position to the listener given to the constructor.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;
import com.renvera.user.utils.AppController;

import java.util.List;

import retrofit2.Response;

public class ChangeAddressAdapter extends RecyclerView.Adapter<ChangeAddressAdapter.ViewHolder> implements RetrofitPostDataListener {

    private List<UserAddresses> mList;
    private int mPos;
    private Activity mActivity;
    public OnItemClickListener mOnItemClickListener;
    private ApiService mApiService;

    /**
     * Keeps the caller's list itself, so changes to it appear after the caller notifies the
     * adapter.
     */
    public ChangeAddressAdapter(List<UserAddresses> table, Activity activity, OnItemClickListener listener) {
        mList = table;
        mActivity = activity;
        this.mOnItemClickListener = listener;
    }

    @Override
    public ChangeAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_address, parent, false);
        return new ChangeAddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeAddressAdapter.ViewHolder holder, int position) {
        // Shown as "address,location", with only a comma between the two parts.
        holder.offerName.setText(mList.get(position).getAddress().getAddress() + "," + mList.get(position).getAddress().getLocation());
        holder.txtAddressNickName.setText(mList.get(position).getTitle());
        // When no address id is stored, the icon is not set, so a recycled row keeps whichever
        // icon it showed before.
        if (AppController.mAddressId != null && !AppController.mAddressId.isEmpty()) {
            // The stored id is a string parsed with Integer.parseInt, which throws on non-numeric
            // text; for example "12" checks the row with id 12.
            if (Integer.parseInt(AppController.mAddressId) == mList.get(position).getId()) {
                holder.ivIcon.setImageResource(R.drawable.ic_radio_checked);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_radio_unchecked);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return mList.size();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiName) {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView offerName;
        private LinearLayout llItem;
        private TextView txtAddressNickName;
        private ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);
            offerName = view.findViewById(R.id.txt_name);
            llItem = view.findViewById(R.id.ll_item);
            txtAddressNickName = view.findViewById(R.id.txt_nickname);
            ivIcon = view.findViewById(R.id.iv_icon);

            // The icon and the row report the same current position, so the listener cannot tell
            // which of them was tapped.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
