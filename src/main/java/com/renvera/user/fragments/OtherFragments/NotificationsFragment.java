/*
 * Shows the push notifications kept in the local session as a vertical list, or a no-data text
 * when there are none. onCreateView inflates the layout, hands itself to Session as the API
 * listener, hides the shared MainActivity icons and resets the stored unread count to zero. It
 * then pins the toolbar, sets Home as the back target and loads the list. No network request is
 * made here; the list comes from stored preferences through Session.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.NotificationsAdapter;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.Others.PushNotificationMessageModel;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class NotificationsFragment extends Fragment implements View.OnClickListener,RetrofitPostDataListener {

    public static String mApiIdentify;
    private RecyclerView mRvNotifications;
    private TextView mTvNoNotifications;
    private Session mSession;
    private  NotificationsAdapter mNotificationAdapter;
    private List<PushNotificationMessageModel> pushNotificationList;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Passes this fragment to Session as the RetrofitPostDataListener for API results.
        Session.setRetrofit(this);

        // These are static views on MainActivity, so hiding them here affects the whole activity
        // until another screen shows them again.
        MainActivity.sIvSearch.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sTxtNoficationCount.setVisibility(View.GONE);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);

        initViews(rootView);
        mRvNotifications.setNestedScrollingEnabled(false);

        mSession = new Session(getActivity());

        // Opening this screen counts as having seen every notification, so the stored unread count
        // is reset to zero.
        mSession.setPrefrences("NotificationCount", 0);

        Utils.setTitle(getActivity(), false, getResources().getString(R.string.NOTIFICATIONS));

        // A scroll flags value of zero keeps the toolbar from collapsing when content scrolls. The
        // changed params are set back on the toolbar below so the change applies.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        // Pressing back from this screen leads to HomeFragment.
        Session.setFragmentOnBackpress(new HomeFragment(),"Home",getResources().getString(R.string.home),0);
        Session.setToolbarOnTop();
        getNotifications();
        return rootView;
    }

    private void getNotifications(){
        // A fresh Session is built here rather than reusing mSession. The result may be null or
        // empty, and both cases show the no-data text.
        pushNotificationList = new Session(getActivity()).getPushNotificationList(getActivity());
        if(pushNotificationList != null && pushNotificationList.size() >0){
            // Show the newest notifications first
            Collections.reverse(pushNotificationList);
            // The list is reversed in place before the adapter gets it, so a stored [A, B, C] is
            // shown as C, B, A.
            mNotificationAdapter = new NotificationsAdapter(getActivity(),pushNotificationList);
            mRvNotifications.setAdapter(mNotificationAdapter);
            mRvNotifications.setVisibility(View.VISIBLE);
            mTvNoNotifications.setVisibility(View.GONE);

        }else {
            mRvNotifications.setVisibility(View.GONE);
            mTvNoNotifications.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before getNotifications, which sets the adapter on mRvNotifications and toggles
     * mTvNoNotifications.
     */
    private void initViews(View rootView) {
        mRvNotifications = rootView.findViewById(R.id.rv_notifications);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        mRvNotifications.setLayoutManager(mlayoutManager);
        mRvNotifications.setItemAnimator(new DefaultItemAnimator());

        mTvNoNotifications = rootView.findViewById(R.id.txt_no_data);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Always returns null and ignores the response; nothing in this screen starts a request of its
     * own.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> responseBody, String apiIdentify) {
        return null;
    }



}
