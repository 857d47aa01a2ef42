/*
 * Shows the credited transactions handed to it in a recycler view with sticky headers, or reveals
 * a no-transaction label when that list is null or empty. The list arrives only through the
 * one-argument constructor and lives in a plain field, so an instance made with the no-argument
 * constructor always shows the label. Views are bound in onCreateView before setAdapter reads
 * them.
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
import com.renvera.user.adapters.CreditTransactionAdapter;
import com.renvera.user.adapters.TransectionHeaderAdapter;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class CreditTransectionFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.rv_transactions_credit)
    RecyclerView rvTransactions;
    @BindView(R.id.no_transection)
    TextView noTransection;
    private CreditTransactionAdapter mCreditTransactionAdapter;
    TransectionHeaderAdapter tAdapter;
    /**
     * Set only by the one-argument constructor and never saved in arguments, so it is null
     * whenever the no-argument constructor was used.
     */
    List<UserTransactionResponseList> mCreditList;

    public CreditTransectionFragment(List<UserTransactionResponseList> mCreditList) {
        this.mCreditList = mCreditList;

    }

    public CreditTransectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_transection, container, false);
        // Binding must come first, because setAdapter dereferences rvTransactions and
        // noTransection.
        unbinder = ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    // set Adapter for recycler
    private void setAdapter() {

        // The header adapter is built even when the list is empty, but it is attached only on the
        // non-empty path.
        tAdapter = new TransectionHeaderAdapter(getActivity(), "", "credited");
        if (mCreditList != null && mCreditList.size() > 0) {
            rvTransactions.setLayoutManager(new StickyHeaderLayoutManager());
            rvTransactions.setAdapter(tAdapter);
            tAdapter.setPeople(mCreditList);
        } else {
            noTransection.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.rv_transactions_credit)
    public void onViewClicked() {
    }
}
