/*
 * Lets the user redeem a coupon, either typed into a text field or passed in as a scanned code.
 * onCreateView must run first, because it loads the stored customer list, the Session and the
 * ApiService that addCoupon relies on. addCoupon builds a JSON body and posts it under the
 * identifier "addCoupons", and setApiPostResponse reacts to that identifier. A success code of 1
 * opens a dialog that leads to the transactions screen, code 0 with message code 1053 logs the
 * user out as expired, and anything else shows the server's message. The backPress argument
 * decides which screen the back button returns to.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.OnBarCodeListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.BarCodeScannerClasses.FullScannerFragmentActivity;
import com.renvera.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.renvera.user.models.Others.CommonResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

/**
 * The constructor takes an argument and keeps it in the arguments, which the framework hands back
 * when it recreates this fragment with the no-argument one; the lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends Fragment implements OnBarCodeListner, View.OnClickListener ,RetrofitPostDataListener {
    /**
     * Never assigned in this class; onCreateView keeps its layout in a local variable instead.
     */
    View rootView;
    private EditText mEtCoupon;
    private Button mBtnSubmit;
    Unbinder unbinder;
    private Button mBtnScan;
    private Session mSession;
    /**
     * Holds the generic List<CustomerInfoResponse> type so Gson can rebuild typed elements from
     * the stored JSON.
     */
    private Type type;
    private Gson gson;
    private ApiService mApiService;

    /**
     * Parsed from preferences in onCreateView; addCoupon reads the id and token of element 0 only,
     * so the list must hold at least one entry.
     */
    private List<CustomerInfoResponse> customerList;
    /**
     * "AddMoney" (any case) makes back return to AddMoneyFragment; any other value returns to
     * HomeFragment.
     */
    private String backPress;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public CouponFragment() {
    }

    public CouponFragment(String backPress) {
        this.backPress = backPress;
        Bundle arguments = new Bundle();
        arguments.putString("backPress", backPress);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-reads the value from the arguments rather than the field, so a fragment rebuilt
        // through the no-argument constructor still gets it.
        backPress = getArguments().getString("backPress");
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        // Hands this fragment to Session as the RetrofitPostDataListener whose setApiPostResponse
        // handles the coupon reply.
        Session.setRetrofit(this);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        // Hands this fragment to Session as the OnBarCodeListner, whose barCodeListen submits a
        // scanned code straight away.
        Session.setBarLister(this);
        initViews(view);
        mSession = new Session(getActivity());
        gson = new Gson();
        // The anonymous subclass keeps the element type, which a plain List.class would lose to
        // erasure.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        Session.hideKeyboard(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        // Reads the "CustomInfoList" preference, defaulting to an empty string, and turns it into
        // the customer list used by addCoupon.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.RECHARGE));
        // Clearing the scroll flags to 0 pins the toolbar so it no longer scrolls off with the
        // content.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        // The match ignores case, so new CouponFragment("addmoney") also returns to
        // AddMoneyFragment on back.
        if (backPress.equalsIgnoreCase("AddMoney")) {
            Session.setFragmentOnBackpress(new AddMoneyFragment(), "Home", getResources().getString(R.string.home), 0);
        } else {
            Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        }
        Session.setToolbarOnTop();
        return view;
    }

    /**
     * An empty coupon means "use the text field"; for example, a typed " AB12 " is sent as "AB12".
     * A non-empty coupon, such as a scanned one, is sent exactly as given.
     */
    private void addCoupon(String coupon) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        if (coupon.equalsIgnoreCase("")) {
            object.addProperty("coupon_code", mEtCoupon.getText().toString().trim());
        } else {
            object.addProperty("coupon_code", coupon);

        }
        // The vendor id is read from preferences with a default of 0 and sent as a string.
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            // The progress dialog stays up until setApiPostResponse dismisses it for "addCoupons".
            // Offline, only the no-internet dialog is shown and nothing is sent.
            AsyncProgressDialog.show(getActivity());
            // Stored in a static field, so every instance of this fragment shares the last
            // identifier used.
            mApiIdentify = "addCoupons";
            RetrofitPostCallBack.callRetrofit(mApiService.reedemcoupon(object), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }

    /**
     * Static, so the value is shared across all instances; setApiPostResponse uses its own
     * parameter of the same name, not this field.
     */
    public static String mApiIdentify;

    private void initViews(View view) {
        mEtCoupon = view.findViewById(R.id.et_coupon);
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mBtnScan = view.findViewById(R.id.btn_scan);
        mBtnSubmit.setOnClickListener(this);
        mBtnScan.setOnClickListener(this);

        // Tapping the coupon field scrolls MainActivity's shared scroll view to its bottom.
        mEtCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.sScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only an empty field is rejected. A field holding only spaces passes this check,
                // and addCoupon then trims it to an empty code.
                if (mEtCoupon.getText().toString() != null && !mEtCoupon.getText().toString().equals("")) {
                    addCoupon("");
                } else
                    Alerts.showCustomAlert(getActivity(), getActivity().getResources().getString(R.string.coupon_code), getResources().getColor(R.color.red));
                break;
            case R.id.btn_scan:
                // Opens the scanner screen; submitting a scanned code is left to barCodeListen.
                startActivity(new Intent(getActivity(), FullScannerFragmentActivity.class));
                break;
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentify) {
        if (mApiIdentify.equalsIgnoreCase("addCoupons"))
        {
            AsyncProgressDialog.dismiss();
            CommonResponse commonResponse = (CommonResponse) response.body();
            // Success code 1 opens the confirmation dialog. Success code 0 with message code 1053
            // is treated as an expired session.
            if (commonResponse.getSuccessCode()==1){
                openDialog(commonResponse);
            }else if (commonResponse.getSuccessCode()==0&&commonResponse.getMessageCode()==1053){
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                // Passes the Session so Utils.invalidUser can act on the stored login state after
                // the toast.
                Utils.invalidUser(getActivity(), mSession);
            }
            else {
                Alerts.showCustomAlert(getActivity(), commonResponse.getMessageText(), getResources().getColor(R.color.red));
            }

        }
        return null;
    }

    /**
     * Builds a translucent dialog with a 0.7 dim behind it. Back dismisses it, but a tap outside
     * does not. Any exception while building it is printed, and the dialog is then not shown.
     */
    private void openDialog(final CommonResponse commonResponse) {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_auto_varified);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textMessage = dialog.findViewById(R.id.textMessage);
            textMessage.setText(commonResponse.getMessageText());

            TextView tv_yes = dialog.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Confirming closes the dialog and moves to AllTransactionsMainFragment, with
                    // "Home" passed as the tag and the home title.
                    mSession.setFragmentTransaction(new AllTransactionsMainFragment(""), "Home", getResources().getString(R.string.home), 0);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void barCodeListen(String barCodeNumber) {
        // If the scanned code is empty, addCoupon falls back to whatever is in the text field.
        addCoupon(barCodeNumber);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
