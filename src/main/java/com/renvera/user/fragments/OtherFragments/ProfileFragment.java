/*
 * Shows the stored customer's profile screen. onCreateView binds the views, registers this
 * fragment with Session to receive Retrofit post results and tap-to-retry events, and calls
 * initUi, which fills the wallet figure from HomeFragment's static fields and sends the profile
 * request. The reply arrives in setApiPostResponse under the "getprofile" identifier. That method
 * fills the name, address, subscription count, photo and driver card, and writes the refreshed
 * profile back into the stored customer list. profileFinalResponse is the state shared by the
 * edit-profile button, the photo dialog and the response handler, and both of the first two return
 * early while it is null.
 */
package com.renvera.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.activity.ChangeAddressActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.models.getProfileReaponse.ProfileFinalResponse;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own click listener and as the receiver of retry taps and post results, so every
 * network outcome and most user actions come back into this one instance.
 */
public class ProfileFragment extends Fragment implements OntapTotryListner, RetrofitPostDataListener, View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.img_user_profile)
    CircleImageView imgUserProfile;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.tv_noDriver)
    TextView tvNoDriver;
    @BindView(R.id.txt_subscription_count)
    TextView txtSubscriptionCount;
    @BindView(R.id.txt_wallet_money)
    TextView txtWalletMoney;
    @BindView(R.id.txt_user_address)
    TextView txtUserAddress;
    @BindView(R.id.img_milkaman_profile)
    CircleImageView imgMilkamanProfile;
    @BindView(R.id.txt_milkman_name)
    TextView txtMilkmanName;
    @BindView(R.id.txt_milkman_phone_number)
    TextView txtMilkmanPhoneNumber;
    @BindView(R.id.btn_call_now)
    TextView btnCallNow;
    @BindView(R.id.ll_wallet_money)
    LinearLayout llWalletMoney;
    @BindView(R.id.ll_subscription)
    LinearLayout llSubscription;
    @BindView(R.id.cv_address)
    CardView cvAddress;
    @BindView(R.id.cv_call_now)
    CardView cvCallNow;
    @BindView(R.id.cv_your_milkman)
    CardView cvYourMilkman;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.txt_tap_try)
    LinearLayout txtTapTry;
    @BindView(R.id.iv_connection_lost)
    ImageView ivConnectionLost;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_milkmanDetail)
    LinearLayout ll_milkmanDetail;
    /**
     * Tag sent with the profile request and compared case-insensitively in setApiPostResponse to
     * pick out its response, so the same value serves both sides.
     */
    public static String mApiIdentifyProfile = "getprofile";
    private ApiService mApiService;
    private Session mSession;
    /**
     * Last body received for the profile call; null until the first response arrives.
     */
    private ProfileFinalResponse profileFinalResponse;
    /**
     * Stored customer list read once when the view is created; setApiPostResponse edits its first
     * entry and saves the whole list back as JSON.
     */
    private List<CustomerInfoResponse> customerList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSession = new Session(getActivity());
        // Both registrations happen before initUi sends the request, so the reply and any retry
        // tap can be routed to this instance.
        Session.setRetrofit(this);
        Session.setToRetry(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        initUi();
        customerList = Utils.getCustomerList(getActivity());
        Session.hideKeyboard(getActivity());
        //Collapsing toolBar Setting
        AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // Scroll plus enter-always lets the toolbar scroll away with the content and reappear as
        // soon as the user scrolls back up.
        params1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        MainActivity.sToolbar.setLayoutParams(params1);
        Session.setToolbarOnTop();
        llAddress.setOnClickListener(this);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        imgUserProfile.setOnClickListener(this);
        return view;
    }


    private void initUi() {
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        // Both branches set the same text; a low balance only adds the red colour, which is never
        // reset here and relies on the freshly inflated view's default.
        if (HomeFragment.walletLowBalance) {
            txtWalletMoney.setText(Utils.getPriceFormatter(HomeFragment.walletBalance));
            txtWalletMoney.setTextColor(getResources().getColor(R.color.red));
        } else {
            txtWalletMoney.setText(Utils.getPriceFormatter(HomeFragment.walletBalance));
        }

        MainActivity.sIvSearch.setVisibility(View.GONE);
        MainActivity.sIvEditProfile.setVisibility(View.VISIBLE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.PROFILE));
        llWalletMoney.setOnClickListener(this);
        llSubscription.setOnClickListener(this);
        btnCallNow.setOnClickListener(this);

        // The edit icon belongs to MainActivity's toolbar, so its listener is replaced each time
        // this UI is built. Success code 1 opens EditProfileFragment with the loaded response.
        // Code 0 with message 1053 counts as an expired session, shows a toast and goes to
        // Utils.invalidUser. Any other response shows its message text in a red alert.
        MainActivity.sIvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (profileFinalResponse != null && profileFinalResponse.getSuccessCode() == 1) {
                    Session.setFragmentTransaction(new EditProfileFragment(profileFinalResponse), Constants.EDIT_PROFILE, Constants.EDIT_PROFILE, 1);
                } else if (profileFinalResponse == null) {
                    // Profile not loaded yet
                    return;
                } else if (profileFinalResponse.getSuccessCode() == 0 && profileFinalResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), profileFinalResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        });
        // The request is sent last, once every listener and view state is in place.
        getProfileData();

    }


    /**
     * Shows the progress dialog first. On the offline path the dialog is closed here. On the
     * online path it is closed when setApiPostResponse gets a response for this identifier or a
     * null response.
     */
    private void getProfileData() {
        AsyncProgressDialog.show(getActivity());
        JsonObject body = new JsonObject();
        // Precondition: the stored customer list has at least one entry, because get(0) throws
        // otherwise. The first entry's id and token identify the caller.
        body.addProperty("user_id", Utils.getCustomerList(getActivity()).get(0).getId());
        body.addProperty("token", Utils.getCustomerList(getActivity()).get(0).getToken());
        // The vendor id is read from preferences with 0 as the default and sent in its string
        // form.
        body.addProperty(Constants.VENDOR_ID,mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Offline, no request is sent; the retry view replaces the main content at once.
        if (Connectivity.isConnected(getActivity())) {
            RetrofitPostCallBack.callRetrofit(mApiService.getProfileData(body), mApiIdentifyProfile, getActivity());
        } else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
            AsyncProgressDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding's unbind; a second call would throw
        // IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        // Only the five views given this listener reach here; any other id matches no case and
        // does nothing.
        switch (v.getId()) {

            case R.id.ll_wallet_money:
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "Add Money Fragment", Constants.ADD_MONEY, 1);
                break;
            case R.id.btn_call_now:
                // Reads the stored driver info, with an empty DriverInfoResponse as the default,
                // and only places a call when it has a phone number.
                if (mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()).getPhoneNo() != null) {
                    Utils.callDriver(mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()).getPhoneNo(), getActivity());
                }
                break;

            case R.id.ll_subscription:
                Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "subscription", "SUBSCRIPTIONS", 0);
                break;

            case R.id.ll_address:
                // The address is changed in a separate activity rather than through a fragment
                // transaction.
                Intent i = new Intent(getActivity(), ChangeAddressActivity.class);
                startActivity(i);
                break;
            case R.id.img_user_profile:
                openImageDialog();
                break;
        }


    }

    /**
     * Shows the profile photo full size in a cancelable, untitled dialog; before the first profile
     * response it returns without opening anything.
     */
    private void openImageDialog() {
        if (profileFinalResponse == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        // The transparent window background leaves only the layout's own content visible; the
        // no-title feature is requested before setContentView, which Dialog requires.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pop_up_full_image);
        ImageView imgMain = dialog.findViewById(R.id.iv_zoom);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        // The close icon dismisses the dialog; setCancelable(true) also lets the back key cancel
        // it.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Reads profileFinalResponse, which is checked for null above. A null image name is
        // appended as the text "null".
        Utils.loadImageByGlideProfile(getActivity(), imgMain, "https://app.images-host.example/" + ProfileFragment.this.profileFinalResponse.getProfile().getImage());
        dialog.show();

    }

    @Override
    public void tapToRetry() {
        // Reruns the whole request, so the progress dialog appears again.
        getProfileData();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentifier) {
        // A null response means the request failed. The tap-to-retry view then replaces the main
        // content, and the progress dialog is closed.
        if (response != null) {
            // A response tagged with any other identifier is left alone, and the progress dialog
            // stays as it is.
            if (mApiIdentifyProfile.equalsIgnoreCase(mApiIdentifier)) {
                AsyncProgressDialog.dismiss();
                txtTapTry.setVisibility(View.GONE);
                llMainView.setVisibility(View.VISIBLE);
                // The unchecked cast relies on the identifier match to ensure the body is a
                // ProfileFinalResponse.
                profileFinalResponse = (ProfileFinalResponse) response.body();
                if (profileFinalResponse.getSuccessCode() == 1) {

                    txtSubscriptionCount.setText(String.valueOf(profileFinalResponse.getSubscription()));
                    txtUsername.setText(profileFinalResponse.getProfile().getName());

                    // With a title, the address reads "TITLE :- houseNo,address"; for example
                    // title "home", house "12" and address "Main St" give "HOME :- 12,Main St".
                    // Without a title only the address is shown.
                    if (this.profileFinalResponse.getProfile().getTitle() != null) {
                        txtUserAddress.setText(this.profileFinalResponse.getProfile().getTitle().toUpperCase() + " :- " +
                                this.profileFinalResponse.getProfile().getHouseNo() + "," +
                                this.profileFinalResponse.getProfile().getAddress());
                    } else {
                        txtUserAddress.setText(this.profileFinalResponse.getProfile().getAddress());
                    }

                    // The photo is only loaded when an image name is present; otherwise the view
                    // keeps its current image.
                    if (profileFinalResponse.getProfile().getImage() != null) {
                        Utils.loadImageByGlideProfile(getActivity(), imgUserProfile, "https://app.images-host.example/" + profileFinalResponse.getProfile().getImage());
                    }

                    // The driver card is shown when the stored driver info has a name. Otherwise
                    // tvNoDriver is shown instead: a region id on the first customer selects
                    // driver_not_vailable, and no region id selects txt_driver_update.
                    if (mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()) != null &&
                            mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()).getName() != null) {
                        tvNoDriver.setVisibility(View.GONE);
                        ll_milkmanDetail.setVisibility(View.VISIBLE);
                        txtMilkmanName.setText(mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()).getName());
                        txtMilkmanPhoneNumber.setText(mSession.getPrefrencesDriverInfoModel(Constants.driverInfo, new DriverInfoResponse()).getPhoneNo());

                    } else {
                        if (Utils.getCustomerList(getActivity()).get(0).getRegionId() != null) {
                            tvNoDriver.setText(getResources().getString(R.string.driver_not_vailable));
                        } else {
                            tvNoDriver.setText(getResources().getString(R.string.txt_driver_update));
                        }
                        tvNoDriver.setVisibility(View.VISIBLE);
                        ll_milkmanDetail.setVisibility(View.GONE);
                    }

                    // The local customer record is only refreshed when the profile carries an area
                    // id. Area and region names are copied only when those objects exist, so
                    // earlier names are kept otherwise.
                    if (profileFinalResponse.getProfile().getAreaId() != null) {
                        customerList.get(0).setName(profileFinalResponse.getProfile().getName());
                        customerList.get(0).setEmailId(profileFinalResponse.getProfile().getEmailId());
                        customerList.get(0).setHouseNo(profileFinalResponse.getProfile().getHouseNo());
                        customerList.get(0).setAreaId(profileFinalResponse.getProfile().getAreaId());
                        customerList.get(0).setImage(profileFinalResponse.getProfile().getImage());
                        if (profileFinalResponse.getProfile().getArea() != null)
                            customerList.get(0).setAreaName(profileFinalResponse.getProfile().getArea().getName());
                        if (profileFinalResponse.getProfile().getRegion() != null)
                            customerList.get(0).setRegionName(profileFinalResponse.getProfile().getRegion().getName());
                        customerList.get(0).setImage(profileFinalResponse.getProfile().getImage());
                        customerList.get(0).setAddress(profileFinalResponse.getProfile().getAddress());
                        customerList.get(0).setTitle(profileFinalResponse.getProfile().getTitle());
                        customerList.get(0).setCity(profileFinalResponse.getProfile().getCity());
                        customerList.get(0).setCountry(profileFinalResponse.getProfile().getCountry());
                        customerList.get(0).setLandMark(profileFinalResponse.getProfile().getLandMark());
                        // The whole list is serialized; entries after the first are saved
                        // unchanged.
                        String userJson = new Gson().toJson(customerList);
                        mSession.setPrefrences("CustomInfoList", userJson);
                        Session.setsUpdateNavigationHeaderData(); //To update Customer Info
                    }
                } else if (profileFinalResponse.getSuccessCode()  == 0 && profileFinalResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), profileFinalResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        } else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
            AsyncProgressDialog.dismiss();
        }
        // Always returns null; callers get nothing back from this generic method.
        return null;
    }
}
