/*
 * Shows a read-only review of the custom order lines passed to the constructor: an item list, the
 * first line's status and the total price. onCreateView binds the views, sets up the RecyclerView
 * in initViews and adjusts the shared toolbar on MainActivity. It then adds every line's amount
 * plus the subscription price and shows the sum in the price label. Back navigation is pointed at
 * CalenderFragment.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.ReviewProductsAdapter;
import com.renvera.user.models.calanderApiResponseModify.MssCustomorder;
import com.renvera.user.models.responseReviewProducts.ReviewProductsData;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression is there because the order data arrive through a non-default constructor. When
 * the framework recreates the fragment it calls only the empty constructor, so customorderLists
 * stays null and subscriptionPrice stays 0.
 */
@SuppressLint("ValidFragment")
public class ReviewOrderFragment extends Fragment {

    View rootView;
    private Unbinder unbinder;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    private RecyclerView mRvReviewProducts;
    private ReviewProductsAdapter mReviewProductsAdapter;
    private List<ReviewProductsData> mReviewProductsList = new ArrayList<>();

    List<MssCustomorder> customorderLists;
    /**
     * Running sum of line amounts. As an int field it starts at 0 for each new instance.
     */
    int mTotalPrice;
    double subscriptionPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_order,
                container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews(view);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.REVIEW_ORDER));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);
        Session.setFragmentOnBackpress(new CalenderFragment(), "CalenderFragment", Constants.CALENDER, 0);
        Session.setToolbarOnTop();

        // With a null or empty list, the status and price keep their layout defaults. The adapter
        // is still created with that same list.
        if (customorderLists != null && customorderLists.size() > 0) {
            txtStatus.setText(customorderLists.get(0).getStatus().toString());
            for (int i = 0; i < customorderLists.size(); i++) {
                // Both branches add the amount, because assigning the amount when the sum is 0
                // equals adding it to 0. For example, amounts 120 and 80 sum to 200, and a
                // subscription price of 49.5 makes the shown total 249.5.
                if (mTotalPrice == 0)
                    mTotalPrice = customorderLists.get(i).getAmount();
                else mTotalPrice += customorderLists.get(i).getAmount();
            }

            // Adding the double widens the int sum. The result is turned into text and parsed back
            // to a double before it is formatted.
            tvPrice.setText(Utils.getPriceFormatter(Double.parseDouble(String.valueOf(mTotalPrice + subscriptionPrice))));
        }

        mReviewProductsAdapter = new ReviewProductsAdapter(getActivity(),customorderLists);
        mRvReviewProducts.setAdapter(mReviewProductsAdapter);

        return view;
    }


    /**
     * Sets up a vertical LinearLayoutManager and the default item animations on the product list.
     * This runs before onCreateView attaches the adapter.
     */
    private void initViews(View view) {
        mRvReviewProducts = view.findViewById(R.id.rv_products);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvReviewProducts.setLayoutManager(mLayoutManager);
        mRvReviewProducts.setItemAnimator(new DefaultItemAnimator());
    }

    public ReviewOrderFragment() {
    }

    /**
     * Keeps the list reference and the subscription price for onCreateView, which builds both the
     * total and the adapter from them.
     */
    public ReviewOrderFragment(List<MssCustomorder> customorderList, double subscriptionPrice) {
        this.customorderLists = customorderList;
        this.subscriptionPrice = subscriptionPrice;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
