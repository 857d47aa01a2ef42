/*
 * Shows one pager page. After inflating and binding its views, it fills the recycler view through
 * TransectionHeaderAdapter with a sticky-header layout. When the list is null or empty it shows
 * the no-transaction text instead.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.adapters.TransectionHeaderAdapter;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * One page of the transactions pager, showing whatever list it was built with. When the system
 * re-creates it, it uses the no-argument constructor and starts with no list.
 */
@SuppressLint("ValidFragment")
public class AllTransectionFragment extends Fragment {

    @BindView(R.id.rv_transactions_all_subscription)
    RecyclerView rvTransactions;
    @BindView(R.id.no_transection)
    TextView noTransection;

    TransectionHeaderAdapter tAdapter;
    /**
     * Holds the list passed in, not a copy.
     */
    List<UserTransactionResponseList> mAllTransectionList;
    private Unbinder unbinder;

    public AllTransectionFragment() {
    }

    public AllTransectionFragment(List<UserTransactionResponseList> mAllTransectionList) {
        this.mAllTransectionList = mAllTransectionList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_transection, container, false);
        unbinder = ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    private void setAdapter() {
        // The adapter is created even when it will not be attached.
        tAdapter = new TransectionHeaderAdapter(getActivity(), "alltransection", "all_transaction");
        // With no entries the recycler gets neither a layout manager nor an adapter and stays
        // empty; only the message is made visible.
        if (mAllTransectionList != null && mAllTransectionList.size()>0) {
            rvTransactions.setLayoutManager(new StickyHeaderLayoutManager());
            rvTransactions.setAdapter(tAdapter);
            // The data is handed over after the adapter is attached.
            tAdapter.setPeople(mAllTransectionList);
        }else {
            noTransection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
