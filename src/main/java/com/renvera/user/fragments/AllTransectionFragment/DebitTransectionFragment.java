/*
 * Shows the debited transactions handed to it in a recycler view with sticky headers, or reveals a
 * no-transaction label when that list is null or empty. It matches the credit fragment except for
 * the layout, the recycler id and the "debited" value given to the header adapter. The list
 * arrives only through the one-argument constructor, so the no-argument constructor leaves it null
 * and the label shows.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.adapters.TransectionHeaderAdapter;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class DebitTransectionFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.rv_transactions_debit)
    RecyclerView rvTransactionsDebit;
    @BindView(R.id.no_transection)
    TextView noTransection;
    private TransectionHeaderAdapter tAdapter;
    /**
     * Not stored in arguments; null unless the one-argument constructor set it.
     */
    List<UserTransactionResponseList> mDebitList;

    public DebitTransectionFragment( List<UserTransactionResponseList> mDebitList) {
        this.mDebitList = mDebitList;
    }

    public DebitTransectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit_transection, container, false);
        // Must precede setAdapter, which reads both bound views.
        unbinder = ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    // set Adapter for recycler
    private void setAdapter() {
        tAdapter = new TransectionHeaderAdapter(getActivity(), "", "debited");
        if (mDebitList != null && mDebitList.size() > 0) {
            rvTransactionsDebit.setLayoutManager(new StickyHeaderLayoutManager());
            rvTransactionsDebit.setAdapter(tAdapter);
            // Rows are supplied after the adapter is attached to the recycler view.
            tAdapter.setPeople(mDebitList);
        } else {
            noTransection.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.rv_transactions_debit)
    public void onViewClicked() {

    }
}
