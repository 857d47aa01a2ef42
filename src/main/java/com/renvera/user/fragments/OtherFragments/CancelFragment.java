/*
 * Shows a list of subscriptions, handed in through the constructor, in a vertical RecyclerView
 * using ActiveSubsAdapter in its "cancel" mode. onCreateView inflates the layout and initViews
 * either fills the list or shows the no-data text. It then pins the shared toolbar and hides the
 * activity's basket view. When the fragment is created through the no-argument constructor the
 * list stays null, so only the no-data text appears.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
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
import com.renvera.user.adapters.ActiveSubsAdapter;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.utils.Session;

import java.util.List;

public class CancelFragment extends Fragment
{

    /**
     * Static, so the list view of the most recently created instance can be reached from other
     * classes.
     */
    public static RecyclerView mRvPause;
    View rootView;
    private TextView mTxtNoData;
    private List<SubscriptionsList> pauseSubsList;
    private ActiveSubsAdapter mPauseSubsAdapter;

    public CancelFragment(List<SubscriptionsList> pauseSubsList) {
        this.pauseSubsList = pauseSubsList;
    }

    public CancelFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_cancel, container, false);

        initViews(rootView);
        Session.setToolbarOnTop();
        MainActivity.sFlBasket.setVisibility(View.GONE);

        return rootView;
    }

    private void initViews(View view) {

        mTxtNoData = view.findViewById(R.id.txt_no_data);

        mRvPause = view.findViewById(R.id.rv_pause);
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mRvPause.setLayoutManager(mManager);
        mRvPause.setItemAnimator(new DefaultItemAnimator());

        // A null list and an empty list both leave the adapter unset and reveal the no-data text.
        if (pauseSubsList != null && pauseSubsList.size() > 0) {
            mPauseSubsAdapter = new ActiveSubsAdapter(getActivity(), pauseSubsList, "cancel");
            mRvPause.setAdapter(mPauseSubsAdapter);
        }
        else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }

    }
}
