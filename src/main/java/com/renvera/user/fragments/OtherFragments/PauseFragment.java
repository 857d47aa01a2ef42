/*
 * Lists the paused subscriptions handed in through the constructor, using ActiveSubsAdapter with
 * the "pause" argument. If the list is null or empty, it shows a no-data text instead. The list is
 * read only in initViews, when the view is created.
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
import com.renvera.user.adapters.ActiveSubsAdapter;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.utils.Session;

import java.util.List;

public class PauseFragment extends Fragment {
    /**
     * Static, so it holds the list view of the most recently created instance and outlives this
     * fragment's view.
     */
    public static RecyclerView mRvPause;
    private TextView mTxtNoData;
    private List<SubscriptionsList> pauseSubsList;
    private ActiveSubsAdapter mPauseSubsAdapter;
    View rootView;

    /**
     * The list is kept only in a field, so it is not restored if the system re-creates this
     * fragment.
     */
    public PauseFragment(List<SubscriptionsList> pauseSubsList) {
        this.pauseSubsList = pauseSubsList;

    }

    /**
     * When the fragment is built this way, pauseSubsList stays null and the screen shows the
     * no-data text.
     */
    public PauseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pause, container, false);
        initViews(rootView);
        Session.setToolbarOnTop();
        return rootView;
    }

    private void initViews(View view) {
        mTxtNoData = view.findViewById(R.id.txt_no_data);
        mRvPause = view.findViewById(R.id.rv_pause);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvPause.setLayoutManager(mLayoutManager);
        mRvPause.setItemAnimator(new DefaultItemAnimator());
        if(pauseSubsList != null && pauseSubsList.size() >0){
            // The same adapter class used for active subscriptions is reused here, given "pause"
            // as its third argument.
            mPauseSubsAdapter = new ActiveSubsAdapter(getActivity(), pauseSubsList,"pause");
            mRvPause.setAdapter(mPauseSubsAdapter);
        }else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }
}
