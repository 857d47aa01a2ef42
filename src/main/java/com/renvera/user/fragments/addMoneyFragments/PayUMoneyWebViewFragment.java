/*
 * Shows a payment page inside a WebView for adding money. The amount and an optional coupon code
 * come in through the fragment arguments. The first customer saved in preferences supplies the id,
 * name, e-mail and phone, and these, with the stored vendor id, go into the query of the page URL.
 * A WebViewClient shows a progress dialog while each page loads. When a page finishes at the
 * server's success or failure address, it shows an alert and replaces this screen with the
 * transactions list or the add-money screen.
 */
package com.renvera.user.fragments.addMoneyFragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

@SuppressLint("ValidFragment")
public class PayUMoneyWebViewFragment extends Fragment {
    private String mAmount, mCouponCode;
    private WebView getWebView;
    private Session mSession;
    private Gson gson;
    private Type type;
    private List<CustomerInfoResponse> customerList;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public PayUMoneyWebViewFragment() {
    }

    /**
     * The keys used here must match the ones read at the top of onCreateView; a null coupon is
     * stored as null and later treated like an empty one.
     */
    public PayUMoneyWebViewFragment(String amount, String couponCode) {
        mAmount = amount;
        mCouponCode = couponCode;
        Bundle arguments = new Bundle();
        arguments.putString("mAmount", mAmount);
        arguments.putString("mCouponCode", mCouponCode);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads from the arguments rather than the fields, because the fields stay empty when the
        // system rebuilt this screen with the empty constructor.
        mAmount = getArguments().getString("mAmount");
        mCouponCode = getArguments().getString("mCouponCode");
        View view = inflater.inflate(R.layout.activity_pay_u_money, container, false);
        Session.hideKeyboard(getActivity());
        mSession = new Session(getActivity());
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        getWebView = view.findViewById(R.id.wv_payu);

        // Hides the edit-profile, search and notification icons of the host activity's shared
        // header while this page is shown.
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.txt_pay_mny));
        // The payment page needs script and DOM storage, so both are switched on before any
        // loadUrl below.
        getWebView.getSettings().setDomStorageEnabled(true);
        getWebView.getSettings().setJavaScriptEnabled(true);
        // Makes the add-money screen the place a back press returns to.
        Session.setFragmentOnBackpress(new AddMoneyFragment(), "SubscriptionFragment", "Subscription", 1);
        // The stored JSON list of customers is parsed with the type token built above; only its
        // first entry is used in the URLs below.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // Two choices give four URLs: a null or empty coupon leaves out the coupon_code parameter,
        // and a null or empty e-mail is replaced by the customer's name with a fixed domain added.
        // For example, coupon "SAVE10" and no e-mail on file select the last of the four.
        if (mCouponCode==null||mCouponCode.isEmpty()){
            if (!(customerList.get(0).getEmailId() ==null || customerList.get(0).getEmailId().equals(""))) {
                // Every value passes through encodeParam, so a name such as "Ann Lee" is sent as
                // Ann%20Lee; the vendor id falls back to 0 when none is stored.
                getWebView.loadUrl("https://app.backend.example/customerApiv2/payumoney?id="+encodeParam(customerList.get(0).getId().toString())+"&amount="+encodeParam(mAmount)+"&firstname="+encodeParam(customerList.get(0).getName())+"&email="+encodeParam(customerList.get(0).getEmailId())+"&phone="+encodeParam(customerList.get(0).getPhoneNo())+"&vendor_id="+encodeParam(mSession.getPrefrences(Constants.VENDOR_ID,0).toString())+"&productinfo=vsdsa");
            } else {
                // No e-mail on file: a placeholder address is built from the customer's name
                getWebView.loadUrl("https://app.backend.example/customerApiv2/payumoney?id="+encodeParam(customerList.get(0).getId().toString())+"&amount="+encodeParam(mAmount)+"&firstname="+encodeParam(customerList.get(0).getName())+"&email="+encodeParam(customerList.get(0).getName()+"@mailinator.com")+"&phone="+encodeParam(customerList.get(0).getPhoneNo())+"&vendor_id="+encodeParam(mSession.getPrefrences(Constants.VENDOR_ID,0).toString())+"&productinfo=vsdsa");
            }
        }else {
            if (!(customerList.get(0).getEmailId() ==null || customerList.get(0).getEmailId().equals(""))) {
                getWebView.loadUrl("https://app.backend.example/customerApiv2/payumoney?id="+encodeParam(customerList.get(0).getId().toString())+"&amount="+encodeParam(mAmount)+"&firstname="+encodeParam(customerList.get(0).getName())+"&email="+encodeParam(customerList.get(0).getEmailId())+"&phone="+encodeParam(customerList.get(0).getPhoneNo())+"&vendor_id="+encodeParam(mSession.getPrefrences(Constants.VENDOR_ID,0).toString())+"&coupon_code="+encodeParam(mCouponCode)+"&productinfo=vsdsa");
            } else {
                getWebView.loadUrl("https://app.backend.example/customerApiv2/payumoney?id="+encodeParam(customerList.get(0).getId().toString())+"&amount="+encodeParam(mAmount)+"&firstname="+encodeParam(customerList.get(0).getName())+"&email="+encodeParam(customerList.get(0).getName()+"@mailinator.com")+"&phone="+encodeParam(customerList.get(0).getPhoneNo())+"&vendor_id="+encodeParam(mSession.getPrefrences(Constants.VENDOR_ID,0).toString())+"&coupon_code="+encodeParam(mCouponCode)+"&productinfo=vsdsa");
            }
        }

        getWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page the WebView starts, including redirects during payment, so
                // the dialog is shown again for each one.
                AsyncProgressDialog.show(getActivity());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AsyncProgressDialog.dismiss();
                // Only a case-insensitive match of the whole URL counts, so the same address with
                // a query string or a trailing slash ends in neither branch and the page simply
                // stays on screen.
                if (url.equalsIgnoreCase("https://app.backend.example/customer-api/success")) {

                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_succ), getResources().getColor(R.color.green));
                    // Success leads to the transactions list, and failure (below) leads back to
                    // the add-money screen.
                    Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "ChangeOrderFragment", "Change Order", 1);

                } else if (url.equalsIgnoreCase("https://app.backend.example/customer-api/failure")) {

                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_tran_fail), getResources().getColor(R.color.red));
                    Session.setFragmentTransaction(new AddMoneyFragment(), "ChangeOrderFragment", "Change Order", 1);

                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result lets the WebView follow each link and redirect itself, so the
                // success and failure pages reach onPageFinished.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        return view;
    }

    /**
     * String.valueOf turns any value, such as a numeric id or the Object read from preferences,
     * into text before percent-encoding; a null becomes the four letters "null".
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    @Override
    public void onStop() {
        // Closes a dialog left open by a page that was still loading when the screen went away.
        AsyncProgressDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroy() {

        AsyncProgressDialog.dismiss();
        super.onDestroy();
    }
}
