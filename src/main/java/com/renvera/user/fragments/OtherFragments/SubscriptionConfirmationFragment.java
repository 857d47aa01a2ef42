/*
 * Shows the screen confirming a subscription, with two buttons: back to home, or review the
 * subscription. onCreateView binds the views, sets home as the back-press target, hides the shared
 * toolbar and keyboard, then initUI hooks both buttons to onClick, which picks the next fragment
 * by view id.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;

public class SubscriptionConfirmationFragment extends Fragment implements View.OnClickListener {

    View rootView;
    Unbinder unbinder;
    @BindView(R.id.btn_review_subscription)
    Button btnReviewSubscription;
    @BindView(R.id.btn_back_home)
    Button btnBackHome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscription_confirmation, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Back press from this screen leads to the home fragment.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        // The activity's shared toolbar is hidden for this screen.
        MainActivity.sToolbar.setVisibility(View.GONE);
        Session.hideKeyboard(getActivity());
        initUI();
        return rootView;
    }

    private void initUI() {
        btnBackHome.setOnClickListener(this);
        btnReviewSubscription.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_home:
                Session.setFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
                break;
            case R.id.btn_review_subscription:
                // Opens ActivePauseSubsFragment with 5, titled with the subscription-review
                // constant.
                Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "Subscription Review Fragment", Constants.SUBSCRIPTION_REVIEW, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }
}
