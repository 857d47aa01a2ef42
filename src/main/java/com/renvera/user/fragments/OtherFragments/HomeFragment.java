/*
 * Builds the customer's home screen: wallet balance, the next subscription delivery, the assigned
 * delivery person and a grid of product categories. Once onCreateView has read the stored customer
 * record, loading runs as a chain of tagged requests, each started from setApiPostResponse when
 * the previous one answers: global time, then balance and delivery, then driver info when
 * subscriptions exist, then category products. Each response updates the views and several public
 * static fields that other classes can read, such as the low-balance flag, the wallet amount and
 * the schedule id. Each request disables the home buttons, and only the category response enables
 * them again and dismisses the progress dialog. Swipe refresh restarts the chain at the balance
 * step, and tap-to-retry restarts it from the beginning.
 */
package com.renvera.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ShoppingBasketActivity;
import com.renvera.user.adapters.MilkOtherAdapter;
import com.renvera.user.adapters.ProductAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.engine.OnpassSwipeObject;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.renvera.user.models.responseBalanceAndDeliveryApi.BalAndDeliverFinalResponse;
import com.renvera.user.models.responseBalanceAndDeliveryApi.SubscriptionInfo;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.superCategoryResponse.SuperCategoryFinalResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.ExpandableHeightGridView;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Response;

/**
 * Registers itself with Session as the retry, response and swipe-refresh handler, so that
 * setApiPostResponse receives every request sent from here and routes each one by its identifier
 * string.
 */
public class HomeFragment extends Fragment implements OntapTotryListner, OnpassSwipeObject, RetrofitPostDataListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the log tag when the balance-response failure is reported to Firebase Crash.
     */
    public static String TAG = "HomeFragment";

    @BindView(R.id.txt_nxt_del_amt)
    TextView txtNxtDelAmt;
    @BindView(R.id.txt_total_wallet_balance)
    TextView txtTotalWalletBalance;
    @BindView(R.id.txt_tap_try)
    LinearLayout txtTapTry;
    @BindView(R.id.gridView_mysubscriptions)
    ExpandableHeightGridView gridViewMysubscriptions;
    @BindView(R.id.txt_no_driver_found)
    TextView txtNoDriverFound;
    @BindView(R.id.txt_driver_name)
    TextView txtDriverName;
    @BindView(R.id.txt_global_time)
    TextView txtGlobalTime;
    @BindView(R.id.txt_time_and_date)
    TextView txtTimeAndDate;
    @BindView(R.id.iv_connection_lost)
    ImageView ivConnectionLost;
    @BindView(R.id.txt_no_found)
    TextView txtNoFound;
    @BindView(R.id.txt_no_category)
    TextView txtNoCategory;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_main_img)
    LinearLayout llMainImg;
    @BindView(R.id.item_recyler)
    RecyclerView itemRecyler;
    @BindView(R.id.tv_change_order)
    TextView tvChangeOrder;
    @BindView(R.id.txt_time_delivery)
    TextView txtTimeDelivery;
    @BindView(R.id.ll_change_order)
    LinearLayout llChangeOrder;
    @BindView(R.id.ll_milkmanDetail)
    LinearLayout llMilkmanDetail;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.txt_low_bal)
    TextView txtLowBal;
    @BindView(R.id.txt_rupess)
    TextView txtRupess;
    @BindView(R.id.ll_next_delivery_view)
    LinearLayout llNextDeliveryView;
    @BindView(R.id.txt_next_delivery)
    TextView txtNextDelivery;
    @BindView(R.id.txt_wallet)
    TextView txtWallet;
    @BindView(R.id.tv_addMoney)
    TextView tvAddMoney;
    @BindView(R.id.tv_allTransactions)
    TextView mTvAllTransactions;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_tab_view)
    LinearLayout llTabView;
    @BindView(R.id.ll_new_usr)
    LinearLayout llNewUsr;
    private Unbinder mUnbinder;
    /**
     * Holds the last balance-and-delivery response. The change-order click reads it for the edit
     * time, and the driver-info request reads it for the delivery schedule id.
     */
    public BalAndDeliverFinalResponse balAndDeliverFinalResponse;
    /**
     * Parsed from the "CustomInfoList" preference in onCreateView. Element 0 supplies the user id
     * and token sent with every request body built here.
     */
    private List<CustomerInfoResponse> customerList;

    private ApiService mApiService;
    /**
     * Rebuilt as a new list on each call to setBalAndDeliveryData and handed to ProductAdapter.
     */
    public List<List<SubscriptionInfo>> userSubscriptionInfoList;
    private Session mSession;
    private DatabaseHelper db;
    /**
     * Stays null until the driver-info response arrives, and that request is only sent when the
     * balance response lists subscriptions. The call dialog and the track-order screen must
     * therefore handle null.
     */
    private MilkManRecommFinalResponse milkManDetailsData;
    /**
     * Static, so the value survives a new HomeFragment instance. It is reset to false only when a
     * subscription total exists and the balance is above the threshold; the other branches leave
     * an earlier value in place.
     */
    public static boolean walletLowBalance = false;
    public static boolean sNextDelvieryChk;
    public static int subscriptionCount;
    /**
     * These three identifiers tag the balance, category-product and driver-info requests, and
     * setApiPostResponse compares against them case-insensitively. They are public and non-final,
     * so reassigning one would break that routing.
     */
    public static String mApiIdentify = "balance";
    public static String mApiIdentifyCategoryProduct = "categoryProduct";
    public static String mApiIdentifyDriverInfo = "driverInfo";
    /**
     * Set from the subscription list size only when the list is non-null, so a response without
     * subscriptions keeps the previous count.
     */
    public static int sTotalSubscriptionSize;
    public static String changeOrderCheck;
    public static String sUserId;
    public double mMainBal;
    /**
     * sUserWallAmt holds the balance as a two-decimal string. sDeliveryScheduleId goes through
     * String.valueOf and becomes the text "null" when the server gives no id. scheduleId is only
     * overwritten when the id is non-null.
     */
    public static String sUserWallAmt, sDeliveryScheduleId, timeEditChange, scheduleId;
    public static double walletBalance;
    public static int userStatus;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Configures the shared toolbar views held statically by MainActivity for the home screen.
        // Other screens change these same views, so each one resets them on entry.
        MainActivity.sToolbar.setVisibility(View.VISIBLE);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        // The session's currency code is shown ahead of the balance, followed by one space, and is
        // empty when the preference is missing.
        txtRupess.setText(MessageFormat.format("{0} ", new Session(AppController.mCtx).getPrefrences("CurrencyCode", "").toString()));
        mApiService = RestClient.getClient().create(ApiService.class);
        mSession = new Session(getActivity());
        // Makes this fragment the handler for request results, tap-to-retry and swipe refresh
        // before any request starts, so the first response arrives here.
        Session.setRetrofit(HomeFragment.this);
        Session.setToRetry(HomeFragment.this);
        Session.hideKeyboard(getActivity());
        MainActivity.llViewBasket.setVisibility(View.GONE);
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // With SCROLL plus ENTER_ALWAYS, the toolbar scrolls away with the content and comes back
        // on any downward scroll, not only at the top of the list.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        MainActivity.sToolbar.setLayoutParams(params);
        Typeface bunyafontHead = Typeface.createFromAsset(getActivity().getAssets(), "Bunya-Regular_PERSONAL.ttf");
        MainActivity.sTvHeader.setTypeface(bunyafontHead);
        MainActivity.sTvHeader.setTextSize(30);
        MainActivity.sTxtOp.setTextSize(30);
        Session.setSwipeRefresh(this);
        MainActivity.sTxtOp.setTypeface(bunyafontHead);
        Utils.setTitle(getActivity(), true, getResources().getString(R.string.Home));
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sIvProductSearch.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.VISIBLE);
        MainActivity.sIvNotification.setVisibility(View.VISIBLE);
        MainActivity.sTvSave.setVisibility(View.GONE);
        // Stays visible through the whole request chain. It is dismissed by the category response,
        // by the offline branch of getGlobalTime, by the failure catch, or by the session-expired
        // branch below.
        AsyncProgressDialog.show(getActivity());
        // The category screen's selection, sort and brand filter state is cleared, so it opens
        // fresh from here.
        CategoriesListFragment.lastSelectedPosition = -1;
        CategoriesListFragment.filterBrandId = 0;
        CategoriesListFragment.sortByValue = "";
        CategoriesListFragment.sortPriceValue = "";
        Gson gson = new Gson();
        db = new DatabaseHelper(getActivity());
        Type type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // When the stored list is missing, the session-expired alert is shown, sUserId is left as
        // it was, and no request is sent.
        if (customerList != null && customerList.get(0) != null) {
            // Only the id is stored statically; the token is read from customerList again each
            // time a request body is built.
            sUserId = customerList.get(0).getId().toString();
            getGlobalTime();
        } else {
            AsyncProgressDialog.dismiss();
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_session_expired), getResources().getColor((R.color.red)));
        }
        Session.setToolbarOnTop();
        // Static flag that this file only reads. The calendar link appears when it is true, and a
        // false value leaves the view's default visibility.
        if (sNextDelvieryChk) {
            txtNextDelivery.setVisibility(View.VISIBLE);
        }
        Session.setsUpdateNavigationHeaderData();
        txtWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "All", "", 0);
            }
        });
        MainActivity.btnViewBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomeFragment.this.getActivity(), ShoppingBasketActivity.class);
                startActivity(i);
            }
        });
        // The basket badge shows the number of rows in the local product table. With zero rows the
        // badge text is left as it was.
        if (db.getAllProducts().size() > 0) {
            MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
        }
        return view;
    }


    /*
     * Enables or disables the home buttons while requests are running.
     * */
    void clickDisableHomeButtons(boolean disableEnable) {
        txtWallet.setEnabled(disableEnable);
        tvAddMoney.setEnabled(disableEnable);
        mTvAllTransactions.setEnabled(disableEnable);
        MainActivity.sIvSearch.setEnabled(disableEnable);
        MainActivity.sIvNotification.setEnabled(disableEnable);
    }

    /**
     * Sends the user id, token and vendor id (the stored vendor id, or 0 when unset) and tags the
     * request "balance". Offline, it swaps the main view for the tap-to-retry panel instead of
     * sending.
     */
    private void getBalAndDelResponse() {
        clickDisableHomeButtons(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity()))
            RetrofitPostCallBack.callRetrofit(mApiService.getBalAndDel(jsonObject), mApiIdentify, getActivity());
        else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. The bound view fields are
        // cleared after this point.
        mUnbinder.unbind();
    }

    @OnClick({R.id.ll_call, R.id.tv_addMoney, R.id.tv_change_order, R.id.txt_next_delivery, R.id.ll_location, R.id.tv_allTransactions})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The toolbar is switched to its save state even when no balance response has arrived,
            // but navigation only happens once one has, because the edit-order time comes from it.
            case R.id.tv_change_order:
                MainActivity.sIvNotification.setVisibility(View.GONE);
                MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
                MainActivity.sTvSave.setVisibility(View.VISIBLE);
                if (balAndDeliverFinalResponse != null) {
                    Session.setFragmentTransaction(new ChangeOrderFragment(balAndDeliverFinalResponse.getEdit_order_time()), "ChangeOrderFragment", "Change Order", 1);
                }
                break;

            case R.id.ll_call:
                callDialogMilkMan();
                break;

            case R.id.txt_next_delivery:
                Session.setFragmentTransaction(new CalenderFragment(), "Calander", "Calander", 1);
                break;

            case R.id.tv_addMoney:
                Session.setFragmentTransaction(new AddMoneyFragment(), "Add Money Fragment", Constants.ADD_MONEY, 1);
                break;
            case R.id.ll_location:
                // Passes the current driver-info response, which is null when that request has not
                // run or not answered yet.
                Session.setFragmentTransaction(new TrackOrderFragment(milkManDetailsData), "TrackorderFragment", "Track Order", 1);
                break;
            case R.id.tv_allTransactions:
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", "ALL TRANSACTIONS", 1);
                break;
        }
    }

    /**
     * Shows a non-cancelable confirm dialog, so only its two buttons close it. The transparent
     * window background lets the popup layout's own shape show.
     */
    private void callDialogMilkMan() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_call);
        TextView txtBtnNo = dialog.findViewById(R.id.txt_btn_no);
        TextView txtBtnYes = dialog.findViewById(R.id.txt_btn_yes);
        TextView txtMilkmanNumber = dialog.findViewById(R.id.txt_milkman_number);
        // The number is filled in only when driver info has loaded; otherwise the layout's default
        // text stays.
        if (milkManDetailsData != null && milkManDetailsData.getDriverInfo() != null) {
            txtMilkmanNumber.setText(milkManDetailsData.getDriverInfo().getPhoneNo());
        }
        txtBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes only dials when a phone number is present, and both branches then dismiss
                // the dialog.
                if (milkManDetailsData != null && milkManDetailsData.getDriverInfo() != null && milkManDetailsData.getDriverInfo().getPhoneNo() != null)
                    Utils.callDriver(milkManDetailsData.getDriverInfo().getPhoneNo(), getActivity());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentifyGetGlobalTime) {
        if (response != null) {
            if (mApiIdentifyGetGlobalTime.equalsIgnoreCase("GlobalTime")) {
                // The global-time body is not read; a non-null response just reveals the main view
                // and moves on to the balance request.
                llMainView.setVisibility(View.VISIBLE);
                getBalAndDelResponse();

            } else if (mApiIdentifyGetGlobalTime.equalsIgnoreCase(mApiIdentify)) {
                try {
                    balAndDeliverFinalResponse = (BalAndDeliverFinalResponse) response.body();
                    if (balAndDeliverFinalResponse.getSuccessCode() == 1) {
                        llTabView.setVisibility(View.VISIBLE);
                        if (balAndDeliverFinalResponse.getSubscriptionInfo() != null) {
                            sTotalSubscriptionSize = balAndDeliverFinalResponse.getSubscriptionInfo().size();
                        }
                        new Session(getActivity()).saveAddressInfo(getActivity(), balAndDeliverFinalResponse.getAddresses());
                        if (balAndDeliverFinalResponse.getSubscriptionOrderTotalPrice() != 0.0) {
                            // With a subscription total, the balance counts as low when it is at
                            // most the total plus 100. For a total of 150, a balance of 250 is low
                            // and 251 is not. Without a total, the fixed threshold is a balance
                            // under 200.
                            if (balAndDeliverFinalResponse.getSubscriptionInfo() != null && balAndDeliverFinalResponse.getCustomerBalance() <= balAndDeliverFinalResponse.getSubscriptionOrderTotalPrice() + 100) {
                                txtLowBal.setVisibility(View.VISIBLE);
                                txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                                txtRupess.setTextColor(getResources().getColor(R.color.red));
                                walletLowBalance = true;
                            } else {
                                walletLowBalance = false;
                            }
                        } else {
                            if (balAndDeliverFinalResponse.getCustomerBalance() < 200) {
                                txtLowBal.setVisibility(View.VISIBLE);
                                txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                                txtRupess.setTextColor(getResources().getColor(R.color.red));
                                walletLowBalance = true;
                            }
                        }
                        walletBalance = balAndDeliverFinalResponse.getCustomerBalance();
                        userStatus = balAndDeliverFinalResponse.getUserstatus();
                        sDeliveryScheduleId = String.valueOf(balAndDeliverFinalResponse.getDeliverSchduleId());
                        // new BigDecimal(double) uses the exact binary value, and setScale(2,
                        // HALF_EVEN) then rounds it, so 99.5 becomes "99.50" and 7 becomes "7.00".
                        Session.getsOnUpdateWalletNavigation(String.valueOf(new BigDecimal(balAndDeliverFinalResponse.getCustomerBalance()).setScale(2,RoundingMode.HALF_EVEN)));
                        sUserWallAmt=String.valueOf(new BigDecimal(balAndDeliverFinalResponse.getCustomerBalance()).setScale(2,RoundingMode.HALF_EVEN));
                        mMainBal = balAndDeliverFinalResponse.getCustomerBalance();
                        if (balAndDeliverFinalResponse.getDeliverSchduleId() != null) {
                            scheduleId = balAndDeliverFinalResponse.getDeliverSchduleId();
                        }
                        // Called inside the try, so a parse error in the delivery date or edit
                        // time lands in the catch below.
                        setBalAndDeliveryData(balAndDeliverFinalResponse);
                        if (balAndDeliverFinalResponse.getSubscriptionInfo() != null) {
                            subscriptionCount = balAndDeliverFinalResponse.getSubscriptionInfo().size();
                            llNewUsr.setVisibility(View.VISIBLE);
                            String timeSlot = balAndDeliverFinalResponse.getSubscriptionInfo().get(0).getBetween();
                            // Keeps the text after the first hyphen of the first subscription's
                            // time slot; for a slot such as "6-8" it is "8". A slot without a
                            // hyphen throws, and the catch below handles it.
                            timeEditChange = timeSlot.split("-")[1];
                            // With subscriptions, the next step is driver info, and that response
                            // then requests category products. Without subscriptions, the
                            // driver-info step is skipped.
                            getMlkManIfoRcmdItmApi();
                        } else {
                            llNewUsr.setVisibility(View.GONE);
                            getCategoryProductApi();
                        }
                    } else if (balAndDeliverFinalResponse.getMessageCode() == 1054) {
                        llNewUsr.setVisibility(View.GONE);
                        if (balAndDeliverFinalResponse.getSubscriptionOrderTotalPrice() != 0.0) {
                            if (balAndDeliverFinalResponse.getSubscriptionInfo() != null && balAndDeliverFinalResponse.getCustomerBalance() <= balAndDeliverFinalResponse.getSubscriptionOrderTotalPrice() + 100) {
                                txtLowBal.setVisibility(View.VISIBLE);
                                txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                                txtRupess.setTextColor(getResources().getColor(R.color.red));
                                walletLowBalance = true;
                            }
                        } else {
                            if (balAndDeliverFinalResponse.getCustomerBalance() == 0 && balAndDeliverFinalResponse.getCustomerBalance() < 200) {
                                txtLowBal.setVisibility(View.VISIBLE);
                                txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                                txtRupess.setTextColor(getResources().getColor(R.color.red));
                                walletLowBalance = true;
                            }
                        }
                        // A negative balance is shown in red, whatever the low-balance checks
                        // decided.
                        if (balAndDeliverFinalResponse.getCustomerBalance() < 0) {
                            txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                            txtRupess.setTextColor(getResources().getColor(R.color.red));
                        }
                        txtTotalWalletBalance.setText(String.valueOf(new BigDecimal(balAndDeliverFinalResponse.getCustomerBalance()).setScale(2, RoundingMode.HALF_EVEN)));
                        if (balAndDeliverFinalResponse.getSubscriptionInfo() != null) {
                            subscriptionCount = balAndDeliverFinalResponse.getSubscriptionInfo().size();
                            llNewUsr.setVisibility(View.VISIBLE);
                            getCategoryProductApi();
                        } else {
                            llNewUsr.setVisibility(View.GONE);
                            getCategoryProductApi();
                        }
                    } else {

                        // Any other code is passed to Utils.invalidUser together with the session.
                        Utils.invalidUser(getActivity(), mSession);
                    }

                } catch (Exception e) {
                    // Any exception while handling the balance response, including a cast failure
                    // or a null body, ends here. The dialog is dismissed and the user id is logged
                    // along with the report.
                    AsyncProgressDialog.dismiss();
                    if (mSession != null && mApiIdentifyGetGlobalTime.equalsIgnoreCase(mApiIdentify)) {
                        FirebaseCrash.logcat(Log.ERROR, TAG, "getBalanceAndDeliveryInfo");
                        FirebaseCrash.log("getBalanceAndDeliveryInfo/" + customerList.get(0).getId().toString());
                        FirebaseCrash.report(e);
                    }
                }
            } else if (mApiIdentifyGetGlobalTime.equalsIgnoreCase(mApiIdentifyDriverInfo)) {
                milkManDetailsData = (MilkManRecommFinalResponse) response.body();
                // Without driver info, the delivery-person panel is hidden. Either way, category
                // products are requested next.
                if (milkManDetailsData.getDriverInfo() != null) {
                    txtDriverName.setText(milkManDetailsData.getDriverInfo().getName());
                    // Stores the driver info in preferences under Constants.driverInfo so it can
                    // be read outside this response.
                    mSession.setPrefrencesDriverInfoModel(Constants.driverInfo,milkManDetailsData.getDriverInfo());
                } else {
                    llMilkmanDetail.setVisibility(View.GONE);
                }
                getCategoryProductApi();

            } else if (mApiIdentifyGetGlobalTime.equalsIgnoreCase(mApiIdentifyCategoryProduct)) {

                SuperCategoryFinalResponse superCategoryResponse = (SuperCategoryFinalResponse) response.body();
                gridViewMysubscriptions.setExpanded(true);
                // A null response, a null list or an empty list all show the no-category text
                // instead of an adapter.
                if (superCategoryResponse != null && superCategoryResponse.getAllCategoryProductsList() != null && superCategoryResponse.getAllCategoryProductsList().size() > 0) {
                    MilkOtherAdapter milkOtherAdapter = new MilkOtherAdapter(getActivity(), superCategoryResponse.getAllCategoryProductsList());
                    gridViewMysubscriptions.setAdapter(milkOtherAdapter);
                    txtNoCategory.setVisibility(View.GONE);
                } else {
                    txtNoCategory.setVisibility(View.VISIBLE);
                }
                // This is the end of every successful chain: the progress dialog closes and the
                // home buttons work again.
                AsyncProgressDialog.dismiss();
                clickDisableHomeButtons(true);
            }
        } else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
        return null;
    }


    /**
     * First link of the chain, tagged "GlobalTime". Offline, it dismisses the progress dialog and
     * shows tap-to-retry.
     */
    private void getGlobalTime() {
        clickDisableHomeButtons(false);
        if (Connectivity.isConnected(getActivity()))
            RetrofitPostCallBack.callRetrofit(mApiService.getGlobalTime("settings?identifier=beforetime"), "GlobalTime", getActivity());
        else {
            AsyncProgressDialog.dismiss();

            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
    }

    /**
     * Last request of the chain, tagged with mApiIdentifyCategoryProduct. Offline, it shows the
     * no-internet dialog, and the buttons stay disabled because the category response never
     * arrives.
     */
    private void getCategoryProductApi() {
        clickDisableHomeButtons(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity()))
            RetrofitPostCallBack.callRetrofit(mApiService.getCategoryProducts(jsonObject), mApiIdentifyCategoryProduct, getActivity());
        else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Needs balAndDeliverFinalResponse, which is always set just before this call, because the
     * delivery schedule id is added to the request body.
     */
    private void getMlkManIfoRcmdItmApi() {

        clickDisableHomeButtons(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("delivery_schdule_id", balAndDeliverFinalResponse.getDeliverSchduleId());

        if (Connectivity.isConnected(getActivity()))
            RetrofitPostCallBack.callRetrofit(mApiService.getMilkManDetails(jsonObject), mApiIdentifyDriverInfo, getActivity());
        else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }


    /**
     * Fills the delivery and wallet views from the balance response and keeps the wallet balance
     * in preferences as the plain double string.
     */
    private void setBalAndDeliveryData(final BalAndDeliverFinalResponse balAndDeliverFinalResponse) {
        userSubscriptionInfoList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateFormat = sdf_date.format(currentTime);
        changeOrderCheck = balAndDeliverFinalResponse.getEdit_order();

        if (balAndDeliverFinalResponse.getSuccessCode() == 1 || balAndDeliverFinalResponse.getMessageCode() == 1054) {
            mSession.setPrefrences(Constants.WALLET_Balance, String.valueOf(balAndDeliverFinalResponse.getCustomerBalance()));
            if (balAndDeliverFinalResponse.getSubscriptionInfo() != null && balAndDeliverFinalResponse.getSubscriptionInfo() != null && balAndDeliverFinalResponse.getSubscriptionInfo().size() > 0) {
                changeOrderCheck = balAndDeliverFinalResponse.getEdit_order();
                // "yes" (any case) shows the change-order link and hides the delivery-person
                // panel. Any other value, or null, hides the link with INVISIBLE, which keeps its
                // space, and shows the panel.
                if (changeOrderCheck != null && changeOrderCheck.equalsIgnoreCase("yes")) {
                    tvChangeOrder.setVisibility(View.VISIBLE);
                    llMilkmanDetail.setVisibility(View.GONE);
                } else {
                    tvChangeOrder.setVisibility(View.INVISIBLE);
                    llMilkmanDetail.setVisibility(View.VISIBLE);
                }
                String currentDelDate = balAndDeliverFinalResponse.getWillDeliver();
                // The delivery date is split on hyphens. Element 1 is the month number and element
                // 2 is the day, so it must have three hyphen-separated parts unless it is "Today".
                String[] arrDelDate = currentDelDate.split("-");
                if (arrDelDate[0].equalsIgnoreCase(currentDateFormat) || balAndDeliverFinalResponse.getWillDeliver().equalsIgnoreCase("Today")) {
                    txtTimeDelivery.setText(getResources().getString(R.string.txt_tpday) + "  " + "( b/w " + balAndDeliverFinalResponse.getSubscriptionInfo().get(0).getBetween() + " )");
                } else {
                    Calendar cal = Calendar.getInstance();
                    // The full month name is formatted and then cut to three letters, so month
                    // number 3 gives "March" and then "Mar".
                    SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                    int mDeliverMonth = Integer.valueOf(arrDelDate[1]);
                    cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(arrDelDate[2]));
                    cal.set(Calendar.MONTH, mDeliverMonth - 1);
                    String monthName = month_date.format(cal.getTime());
                    txtTimeDelivery.setText(arrDelDate[2] + " " + monthName.substring(0, 3) + "  b/w " + balAndDeliverFinalResponse.getSubscriptionInfo().get(0).getBetween());
                    if (balAndDeliverFinalResponse.getEdit_time() != null) {
                        txtGlobalTime.setText(getResources().getString(R.string.order_change_time));
                        // The edit-order time is split on whitespace. The first token is skipped
                        // and the second and third become time and unit, so "before 10 PM" yields
                        // "10" and "PM". Fewer than three tokens makes nextToken throw.
                        StringTokenizer tokenizer = new StringTokenizer(balAndDeliverFinalResponse.getEdit_order_time());
                        String before = tokenizer.nextToken();
                        String time = tokenizer.nextToken();
                        String timeUnit = tokenizer.nextToken();
                        txtTimeAndDate.setText(arrDelDate[2] + " " + monthName.substring(0, 3) + " before " + time + " " + timeUnit);
                    } else {
                        StringTokenizer tokenizer = new StringTokenizer(balAndDeliverFinalResponse.getEdit_order_time());
                        String before = tokenizer.nextToken();
                        String time = tokenizer.nextToken();
                        String timeUnit = tokenizer.nextToken();
                        txtGlobalTime.setText(getResources().getString(R.string.order_change_time));
                        txtTimeAndDate.setText(arrDelDate[2] + " " + monthName.substring(0, 3) + " before " + time + " " + timeUnit);
                    }
                }
            }
            llNextDeliveryView.setVisibility(View.VISIBLE);
            // The next-delivery amount is shown for every accepted response, including 0 when
            // there is no subscription total.
            txtNxtDelAmt.setText(Utils.getPriceFormatter(balAndDeliverFinalResponse.getSubscriptionOrderTotalPrice()));
            if (balAndDeliverFinalResponse.getCustomerBalance() < 0) {
                txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
                txtRupess.setTextColor(getResources().getColor(R.color.red));
            }
            BigDecimal bigDecimal = new BigDecimal(balAndDeliverFinalResponse.getCustomerBalance()).setScale(2, RoundingMode.HALF_EVEN);
            txtTotalWalletBalance.setText(bigDecimal.toString());
            if (balAndDeliverFinalResponse.getSubscriptionInfo() != null && balAndDeliverFinalResponse.getSubscriptionInfo().size() > 0) {
                for (int i = 0; i < balAndDeliverFinalResponse.getSubscriptionInfo().size(); i++) {
                    userSubscriptionInfoList.add(balAndDeliverFinalResponse.getSubscriptionInfo());
                }
                // Subscription cards scroll horizontally. Nested scrolling is turned off, so the
                // outer screen handles vertical scrolling.
                RecyclerView.LayoutManager horizontal = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                itemRecyler.setLayoutManager(horizontal);
                itemRecyler.setNestedScrollingEnabled(false);
                ProductAdapter productAdapter = new ProductAdapter(getActivity(), userSubscriptionInfoList, balAndDeliverFinalResponse);
                itemRecyler.setAdapter(productAdapter);
            }
        } else {
            // Shows the server's message text and hides the change-order row when neither accepted
            // code is present.
            txtNoFound.setVisibility(View.VISIBLE);
            txtNoFound.setText(balAndDeliverFinalResponse.getMessageText());
            llChangeOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void swipeRefresh(SwipeRefreshLayout swipe) {
        getBalAndDelResponse();
        swipe.setRefreshing(false);
    }

    @Override
    public void tapToRetry() {
        getGlobalTime();
    }

    @Override
    public void onRefresh() {

    }



}
