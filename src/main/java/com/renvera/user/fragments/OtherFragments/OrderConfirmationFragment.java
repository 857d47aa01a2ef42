/*
 * Confirmation screen with two buttons: one returns to the home screen and one opens the
 * subscription review. It binds its buttons with ButterKnife, hides the shared toolbar, sets Home
 * as the back target, and unbinds when its view is destroyed.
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

public class OrderConfirmationFragment extends Fragment implements View.OnClickListener{

    View rootView;
    @BindView(R.id.btn_review_order)
    Button btnReviewSubscription;
    @BindView(R.id.btn_back_home)
    Button btnBackHome;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_confirmation, container, false);

        // Binding must come before initUI, which uses the bound buttons; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        Session.setFragmentOnBackpress(new HomeFragment(),"Home",getResources().getString(R.string.home),0);
        // The toolbar is a static view on MainActivity, so it stays hidden after leaving this
        // screen unless another screen shows it.
        MainActivity.sToolbar.setVisibility(View.GONE);
        initUI();
        Session.setToolbarOnTop();
        return rootView;
    }

    private void initUI(){

        btnBackHome.setOnClickListener(this);
        btnReviewSubscription.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the clicked view's id picks the destination; any
        // other id does nothing.
        switch (view.getId()){
            case R.id.btn_back_home:
                Session.setFragmentTransaction( new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
            break;

            case R.id.btn_review_order:
                Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "ActivePause Fragment", Constants.SUBSCRIPTION_REVIEW, 0);
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound button fields; the old view tree must not be used after this.
        unbinder.unbind();
    }
}
