/*
 * Shows a referral form with a name and a phone number, checks that both are filled in, and posts
 * them through the shared Retrofit callback helper. The request also carries the signed-in
 * customer's id and token and the stored vendor id. onCreateView binds the views and sets the
 * shared toolbar state held as statics on MainActivity. It also registers this fragment as the
 * Retrofit listener and loads the customer list from preferences. A button tap leads to
 * postReferData, and the server's answer comes back in setApiPostResponse. customerList must be
 * loaded before postReferData runs, because its first entry supplies user_id and token.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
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
import com.renvera.user.engine.RetrofitPostDataListener;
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

public class ReferFriendFragment extends Fragment implements RetrofitPostDataListener {

    View rootView;
    private Type type;
    private Session mSession;
    private ApiService mApiService;
    /**
     * Public and static, so the tag of the latest request is visible outside this instance. It is
     * set to "referFriend" just before each call and handed to the callback helper with the
     * request.
     */
    public static String mApiIdentify;
    Unbinder unbinder;
    /**
     * Decoded from the "CustomInfoList" preference. Only the first element is read, for the id and
     * token sent with each referral.
     */
    private List<CustomerInfoResponse> customerList;
    private Gson gson;

    @BindView(R.id.txt_name)
    EditText txtName;
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.btn_refer_now)
    Button btnReferNow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_refer_friend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Sets HomeFragment as where the back button leads while this screen is shown.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, Constants.REFER_FRIEND);
        gson = new Gson();
        Session.hideKeyboard(getActivity());

        // Gson needs a TypeToken to keep the generic List<CustomerInfoResponse> type at run time.
        // A plain List.class would give a list of untyped maps instead of customer objects.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();

        // Hands this fragment, as a RetrofitPostDataListener, to Session. Its setApiPostResponse
        // method is where the referral reply is handled.
        Session.setRetrofit(ReferFriendFragment.this);
        mApiService = RestClient.getClient().create(ApiService.class);
        mSession = new Session(getActivity());

        // Turns the JSON text stored under "CustomInfoList" back into customer objects, using the
        // TypeToken built above.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        Session.setToolbarOnTop();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // Zero clears every AppBarLayout scroll flag, so the toolbar stays fixed instead of
        // scrolling away with the content.
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        btnReferNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the phone number, so one tap shows at most one alert.
                // The request is sent only when both fields are non-blank after trimming.
                if (TextUtils.isEmpty(txtName.getText().toString().trim())) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_enter_name), getResources().getColor(R.color.red));
                } else if (TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
                    Alerts.showCustomAlert(getActivity(),
                            getResources().getString(R.string.txt_enter_phone_no),
                            getResources().getColor(R.color.red));

                } else {
                    postReferData();
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the JSON body from the untrimmed field text and the stored ids. The request is sent
     * only if Connectivity reports a connection; otherwise the no-internet dialog is shown and
     * nothing is posted.
     */
    private void postReferData() {
        JsonObject jsonObj =new JsonObject();

        jsonObj.addProperty("user_id", customerList.get(0).getId());
        jsonObj.addProperty("name",txtName.getText().toString());
        jsonObj.addProperty("token", customerList.get(0).getToken());
        jsonObj.addProperty("phone_no", etPhoneNo.getText().toString());
        // The vendor id is read from preferences with 0 as the default and is sent in its string
        // form.
        jsonObj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());



        if (Connectivity.isConnected(getActivity())) {
            // The progress dialog is shown before the call is handed to RetrofitPostCallBack.
            AsyncProgressDialog.show(getActivity());
            mApiIdentify= "referFriend";
            RetrofitPostCallBack.callRetrofit(mApiService.getReferFriend(jsonObj), mApiIdentify, getActivity());

        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {

        if (response != null) {
            // The body is cast to CommonResponse, so this handler expects the referral call's body
            // to have that type.
            CommonResponse commonResponse = (CommonResponse) response.body();
            if (commonResponse.getSuccessCode() == 1) {
                Session.hideKeyboard(getActivity());
                Alerts.showCustomAlert(getActivity(), ((CommonResponse) response.body()).getMessageText(), getResources().getColor(R.color.green));
                Session.setFragmentTransaction(new HomeFragment(), "Home", "homeFragment", 0);
            } else if (commonResponse.getSuccessCode() == 0 && commonResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), commonResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }
}
