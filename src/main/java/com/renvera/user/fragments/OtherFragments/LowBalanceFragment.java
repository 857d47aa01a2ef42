/*
 * Shows the wallet-low screen with one add-money button. Tapping it opens a SubscriptionFragment
 * built from the delivery ids, product, unit name and price this fragment was created with. When
 * no product was passed, the screen also sets back navigation to HomeFragment, titles the toolbar
 * with the wallet string and pins the toolbar on top.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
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
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.ArrayList;

public class LowBalanceFragment extends Fragment implements View.OnClickListener {
    /**
     * Passed straight through to SubscriptionFragment on click; it is null when the no-argument
     * constructor was used.
     */
    public ArrayList<Integer> deliveryIdsList;
    View rootView;
    @BindView(R.id.btn_add_money)
    Button btnAddMoney;
    Unbinder unbinder;
    private Product selectedProduct;
    private String unitName;
    private String subscriptionPrice;

    /**
     * The values live only in fields, not in arguments, so an instance re-created through the
     * empty constructor has all four as null.
     */
    @SuppressLint("ValidFragment")
    public LowBalanceFragment(ArrayList<Integer> mDeliveryFragment, Product mSelectedProduct, String mUnitName, String mTotalPrice) {
        selectedProduct = mSelectedProduct;
        unitName = mUnitName;
        deliveryIdsList = mDeliveryFragment;
        subscriptionPrice = mTotalPrice;
    }
    public LowBalanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet_low, container, false);
        // Binding must come before the next line, which needs btnAddMoney to be set.
        unbinder = ButterKnife.bind(this, rootView);
        btnAddMoney.setOnClickListener(this);
        // The rest of the setup runs only when selectedProduct is null.
        if (selectedProduct == null) {

            // Back from this screen leads to a new HomeFragment.
            Session.setFragmentOnBackpress(new HomeFragment(), "Home Fragment", "", 0);
            Utils.setTitle(getActivity(), false, getResources().getString(R.string.WALLET));
            Session.setToolbarOnTop();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the unbinder exists only after onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View view) {
        // The fragment is its own listener, so the id check limits the action to the add-money
        // button.
        if (view.getId() == R.id.btn_add_money) {
            Session.setFragmentTransaction(new SubscriptionFragment(deliveryIdsList, selectedProduct, unitName, subscriptionPrice), "Subscription Fragment", Constants.SUBSCRIPTION, 0);
        }
    }
}
