/*
 * Lists push notification messages in a RecyclerView, one row per model showing the message text
 * and its creation date. The list given to the constructor is read directly on each bind, and its
 * size is the row count.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.Others.PushNotificationMessageModel;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {
    /**
     * Held by reference and read by position in onBindViewHolder, so the list must not change size
     * without notifying the adapter.
     */
    List<PushNotificationMessageModel> mNotificationsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNotification;
        private TextView mTvTime;

        public MyViewHolder(View view) {
            super(view);
            this.mTvNotification = view.findViewById(R.id.tv_notification);
            this.mTvTime = view.findViewById(R.id.tv_time);
        }
    }

    public NotificationsAdapter(Activity activity, List<PushNotificationMessageModel> notificationsList1) {
        this.mNotificationsList = notificationsList1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTvNotification.setText((this.mNotificationsList.get(position)).getMesssge());
        // The creation date is shown exactly as the model returns it, with no formatting.
        holder.mTvTime.setText((this.mNotificationsList.get(position)).getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return this.mNotificationsList.size();
    }
}
