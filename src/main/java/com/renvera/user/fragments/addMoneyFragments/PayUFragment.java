package com.renvera.user.fragments.addMoneyFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.utils.Session;

/**
 * A single pay button that opens the PayU page for the amount (and coupon) given to it, as
 * AddMoneyFragment's PayU choice does.
 */
@SuppressLint("ValidFragment")
public class PayUFragment extends Fragment {

    @BindView(R.id.bt_pay_money)
    Button btPayMoney;
    Unbinder unbinder;
    private String mAmount, mCouponCode;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public PayUFragment() {
    }

    public PayUFragment(String amount, String couponCode) {
        mAmount = amount;
        mCouponCode = couponCode;
        Bundle arguments = new Bundle();
        arguments.putString("mAmount", mAmount);
        arguments.putString("mCouponCode", mCouponCode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAmount = getArguments().getString("mAmount");
        mCouponCode = getArguments().getString("mCouponCode");
        View view = inflater.inflate(R.layout.fragment_pay_u, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.bt_pay_money)
    public void onViewClicked() {
        Session.setFragmentTransaction(new PayUMoneyWebViewFragment(mAmount, mCouponCode), "AllTransactionsMainFragment", getString(R.string.txt_all_transaction), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
