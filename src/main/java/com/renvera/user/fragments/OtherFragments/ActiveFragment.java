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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.adapters.ActiveSubsAdapter;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.utils.Session;

import java.util.List;

/**
 * Lists the active subscriptions given to it, using the shared active subscriptions adapter in
 * "active" mode.
 */
public class ActiveFragment extends Fragment {
    /**
     * Static field, so it points at the last inflated list and is shared by every instance.
     */
    public static RecyclerView mRvActive;
    private TextView mTxtNoData;
    private List<SubscriptionsList> activeSubsList;
    private ActiveSubsAdapter mActiveSubsAdapter;
    View rootView;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public ActiveFragment() {
    }

    /**
     * The list is kept in a field and in the arguments, which a fragment rebuilt by the system
     * without this constructor reads it back from.
     */
    public ActiveFragment(List<SubscriptionsList> activeSubsList) {
        this.activeSubsList = activeSubsList;
        Bundle arguments = new Bundle();
        arguments.putString("activeSubsList", new Gson().toJson(activeSubsList));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activeSubsList == null) {
            activeSubsList = new Gson().fromJson(getArguments().getString("activeSubsList"),
                    new TypeToken<List<SubscriptionsList>>() {
                    }.getType());
        }
        rootView = inflater.inflate(R.layout.fragment_pause, container, false);
        initViews(rootView);
        Session.setToolbarOnTop();
        return rootView;
    }

    private void initViews(View view) {
        mTxtNoData = view.findViewById(R.id.txt_no_data);
        mRvActive = view.findViewById(R.id.rv_pause);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvActive.setLayoutManager(mLayoutManager);
        mRvActive.setItemAnimator(new DefaultItemAnimator());
        // A null or empty list shows the no-data text and sets no adapter.
        if (activeSubsList != null && activeSubsList.size() > 0) {
            mActiveSubsAdapter = new ActiveSubsAdapter(getActivity(), activeSubsList, "active");
            mRvActive.setAdapter(mActiveSubsAdapter);
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }
}
