/*
 * Shows one subscription and lets the customer pause, resume, cancel, re-subscribe or edit it.
 * Requests are posted as JSON through RetrofitPostCallBack, and the replies come back to
 * setApiPostResponse, which tells them apart by the apiIdentify string. For paused and stopped
 * subscriptions, and when editing, requests run as a chain, each started from the previous reply:
 * subscription types, then the product unit list, then delivery timings. Prepaid customers also
 * load a list of durations, and updateTotalPrice recomputes the price from the start date, the
 * duration and the repeat type. Picked dates, the delivery slot id, the address id, the quantity
 * text and the running total sit in fields that the request builders read later.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.ChangeAddressActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.DurationAdapter;
import com.renvera.user.adapters.SubscriptionQuantityAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.EndDateSelectionListener;
import com.renvera.user.engine.OnUpdateAddAddressListener;
import com.renvera.user.engine.OnUpdateAddressListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.EndDateModel.EndDateData;
import com.renvera.user.models.EndDateModel.EndDateResponse;
import com.renvera.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.renvera.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.renvera.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.renvera.user.models.responseProductUnitList.Childproduct;
import com.renvera.user.models.responseProductUnitList.ProductUnitList;
import com.renvera.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.renvera.user.utils.ValidateClass;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Session passes API replies to this fragment through setApiPostResponse and setApiListener, and
 * address changes through updateAddress and updateAddAddress; DurationAdapter passes duration
 * picks through getSelectedEndDate. The lint suppression covers the second, non-default
 * constructor.
 */
@SuppressLint("ValidFragment")
public class ActivePauseSubsDetFragment extends Fragment implements OnUpdateAddressListener,OnUpdateAddAddressListener,RetrofitPostDataListener,EndDateSelectionListener {

    View rootView;
    Unbinder unbinder;

    @BindView(R.id.iv_edit_subs)
    ImageView ivEditSubs;
    @BindView(R.id.txt_per_kg)
    TextView txtPerKg;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.cv_cheese)
    CardView cvCheese;
    @BindView(R.id.rv_child_quantity)
    RecyclerView rvChildQuantity;
    @BindView(R.id.img_minus_quantity)
    ImageView imgMinusQuantity;
    @BindView(R.id.img_add_quantity)
    ImageView imgAddQuantity;
    @BindView(R.id.spannable_delivery_time)
    TextView spannableDeliveryTime;
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_re_subscribe)
    Button btnReSubscribe;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cv_milk)
    ImageView imgProduct;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_everyday)
    TextView txtEveryday;
    @BindView(R.id.txt_alternate)
    TextView txtAlternate;
    @BindView(R.id.ll_subscription_type)
    LinearLayout llSubscriptionType;
    @BindView(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @BindView(R.id.tv_pick_date)
    TextView tvPickDate;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.et_notes)
    EditText etNotes;
    @BindView(R.id.ll_per_unit)
    LinearLayout llPerUnit;
    /**
     * Last count set by the plus or minus buttons. It is a double because the count text is parsed
     * with Double, so after one press the text reads like "3.0".
     */
    public double quantity = 0;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.rl_time_picker)
    RelativeLayout rlTimePicker;
    @BindView(R.id.txt_schedule)
    TextView txtSchedule;
    @BindView(R.id.txt_repeat_on)
    TextView txtRepeatOn;
    @BindView(R.id.ll_subscription_manully)
    LinearLayout llSubscriptionManully;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private Dialog mDialog;
    /**
     * These views are static, so every onCreateView repoints them at the newest layout. The price
     * text is rewritten by each pricing step in this class.
     */
    public static TextView sTvPrice, tvQuantityCount;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    private Session mSession;
    private String dateToApi;
    private String subscriptionType;
    private int durationId;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rl_end_date)
    RelativeLayout rlEndDate;
    @BindView(R.id.txt_customer_address)
    TextView txtCustomerAddress;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    /**
     * Read from the session preference is_prepaid. When true, the end-date row, the duration list,
     * the end-date checks before posting and date-based pricing through updateTotalPrice are all
     * used.
     */
    private boolean mIsPrepaid;

    /**
     * Working copy of the count during a plus or minus press. It is parsed from tvQuantityCount
     * each time, not kept between presses.
     */
    double manualQuantity;
    /**
     * Index 0 is the slot id sent as delivery_schdule_ids by updateSubscription. It is seeded from
     * the subscription, then replaced by a server slot or by the slot the user taps.
     */
    private ArrayList<Integer> deliveryIdsList;
    private ArrayList<String> deliveryTimeNameList;
    public static RelativeLayout rlTotalAmt;
    /**
     * Once set by the re-subscribe button, it makes postSubsStatus send status "active" whatever
     * userStatusType holds.
     */
    private boolean reSubscribe;

    private ApiService mApiService;
    /**
     * Tag passed along with each request. The matching reply arrives in setApiPostResponse with
     * the same tag, which picks the branch that casts and handles the body.
     */
    private String mApiIdentify;

    private List<CustomerInfoResponse> customerList;
    private ProductDeliveryTimeResponse deliveryTimeResponse;

    private Gson gson;
    private Type type;
    /**
     * Status word for postSubsStatus: "paused", "active" or "cancel". It is set by the dialogs
     * just before posting and read again in the status reply to choose the screen to go to.
     */
    private String userStatusType;
    private SubscriptionStatusResponse subsStatusResponse;
    private SubscriptionsList activeSubsData;
    private ProductUnitList productUnitListResponse;
    private SubscriptionQuantityAdapter subsChildAdapter;
    private SubscriptionTypeResponse subcriptionTypeResponse;
    /**
     * Status the screen was opened with, from the constructor or the arguments. "active" and
     * "pause" get their own layouts; any other value gets the stopped layout with re-subscribe.
     */
    private String screenImage;
    /**
     * Subscription type id sent in both status and update requests. It starts as the
     * subscription's own id and changes when the everyday or alternate chip is tapped after the
     * types have loaded.
     */
    private String subsTypeId = null;
    private List<Childproduct> childProductList;
    private Integer mAddressId;
    private String mMonth_name;
    private String month_name;
    /**
     * Last date picked on the main start-date picker, with a one-based month, used to reopen the
     * picker on that date.
     */
    private int monthUpdate, dateUpdate, yearUpdate;
    /**
     * Duration choices for prepaid end dates. The list is shared with DurationAdapter, and each
     * endDate reply appends to it.
     */
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    private String mStartDateToApi;
    private String mEndDateToApi;
    private int mHour, mMinute;
    private long mStartTimeInMillis, mEndTimeInMillis;
    private int mYear, mMonth, mDay;
    /**
     * Start date used for pricing, with a zero-based month as Calendar expects. It is filled from
     * the subscription start date or from the start-date picker.
     */
    private int mCalYear, mCalMonth, mCalDay;
    private EndDateData mEndDate;
    /**
     * Last date picked in the pause-range calendar, with a one-based month, used to reopen that
     * calendar on it.
     */
    private int mMonthUpdate, mDateUpdate, mYearUpdate;
    private int mPos;
    private boolean mIsDefault = false;
    /**
     * Running total shown in sTvPrice. The plus and minus buttons, updateTotalPrice and the
     * productPrice reply all rewrite it.
     */
    private double mTotalPrice;


    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public ActivePauseSubsDetFragment() {
    }

    /**
     * The subscription and its status arrive through the constructor, which also keeps them in the
     * arguments. The status chooses the "active", "pause" or stopped layout.
     */
    public ActivePauseSubsDetFragment(SubscriptionsList activeSubs, String orderStatus) {
        this.activeSubsData = activeSubs;
        this.screenImage = orderStatus;
        Bundle arguments = new Bundle();
        // Bundles only hold simple values, so the subscription is stored as Gson JSON and parsed
        // back in onCreateView.
        arguments.putString("activeSubsData", new Gson().toJson(activeSubsData));
        arguments.putString("screenImage", screenImage);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The field is null only when the system has re-created the fragment through the empty
        // constructor. The subscription is then rebuilt from the saved JSON.
        if (activeSubsData == null) {
            activeSubsData = new Gson().fromJson(getArguments().getString("activeSubsData"), SubscriptionsList.class);
        }
        screenImage = getArguments().getString("screenImage");

        rootView = inflater.inflate(R.layout.fragment_active_pause_detail, container, false);
        // ButterKnife fills the @BindView fields here, so this must run before initUi and every
        // view access below.
        unbinder = ButterKnife.bind(this, rootView);
        // initUi reads activeSubsData, so it relies on the restore above having run.
        initUi();
        gson = new Gson();
        // TypeToken keeps the generic List<CustomerInfoResponse> type, which Gson needs to parse
        // the stored customer list.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        MainActivity.sFlBasket.setVisibility(View.GONE);
        // The shared address id is cleared first and set again further down only when the
        // subscription carries an address.
        AppController.mAddressId = "";
        mSession = new Session(getActivity());
        mIsPrepaid = (boolean) mSession.getPrefrences("is_prepaid", false);
        deliveryIdsList = new ArrayList<>();
        txtAlternate.setSelected(false);
        txtEveryday.setSelected(false);
        sTvPrice = rootView.findViewById(R.id.txt_total_amount);
        // Registers ActivePauseSubsFragment(5) with Session as the target for the back button
        // while this screen is shown.
        Session.setFragmentOnBackpress(new ActivePauseSubsFragment(5), "ActivePause Fragment", "",1);
        // Parsed from the CustomInfoList preference. Every request here reads user id and token
        // from element 0, so the list must not be empty.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

        Session.setToolbarOnTop();
        Utils.setTitle(getActivity(), false, activeSubsData.getProductName());
        mApiService = RestClient.getClient().create(ApiService.class);
        // Makes this fragment the receiver of Retrofit replies, which arrive in
        // setApiPostResponse.
        Session.setRetrofit(this);
        tvQuantityCount = rootView.findViewById(R.id.tv_quantity_count);
        // The count text starts as the subscription quantity. Price code later parses it with
        // Float or Double, so it must stay numeric.
        tvQuantityCount.setText(String.valueOf(activeSubsData.getProductQuantity()));
        sTvPrice.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));
        mTotalPrice = activeSubsData.getSubscriptionTotalPrice();
        rlTotalAmt = rootView.findViewById(R.id.rl_total_amt);
        // Only the first schedule entry is shown, so the list is expected to hold at least one.
        txtSchedule.setText(activeSubsData.getDeliverySchduleTimig().get(0).getName());
        etNotes.setText(activeSubsData.getNotes().toString());
        // With no child package the label reads "quantity unit"; otherwise the package size is
        // added, e.g. quantity 2, package 500, unit ml gives "2  (500 ml)".
        if (activeSubsData.getChild_package() == 0) {
            txtQuantity.setText(String.valueOf(activeSubsData.getProductQuantity()) + " " + activeSubsData.getUnitName());
        } else {
            txtQuantity.setText(String.valueOf(activeSubsData.getProductQuantity()) + "  (" + activeSubsData.getChild_package() + " " + activeSubsData.getUnitName() + ")");
        }
        // The chip highlight follows the repeat_on text, while the subscriptionType string below
        // follows the type id.
        if (activeSubsData.getRepeatOn().equalsIgnoreCase("everyday")) {
            txtEveryday.setTextColor(getResources().getColor(R.color.white));
            txtAlternate.setTextColor(getResources().getColor(R.color.black));
            txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
            txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
        } else {
            txtEveryday.setTextColor(getResources().getColor(R.color.black));
            txtAlternate.setTextColor(getResources().getColor(R.color.white));
            txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
            txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
        }
        subsTypeId = activeSubsData.getSubscriptionTypeId().toString();
        // Type id 1 maps to the everyday string and any other id to alternate. updateTotalPrice
        // compares subscriptionType with the everyday string to choose how it counts days.
        if (activeSubsData.getSubscriptionTypeId() == 1) {
            subscriptionType = getResources().getString(R.string.everyday);
        } else {
            subscriptionType = getResources().getString(R.string.alternate);
        }
        // A non-empty schedule id is parsed to int and kept as the slot to send, so an update
        // works even when no slot is picked again.
        if (!activeSubsData.getDeliverySchduleTimig().get(0).getDsId().equalsIgnoreCase("")) {
            deliveryIdsList.add(Integer.parseInt(activeSubsData.getDeliverySchduleTimig().get(0).getDsId()));
            tvPickTime.setText(activeSubsData.getDeliverySchduleTimig().get(0).getName());
        }
        // Active screen: the start date is shown but the picker is disabled and dateToApi stays
        // null. postSubsStatus therefore sends only ids and status from here, without quantity,
        // date or price.
        if (screenImage.equalsIgnoreCase("active")){
            String date = activeSubsData.getStartdate();
            // The server start date is cut at the first "T", and the part before it is shown as
            // the start date.
            String[] separated = date.split("T");
            tvPickDate.setText(separated[0]);
            imgProduct.setImageResource(R.drawable.tick_green);
            rlDatePicker.setEnabled(false);
            llAddress.setVisibility(View.VISIBLE);
            if (activeSubsData.getAddresses() != null) {
                txtAddress.setText(activeSubsData.getAddresses().getTitle().toUpperCase() + ": " + activeSubsData.getAddresses().getAddress() + "," + activeSubsData.getAddresses().getLocation());
            }
            llSubscriptionManully.setVisibility(View.GONE);
        } else if (screenImage.equalsIgnoreCase("pause")) {
            // Paused screen: start date, delivery address and repeat-on rows are shown and the
            // start date can be changed.
            imgProduct.setImageResource(R.drawable.active_play);
            ivEditSubs.setVisibility(View.GONE);
            rlDatePicker.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            if (mIsPrepaid)
                rlEndDate.setVisibility(View.VISIBLE);
            else
                rlEndDate.setVisibility(View.GONE);
            llDeliveryAddress.setVisibility(View.VISIBLE);
            rlDatePicker.setEnabled(true);
            String date = activeSubsData.getStartdate();
            String[] separated = date.split("T");
            tvPickDate.setText(separated[0]);
            // dateToApi is set at once from the current start date, which lets resume and
            // re-subscribe pass their date checks without a new pick.
            dateToApi = Utils.ConvertDateFormat(separated[0]);
            // A static flag. postSubsStatus and updateSubscription send
            // AddToSubscriptionFragment.proChildId only while it is true, so it starts false here.
            SubscriptionQuantityAdapter.sIsSelected = false;
            ivEditSubs.setVisibility(View.GONE);
            llSubscriptionManully.setVisibility(View.GONE);
            txtRepeatOn.setVisibility(View.VISIBLE);
            // Starts the request chain: subscription types, then unit list, then delivery timings.
            getSubscriptionType();
        } else {
            // Stopped screen: dateToApi stays null until a start date is picked, so re-subscribe
            // asks for a start date first.
            ivEditSubs.setVisibility(View.GONE);
            imgProduct.setImageResource(R.mipmap.stop_subscription);
            rlDatePicker.setVisibility(View.VISIBLE);
            llDeliveryAddress.setVisibility(View.VISIBLE);
            SubscriptionQuantityAdapter.sIsSelected = false;
            llAddress.setVisibility(View.GONE);
            if (mIsPrepaid)
                rlEndDate.setVisibility(View.VISIBLE);
            else
                rlEndDate.setVisibility(View.GONE);
            rlDatePicker.setEnabled(true);
            ivEditSubs.setVisibility(View.GONE);
            llSubscriptionManully.setVisibility(View.GONE);
            getSubscriptionType();
            sTvPrice.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));
            mTotalPrice = activeSubsData.getSubscriptionTotalPrice();
        }
        // Prepaid customers load the duration list. Its reply marks the subscription's current
        // duration and reprices from the start date.
        if (mIsPrepaid)
            getEndDateData();

        // Plus and minus stay disabled until the edit icon enables them.
        imgAddQuantity.setEnabled(false);
        imgMinusQuantity.setEnabled(false);
        // With an address, mAddressId is set for the delivery-timing and update requests, and the
        // shared AppController id is filled as well.
        if (activeSubsData.getAddresses() != null) {
            txtCustomerAddress.setText(activeSubsData.getAddresses().getTitle().toUpperCase() + " :- " + activeSubsData.getAddresses().getAddress() + "," + activeSubsData.getAddresses().getLocation());
            mAddressId = activeSubsData.getAddresses().getId();
            AppController.mAddressId = String.valueOf(activeSubsData.getAddresses().getId());
            mIsDefault = true;
        }
        // Session keeps this fragment as the receiver of address changes, which arrive through
        // updateAddress and updateAddAddress.
        Session.setListenerAddress(this);
        Session.setAddListenerAddress(this);
        return rootView;
    }




    /**
     * Requests the prepaid duration list. The reply, tagged "endDate", fills mEndDateList.
     */
    private void getEndDateData() {
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("user_id", customerList.get(0).getId());
        gsonObject.addProperty("token", customerList.get(0).getToken());
        gsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Every request builder here follows this pattern: a progress dialog and the post when
        // connected, otherwise the no-internet dialog and nothing is sent.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "endDate";
            RetrofitPostCallBack.callRetrofit(mApiService.getEndDate(gsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }


    /**
     * Builds and posts the status change. The quantity, date and price part goes in only when
     * dateToApi is set; the ids, type, status, vendor and token always go.
     */
    private void postSubsStatus() {
        JsonObject subsObj = new JsonObject();
        if (dateToApi != null) {
            // A child unit chosen through the quantity adapter is sent with is_child 1. Otherwise
            // is_child is 0 with pro_child_id "0". The unit name comes from
            // productUnitListResponse, so the unit list must have loaded before a dated post.
            if (SubscriptionQuantityAdapter.sIsSelected) {
                subsObj.addProperty("pro_child_id", AddToSubscriptionFragment.proChildId);
                subsObj.addProperty("quantity_child", tvQuantityCount.getText().toString());
                subsObj.addProperty("quantity", tvQuantityCount.getText().toString());
                subsObj.addProperty("unit_name", productUnitListResponse.getChildproduct().get(0).getUnit());

                subsObj.addProperty("is_child", 1);

            } else if (childProductList != null && childProductList.size() > 0) {
                if (SubscriptionQuantityAdapter.sIsSelected) {

                    subsObj.addProperty("quantity", tvQuantityCount.getText().toString());
                    subsObj.addProperty("pro_child_id", activeSubsData.getProductId());
                    subsObj.addProperty("quantity_child", tvQuantityCount.getText().toString());
                    subsObj.addProperty("unit_name", productUnitListResponse.getUnitname().toString());

                    subsObj.addProperty("is_child", 1);

                } else {
                    subsObj.addProperty("quantity", tvQuantityCount.getText().toString());
                    subsObj.addProperty("pro_child_id", "0");
                    subsObj.addProperty("quantity_child", tvQuantityCount.getText().toString());
                    subsObj.addProperty("unit_name", productUnitListResponse.getUnitname().toString());

                    subsObj.addProperty("is_child", 0);
                }
            } else {
                subsObj.addProperty("quantity", tvQuantityCount.getText().toString());
                subsObj.addProperty("pro_child_id", "0");
                subsObj.addProperty("quantity_child", tvQuantityCount.getText().toString());
                subsObj.addProperty("unit_name", productUnitListResponse.getUnitname().toString());

                subsObj.addProperty("is_child", 0);
            }
            // dateToApi is either the converted subscription start date or the picker's
            // year-month-day text.
            subsObj.addProperty("start_date", dateToApi);
            // Prepaid posts carry the end-date label as shown, such as "2 Week", along with the
            // chosen duration id.
            if (mIsPrepaid) {
                subsObj.addProperty("enddate", tvEndDate.getText().toString());
                subsObj.addProperty("duration_id", durationId);
            }
            // Locale.ENGLISH keeps a dot as the decimal sign whatever the device locale, e.g. 45.5
            // is formatted as "45.50".
            subsObj.addProperty("subscription_price", String.format(Locale.ENGLISH, "%.2f", ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()))));
        }
        subsObj.addProperty("user_id", customerList.get(0).getId());
        subsObj.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        subsObj.addProperty("product_id", activeSubsData.getProductId());
        subsObj.addProperty("subscription_type_id", subsTypeId);

        // Re-subscribe always posts "active" and also sets userStatusType, which the status reply
        // reads to pick the next screen.
        if (reSubscribe) {
            userStatusType = "active";
            subsObj.addProperty("status", "active");
        } else {
            // A pause carries the range picked in openCalender, as year-month-day strings.
            if (userStatusType.equalsIgnoreCase("paused")) {
                subsObj.addProperty("paused_from", mStartDateToApi);
                subsObj.addProperty("paused_to", mEndDateToApi);
            }
            // The server gets the status in lower case, e.g. "Paused" goes out as "paused".
            subsObj.addProperty("status", userStatusType.toLowerCase());
        }

        subsObj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        subsObj.addProperty("token", customerList.get(0).getToken());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "status";
            RetrofitPostCallBack.callRetrofit(mApiService.getSubsStatus(subsObj), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Requests the product's unit list. Its reply sets up the child-unit row and then requests
     * delivery timings.
     */
    private void getProductUnitList() {
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("user_id", customerList.get(0).getId());
        gsonObject.addProperty("token", customerList.get(0).getToken());
        gsonObject.addProperty("product_id", activeSubsData.getProductId());
        gsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "unitList";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductUnitsList(gsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Fills the product header and sets the action buttons from the subscription status. It runs
     * from onCreateView once activeSubsData is available.
     */
    private void initUi() {
        txtPerKg.setText(Utils.getPriceFormatter(activeSubsData.getPricePerUnit()) + " " + activeSubsData.getProduct_unit().toString());
        txtQuantity.setText(String.valueOf(activeSubsData.getProductQuantity()));
        // A non-empty child name is added in brackets after the product name.
        if (activeSubsData.getChild_name() != null && !activeSubsData.getChild_name().isEmpty()) {
            txtProductName.setText(activeSubsData.getProductName() + "(" + activeSubsData.getChild_name() + ")");
        } else {
            txtProductName.setText(activeSubsData.getProductName());
        }
        // Colours the first 11 characters and characters 15 to 20 of this fixed text black.
        Spannable spannable = new SpannableString("24 May 2017 at Evening.");
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDeliveryTime.setText(spannable);
        // An active subscription shows the pause label and a paused one shows the active label.
        // openDialogForActivePause compares this text with "pause" and "active", ignoring case, so
        // the label decides the status sent. Any other status hides both buttons and shows
        // re-subscribe.
        if (activeSubsData.getSubscriptionstatus().equalsIgnoreCase("active")) {
            btnPause.setText(getResources().getString(R.string.txt_small_pause));
            btnPause.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yellow));
        } else if (activeSubsData.getSubscriptionstatus().equalsIgnoreCase("paused")) {
            btnPause.setText(getResources().getString(R.string.txt_active_small));
            btnPause.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_bg));
        } else {
            btnPause.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnReSubscribe.setVisibility(View.VISIBLE);
            btnReSubscribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_bg));
        }
    }

    /**
     * One receiver for all replies. apiIdentify picks the branch, which casts the body to that
     * request's response type. The method always returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // Status reply: success code 1 shows the message and leaves this screen; code 0 with
        // message code 1053 or 10025 gets special handling; anything else shows the server text in
        // red.
        if (apiIdentify.equalsIgnoreCase("status")) {
            subsStatusResponse = (SubscriptionStatusResponse) response.body();
            if (subsStatusResponse != null) {
                AsyncProgressDialog.dismiss();
                if (subsStatusResponse.getSuccessCode() == 1) {
                    Alerts.showCustomAlert(getActivity(), subsStatusResponse.getMessageText(), getResources().getColor(R.color.colorPrimary));
                    // A successful cancel goes to ActivePauseSubsFragment(2).
                    if (userStatusType != null && userStatusType.equalsIgnoreCase("cancel")) {
                        Session.setFragmentTransaction(new ActivePauseSubsFragment(2), "ActivePauseFragment", "ActivePauseFragment", 0);
                    } else {
                        // The pause button label is updated to the new status before leaving, but
                        // the screen is replaced at once.
                        if (userStatusType.equalsIgnoreCase("active"))
                            btnPause.setText(getResources().getString(R.string.active_status_type));
                        else
                            btnPause.setText(getResources().getString(R.string.pause_status_type));

                        // After pausing or resuming, an active screen goes to
                        // ActivePauseSubsFragment(1) and a paused or stopped one to
                        // ActivePauseSubsFragment(0).
                        if (screenImage.equalsIgnoreCase("active"))
                            Session.setFragmentTransaction(new ActivePauseSubsFragment(1), "ActivePauseFragment", "ActivePauseFragment", 0);
                        else if (screenImage.equalsIgnoreCase("pause"))
                            Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);
                        else
                            Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);

                    }
                } else if (subsStatusResponse.getSuccessCode() == 0 && subsStatusResponse.getMessageCode() == 1053) {
                    // Message code 1053 is treated as an expired session: a toast, then
                    // Utils.invalidUser with the session.
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else if (subsStatusResponse.getSuccessCode() == 0 && subsStatusResponse.getMessageCode() == 10025) {
                    // Message code 10025 opens AddMoneyActivity with the server's amount and
                    // message as string extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", String.valueOf(subsStatusResponse.getAmount()));
                    bundle.putString("message", String.valueOf(subsStatusResponse.getMessageText()));
                    Intent intent_view_detail = new Intent(getActivity(), AddMoneyActivity.class).putExtras(bundle);
                    startActivity(intent_view_detail);
                } else {
                    Alerts.showCustomAlert(getActivity(), subsStatusResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        }else if (apiIdentify.equalsIgnoreCase("productPrice")) {
            // The body is read without a null check, unlike the status branch above.
            UnitSelectedResponse unitSelectedResponse = (UnitSelectedResponse) response.body();
            AsyncProgressDialog.dismiss();
            if (unitSelectedResponse.getSuccessCode() == 1) {
                if (unitSelectedResponse.getSubscriptionprice() != null && !unitSelectedResponse.getSubscriptionprice().equals("")) {
                    sTvPrice.setText(unitSelectedResponse.getSubscriptionprice().toString());
                    // intValue keeps only the whole part of the server price, e.g. 45.50 becomes
                    // 45.
                    mTotalPrice = unitSelectedResponse.getSubscriptionprice().intValue();
                }
            } else if (unitSelectedResponse.getSuccessCode() == 0 && unitSelectedResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), unitSelectedResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }  else if (apiIdentify.equalsIgnoreCase("subscriptionType")) {
            // The next step of the chain, the unit list, is requested even when the type body is
            // null.
            AsyncProgressDialog.dismiss();
            subcriptionTypeResponse = (SubscriptionTypeResponse) response.body();
            if (subcriptionTypeResponse != null) {
                setData(subcriptionTypeResponse);
            }
            getProductUnitList();
        } else if (apiIdentify.equalsIgnoreCase("updateSubscription")) {
            AsyncProgressDialog.dismiss();
            // Update reply: handled like the status reply, but a success always goes to
            // ActivePauseSubsFragment(5).
            UpdateOrderResponse updateSubsResponse = (UpdateOrderResponse) response.body();
            if (updateSubsResponse != null) {
                if (updateSubsResponse.getSuccessCode() == 1) {
                    Alerts.showCustomAlert(getActivity(), updateSubsResponse.getMessageText().toString(), getResources().getColor(R.color.colorPrimary));
                    Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "ActivePauseFragment", "ActivePauseFragment", 0);
                } else if (updateSubsResponse.getSuccessCode() == 0 && updateSubsResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else if (updateSubsResponse.getSuccessCode() == 0 && updateSubsResponse.getMessageCode() == 10025) {
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", String.valueOf(updateSubsResponse.getAmount()));
                    bundle.putString("message", String.valueOf(updateSubsResponse.getMessageText()));
                    Intent intent_view_detail = new Intent(getActivity(), AddMoneyActivity.class).putExtras(bundle);
                    startActivity(intent_view_detail);
                } else {
                    Alerts.showCustomAlert(getActivity(), updateSubsResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        } else if (apiIdentify.equalsIgnoreCase("unitList")) {
            AsyncProgressDialog.dismiss();
            // Unit list reply: stored for pricing and the unit name, shown when present, then
            // delivery timings are requested.
            productUnitListResponse = (ProductUnitList) response.body();
            if (productUnitListResponse != null){
                setUnitList(productUnitListResponse);

            }

            getProductDeliveryTiming();
        } else if (apiIdentify.equalsIgnoreCase("productDeliveryTime")) {
            AsyncProgressDialog.dismiss();
            // Delivery timing reply: stored for the time picker. A single offered slot is applied
            // at once.
            deliveryTimeResponse = (ProductDeliveryTimeResponse) response.body();
            if (deliveryTimeResponse.getSuccessCode() == 1) {
                // With exactly one slot the user has nothing to choose, so its id and name are
                // taken. With several slots the subscription's id stays until the user picks one.
                if (deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty() && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() == 1) {
                    // This replaces any id from the subscription, so index 0 holds the offered
                    // slot. Index 0 is the one sent on update.
                    deliveryIdsList.clear();
                    deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(0).getDSId());
                    tvPickTime.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(0).getName());
                    tvPickTime.setSelected(true);
                }
            } else if (deliveryTimeResponse.getSuccessCode() == 0 && deliveryTimeResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
            }

        } else if (apiIdentify.equalsIgnoreCase("endDate")) {
            // Duration list reply for prepaid customers.
            EndDateResponse mEndDateResponse = (EndDateResponse) response.body();
            AsyncProgressDialog.dismiss();
            if (mEndDateResponse != null && mEndDateResponse.getSuccessCode() == 1) {
                // Appends to the list, so a second endDate reply would add the entries again.
                mEndDateList.addAll(mEndDateResponse.getData());
                for (int i = 0; i < mEndDateList.size(); i++) {
                    // Finds the subscription's current duration, marks it selected for the dialog,
                    // and sets durationId and the end-date label, e.g. duration 2 and name Week
                    // give "2 Week".
                    if (activeSubsData.getDuration_id() == mEndDateList.get(i).getId()) {
                        mEndDate = mEndDateList.get(i);
                        mEndDateList.get(i).setSelected(true);
                        durationId = activeSubsData.getDuration_id();
                        tvEndDate.setText(mEndDateList.get(i).getDuration() + " " + mEndDateList.get(i).getName());
                        // When both labels are filled, the price is recomputed from the
                        // subscription's own start date, not from a picked date.
                        if (!(tvPickDate.getText().toString().isEmpty()) && !(tvEndDate.getText().toString().isEmpty())) {
                            String date = activeSubsData.getStartdate();
                            String[] separated = date.split("T");
                             // The date part of the server start date is split on "-" and read as
                             // year-month-day. The month is made zero-based for Calendar.
                             String [] separated1 = separated[0].split("-");
                            mCalYear = Integer.parseInt(separated1[0]);
                            mCalMonth = Integer.parseInt(separated1[1]) - 1;
                            mCalDay = Integer.parseInt(separated1[2]);
                            // updateTotalPrice needs mEndDate, which is set just above.
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                        break;
                    }
                }
            } else if (mEndDateResponse != null) {
                Alerts.showCustomAlert(getActivity(), mEndDateResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }



    /**
     * Stores the child units and shows them in a horizontal list when there are any. Without child
     * units, the per-unit row and the total are shown.
     */
    private void setUnitList(ProductUnitList unitsList) {
        childProductList =unitsList.getChildproduct();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvChildQuantity.setLayoutManager(linearLayoutManager);
        subsChildAdapter = new SubscriptionQuantityAdapter(getActivity(), unitsList.getChildproduct(), true);

        // The adapter is built either way, but it is attached only when child units exist.
        if (unitsList.getChildproduct() != null && unitsList.getChildproduct().size() > 0) {
            rvChildQuantity.setAdapter(subsChildAdapter);
        } else {
            llPerUnit.setVisibility(View.VISIBLE);
            rlTotalAmt.setVisibility(View.VISIBLE);
        }
    }

    private void setData(SubscriptionTypeResponse pickupAdapter) {
        if (pickupAdapter.getSubscriptionTypesList() != null)
            pickupAdapter.getSubscriptionTypesList().size();
    }

    /**
     * First request of the chain; its reply, tagged "subscriptionType", stores the types and
     * requests the unit list.
     */
    private void getSubscriptionType() {
        JsonObject edtMobileObj = new JsonObject();
        edtMobileObj.addProperty("user_id", customerList.get(0).getId());
        edtMobileObj.addProperty("token", customerList.get(0).getToken());
        edtMobileObj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "subscriptionType";
            RetrofitPostCallBack.callRetrofit(mApiService.getSunbscriptionType(edtMobileObj), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }


    /**
     * Click handler for every bound control, dispatched by view id. Most branches check input
     * first and show a red alert instead of posting when a check fails.
     */
    @OnClick({R.id.btn_pause, R.id.btn_re_subscribe, R.id.btn_cancel_order, R.id.btn_confirm,
            R.id.iv_edit_subs, R.id.btn_cancel, R.id.img_minus_quantity, R.id.img_add_quantity,
            R.id.txt_everyday, R.id.txt_alternate, R.id.rl_date_picker, R.id.rl_time_picker,R.id.ll_delivery_address, R.id.rl_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pause:
                // On the active screen the pause button goes straight to the confirmation dialog,
                // with no date or quantity check.
                if (screenImage.equalsIgnoreCase("active"))
                 openDialogForActivePause();
                else {
                    // When HomeFragment.changeOrderCheck is "no", edits are refused and the
                    // message shows HomeFragment.timeEditChange. The same check guards cancel and
                    // edit.
                    if (HomeFragment.changeOrderCheck != null && HomeFragment.changeOrderCheck.equalsIgnoreCase("no")) {
                        String message = getResources().getString(R.string.txt_not_edit) + " " + HomeFragment.timeEditChange;
                        Alerts.showCustomAlert(getActivity(), message, getResources().getColor(R.color.red));
                    }
                    else {
                        if (dateToApi != null) {
                            // Only the exact text "0" is rejected. Plus and minus write values
                            // like "2.0" and never go below 1.
                            if (tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                                Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_sel_quan), getResources().getColor(R.color.red));
                            }
                            else{
                                openDialogForActivePause();
                            }
                        }
                        else{
                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_start_date), getResources().getColor(R.color.red));

                        }
                    }
                }
                break;
            case R.id.btn_re_subscribe:
                // Re-subscribe needs a start date, a non-zero count and, for prepaid customers, an
                // end date before it posts.
                if (dateToApi != null) {
                    if (mIsPrepaid) {
                        if (tvEndDate.getText().toString() != null && !tvEndDate.getText().toString().isEmpty()) {
                            if (tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                                Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_sel_quan), getResources().getColor(R.color.red));
                            } else {
                                // The flag is never cleared, so any later status post from this
                                // screen also goes out as "active".
                                reSubscribe = true;
                                postSubsStatus();
                            }

                        } else
                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                    } else {
                        if (tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_sel_quan), getResources().getColor(R.color.red));
                        } else {
                            reSubscribe = true;
                            postSubsStatus();
                        }

                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                }

                break;
            case R.id.btn_cancel_order:
                // Cancel first asks for confirmation in openDialog, which posts "cancel".
                if (HomeFragment.changeOrderCheck != null && HomeFragment.changeOrderCheck.equalsIgnoreCase("no")) {
                    String message = getResources().getString(R.string.txt_not_edit) + " " + HomeFragment.timeEditChange;
                    Alerts.showCustomAlert(getActivity(), message, getResources().getColor(R.color.red));
                }
                else
                    openDialog();
                break;
            case R.id.btn_confirm:
                // Confirm sends the edit through updateSubscription once the count is not "0" and,
                // for prepaid customers, an end date is chosen.
                if (!tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                    if (mIsPrepaid) {
                        if (tvEndDate.getText().toString() != null && !tvEndDate.getText().toString().isEmpty()){
                            updateSubscription();
                        }
                        else
                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                    } else {
                        updateSubscription();
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_sel_quan), getResources().getColor(R.color.red));
                }
                break;
            case R.id.iv_edit_subs:
                if (HomeFragment.changeOrderCheck != null && HomeFragment.changeOrderCheck.equalsIgnoreCase("no")) {
                    String message = getResources().getString(R.string.txt_not_edit) + " " + HomeFragment.timeEditChange;
                    Alerts.showCustomAlert(getActivity(), message, getResources().getColor(R.color.red));
                } else {
                    // Edit mode shows the time, notes, date, address and type rows, hides the
                    // status buttons, enables plus and minus and reloads the request chain.
                    SubscriptionQuantityAdapter.sIsSelected = false;
                    rlTimePicker.setVisibility(View.VISIBLE);
                    if (mIsPrepaid)
                        rlEndDate.setVisibility(View.VISIBLE);
                    else
                        rlEndDate.setVisibility(View.GONE);
                    llSubscriptionManully.setVisibility(View.VISIBLE);
                    etNotes.setVisibility(View.VISIBLE);
                    rlDatePicker.setVisibility(View.VISIBLE);
                    llDeliveryAddress.setVisibility(View.VISIBLE);
                    // The start-date row is visible in edit mode but cannot be tapped.
                    rlDatePicker.setEnabled(false);
                    btnReSubscribe.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    ivEditSubs.setVisibility(View.GONE);
                    btnPause.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    btnCancelOrder.setVisibility(View.GONE);
                    imgAddQuantity.setEnabled(true);
                    imgMinusQuantity.setEnabled(true);
                    getSubscriptionType();
                }
                break;
            case R.id.btn_cancel:
                // Leaves edit mode by hiding the edit rows and showing the status buttons and the
                // edit icon again. Values picked meanwhile stay in their fields.
                rlTimePicker.setVisibility(View.GONE);
                rlEndDate.setVisibility(View.GONE);
                etNotes.setVisibility(View.GONE);
                rlDatePicker.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                btnCancelOrder.setVisibility(View.VISIBLE);
                ivEditSubs.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                llDeliveryAddress.setVisibility(View.GONE);
                llSubscriptionManully.setVisibility(View.GONE);

                break;
            // Minus lowers the count by one, but not below 1. The price comes from the first child
            // unit when the product has child units, otherwise from the subscription's unit price.
            case R.id.img_minus_quantity:
                if (productUnitListResponse != null && productUnitListResponse.getChildproduct() != null
                        && productUnitListResponse.getChildproduct().size() > 0) {
                    manualQuantity = Double.parseDouble(tvQuantityCount.getText().toString());
                    // A count of 1 or less returns without any change, e.g. "1.0" stays "1.0".
                    if (manualQuantity > 1) {
                        --manualQuantity;
                        tvQuantityCount.setText(String.valueOf(manualQuantity));
                        quantity = manualQuantity;
                        if (mIsPrepaid) {
                            // Prepaid with both dates shown: the total is recomputed over the
                            // whole period. Otherwise decrementPrice adjusts the current total.
                            if (tvPickDate.getText().toString().isEmpty() || tvEndDate.getText().toString().isEmpty()) {
                                // getPrice().intValue() keeps only the whole part of the first
                                // child unit's price before it is passed on.
                                mTotalPrice = ValidateClass.decrementPrice(productUnitListResponse.getChildproduct().get(0).getPrice().intValue(), mTotalPrice);
                            } else {
                                updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                            }
                        } else {
                            mTotalPrice = ValidateClass.decrementPrice(productUnitListResponse.getChildproduct().get(0).getPrice().intValue(), mTotalPrice);
                        }
                        sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                    } else {
                        return;
                    }
                } else {
                    manualQuantity = Double.parseDouble(tvQuantityCount.getText().toString());
                    if (manualQuantity > 1) {
                        --manualQuantity;
                    } else {
                        return;
                    }
                    tvQuantityCount.setText(String.valueOf(manualQuantity));
                    // The child adapter is rebuilt after each change, once the unit list has
                    // loaded.
                    if (productUnitListResponse != null) {
                        subsChildAdapter = new SubscriptionQuantityAdapter(getActivity(), productUnitListResponse.getChildproduct(), true);
                        rvChildQuantity.setAdapter(subsChildAdapter);
                    }
                    quantity = manualQuantity;
                    if (mIsPrepaid) {
                        if (tvPickDate.getText().toString().isEmpty() || tvEndDate.getText().toString().isEmpty()) {
                            mTotalPrice = ValidateClass.decrementPrice(activeSubsData.getPricePerUnit(), mTotalPrice);
                        } else {
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                    } else {
                        mTotalPrice = ValidateClass.decrementPrice(activeSubsData.getPricePerUnit(), mTotalPrice);
                    }
                    sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                }
                break;
            case R.id.img_add_quantity:
                // Like minus, this checks productUnitListResponse, which stays null until the
                // unit list has loaded.
                if (productUnitListResponse != null && productUnitListResponse.getChildproduct() != null && productUnitListResponse.getChildproduct().size() > 0) {

                    // Child units exist: the total row is shown and the price is based on the
                    // first child unit's price.
                    rlTotalAmt.setVisibility(View.VISIBLE);
                    manualQuantity = Double.valueOf(tvQuantityCount.getText().toString());
                    ++manualQuantity;
                    tvQuantityCount.setText(String.valueOf(manualQuantity));
                    if (mIsPrepaid) {
                        if (tvPickDate.getText().toString().isEmpty() || tvEndDate.getText().toString().isEmpty()) {
                            // Unlike minus, the total is built from price and count with
                            // incrementPrice rather than adjusted from the previous total.
                            mTotalPrice = ValidateClass.incrementPrice(productUnitListResponse.getChildproduct().get(0).getPrice().intValue(), manualQuantity);
                        } else {
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                    } else {
                        mTotalPrice = ValidateClass.incrementPrice(productUnitListResponse.getChildproduct().get(0).getPrice().intValue(), manualQuantity);
                    }

                    sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                } else {

                    // No child units, or the unit list has not loaded: the count still rises and
                    // the price uses the subscription's unit price.
                    manualQuantity = Double.valueOf(tvQuantityCount.getText().toString());
                    ++manualQuantity;
                    tvQuantityCount.setText(String.valueOf(manualQuantity));
                    if (productUnitListResponse != null && productUnitListResponse.getChildproduct() != null && productUnitListResponse.getChildproduct().size() > 0) {
                        subsChildAdapter = new SubscriptionQuantityAdapter(getActivity(), productUnitListResponse.getChildproduct(), true);
                        rvChildQuantity.setAdapter(subsChildAdapter);
                    }
                    quantity = manualQuantity;
                    if (mIsPrepaid) {
                        if ((tvPickDate.getText().toString().isEmpty()) || tvEndDate.getText().toString().isEmpty()) {
                            mTotalPrice = ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), quantity);
                        } else {
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                    } else {
                        mTotalPrice = ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), quantity);
                    }
                    sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                }
                break;
            // The everyday chip takes the type id at index 1 of the server list. This relies on
            // the server's list order and does nothing until the types have loaded.
            case R.id.txt_everyday:
                subscriptionType = getResources().getString(R.string.everyday);
                if (subcriptionTypeResponse != null) {
                    subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(1).getId().toString();
                    txtEveryday.setTextColor(getResources().getColor(R.color.white));
                    txtAlternate.setTextColor(getResources().getColor(R.color.black));
                    txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                    txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                }
                break;
            // The alternate chip takes the type id at index 0 of the server list.
            case R.id.txt_alternate:
                subscriptionType = getResources().getString(R.string.alternate);
                if (subcriptionTypeResponse != null) {
                    subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(0).getId().toString();
                    txtEveryday.setTextColor(getResources().getColor(R.color.black));
                    txtAlternate.setTextColor(getResources().getColor(R.color.white));
                    txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                    txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                }
                break;
            // Start-date picker. It opens on today, or on the last pick, and only allows dates
            // from tomorrow on.
            case R.id.rl_date_picker:
                final Calendar mcurrentDate = Calendar.getInstance();
                mYear = mcurrentDate.get(Calendar.YEAR);
                mMonth = mcurrentDate.get(Calendar.MONTH);
                mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        String selectedDate1 = null, selectedMonth1;
                        // DatePicker gives a zero-based month, so month is the calendar month,
                        // e.g. selectedmonth 2 gives 3.
                        int month = selectedmonth + 1;
                        Calendar calendar = Calendar.getInstance();
                        // The zero-based values are kept for updateTotalPrice, which passes them
                        // straight to Calendar.set.
                        mCalYear = selectedyear;
                        mCalMonth = selectedmonth;
                        mCalDay = selectedday;
                        // "MMM" gives the short month name in the default locale; the first three
                        // letters are shown.
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        calendar.set(selectedyear, selectedmonth, selectedday);
                        month_name = month_date.format(calendar.getTime());
                        if (month < 10)
                            selectedMonth1 = "0" + month;
                        else
                            selectedMonth1 = null;
                        if (selectedday < 10) {
                            selectedMonth1 = String.valueOf(month);
                            selectedDate1 = "0" + selectedday;
                        }

                        if ((month < 10) && (selectedday < 10)) {
                            tvPickDate.setText(selectedDate1 + "-" + month_name.substring(0, 3) + "-" + selectedyear);
                            dateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedDate1;
                        } else if (month < 10) {
                            tvPickDate.setText(selectedday + "-" + month_name.substring(0, 3) + "-" + selectedyear);
                            dateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedday;
                        } else if (selectedday < 10) {
                            tvPickDate.setText(selectedday + "-" + month_name.substring(0, 3) + "-" + selectedyear);
                            dateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedday;

                        } else {
                            tvPickDate.setText(selectedday + "-" + month_name.substring(0, 3) + "-" + selectedyear);
                        }
                        // Whatever the branches built, dateToApi ends as year-month-day without
                        // padding, e.g. month 3 and day 5 give "<year>-3-5".
                        dateToApi = selectedyear + "-" + month + "-" + selectedday;
                        // The one-based month is kept, which is why updateDate below subtracts 1.
                        yearUpdate = selectedyear;
                        monthUpdate = month;
                        dateUpdate = selectedday;

                        // For prepaid customers with a duration already chosen, the price is
                        // recomputed from the new start date.
                        if (mIsPrepaid) {
                            if (!tvPickDate.getText().toString().isEmpty() && !(tvEndDate.getText().toString().isEmpty())) {
                                updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                            }
                        }
                    }
                }, mYear, mMonth, mDay);
                if (yearUpdate != 0)
                    mDatePicker.getDatePicker().updateDate(yearUpdate, monthUpdate - 1, dateUpdate);

                // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, so the earliest date offered is
                // tomorrow. The product still fits in an int.
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
                mDatePicker.show();

                break;
            case R.id.rl_time_picker:
                // The slot dialog opens only when the timing reply has slots. Otherwise the server
                // message is shown as a toast; before any reply, the tap does nothing.
                if (deliveryTimeResponse != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() > 0) {
                    showDeliveryTimeDialog();

                } else if (deliveryTimeResponse != null) {
                    Toast.makeText(getActivity(), "" + deliveryTimeResponse.getMessageText(), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_end_date:
                // Choosing a duration needs a start date first, because updateTotalPrice counts
                // from it.
                if (tvPickDate.getText().toString() != null && !tvPickDate.getText().toString().isEmpty())
                    showDurationDialog();
                else
                    Toast.makeText(getActivity(), "" + getString(R.string.validation_start_date), Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_delivery_address:
                // Address changes come back through updateAddress or updateAddAddress, which
                // Session calls on this fragment.
                Intent intent =new Intent(getActivity(), ChangeAddressActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Pause-range dialog. Both rows open openCalender, and submit posts "paused" through
     * postSubsStatus once both dates are filled. The dialog cannot be closed by touching outside
     * it, only by the cross, back or submit.
     */
    public void openPausePopup() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_pause_date);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            final TextView txtStartDate = dialog.findViewById(R.id.txt_start_date);
            final TextView txtEndDate = dialog.findViewById(R.id.txt_end_date);
            LinearLayout llStartDate = dialog.findViewById(R.id.ll_start_date);
            LinearLayout llEndDate = dialog.findViewById(R.id.ll_end_date);
            TextView txtSubmit = dialog.findViewById(R.id.txt_submit);
            ImageView ivStartCal = dialog.findViewById(R.id.iv_start_cal);
            ImageView ivCross = dialog.findViewById(R.id.iv_cross);
            ImageView ivEndCal = dialog.findViewById(R.id.iv_end_cal);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            llStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mode string chooses which field openCalender fills. In startDate mode it
                    // writes the second view and clears the third.
                    openCalender("startDate", txtStartDate, txtEndDate);
                }
            });
            llEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In endDate mode only the third view is written, so both calls fill
                    // txtEndDate.
                    openCalender("endDate", txtEndDate, txtEndDate);
                }
            });
            txtStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCalender("startDate", txtStartDate, txtEndDate);
                }
            });
            txtEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCalender("endDate", txtStartDate, txtEndDate);
                }
            });
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each empty date shows its own red alert, and the dialog stays open.
                    if (txtStartDate.getText().toString().isEmpty())
                        Alerts.showCustomAlert(getActivity(), getString(R.string.txt_error_start_date_validation), getResources().getColor(R.color.red_color));
                    else if (txtEndDate.getText().toString().isEmpty())
                        Alerts.showCustomAlert(getActivity(), getString(R.string.txt_error_end_date_validation), getResources().getColor(R.color.red_color));
                    else {
                        dialog.dismiss();
                        userStatusType = "paused";
                        postSubsStatus();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Date picker shared by the pause range. Start mode stores the start and clears the end. End
     * mode accepts only a date later than the stored start, then stores it as text, as an API
     * string and as millis.
     */
    private void openCalender(final String startDate, final TextView txtStartDate, final TextView txtEndDate) {
        final Calendar mcurrentDate = Calendar.getInstance();
        // These locals hide the fields of the same names, so opening the picker does not change
        // the main start-date picker's state.
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                String selectedDate1 = null, selectedMonth1;
                int month = selectedmonth + 1;
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                calendar.set(selectedyear, selectedmonth, selectedday);
                mMonth_name = month_date.format(calendar.getTime());
                if (month < 10)
                    selectedMonth1 = "0" + month;
                else
                    selectedMonth1 = null;
                if (selectedday < 10) {
                    selectedDate1 = "0" + selectedday;
                }
                // The API strings are year-month-day, padded with a zero where a branch uses the
                // padded value, e.g. month 3 and day 5 give "<year>-03-05".
                if (startDate.equalsIgnoreCase("startDate")) {
                    if ((month < 10) && (selectedday < 10)) {
                        txtStartDate.setText(selectedDate1 + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                        mStartDateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedDate1;
                    } else if (month < 10) {
                        txtStartDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                        mStartDateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedday;
                    } else if (selectedday < 10) {
                        txtStartDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                        mStartDateToApi = selectedyear + "-" + month + "-" + selectedDate1;

                    } else {
                        txtStartDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                        mStartDateToApi = selectedyear + "-" + month + "-" + selectedday;
                    }
                    // The start in millis is kept so that end picks can be checked against it.
                    mStartTimeInMillis = calendar.getTimeInMillis();
                    // A new start clears any end date, so the end must be picked again after it.
                    txtEndDate.setText("");
                    mEndTimeInMillis = 0;
                    mYearUpdate = selectedyear;
                    mMonthUpdate = month;
                    mDateUpdate = selectedday;
                } else {
                    // Both calendars keep the time of day they were created, so an end on a later
                    // day always passes this check. Otherwise a toast is shown and nothing is
                    // stored.
                    if (mStartTimeInMillis < calendar.getTimeInMillis()) {
                        if ((month < 10) && (selectedday < 10)) {
                            txtEndDate.setText(selectedDate1 + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                            mEndDateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedDate1;
                        } else if (month < 10) {
                            txtEndDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                            mEndDateToApi = selectedyear + "-" + selectedMonth1 + "-" + selectedday;
                        } else if (selectedday < 10) {
                            txtEndDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                            mEndDateToApi = selectedyear + "-" + month + "-" + selectedDate1;

                        } else {
                            txtEndDate.setText(selectedday + "-" + mMonth_name.substring(0, 3) + "-" + selectedyear);
                            mEndDateToApi = selectedyear + "-" + month + "-" + selectedday;
                        }
                        // The end millis are parsed back from the stored yyyy-MM-dd string.
                        mEndTimeInMillis = Utils.getTimestamp(mEndDateToApi, "yyyy-MM-dd");
                        mYearUpdate = selectedyear;
                        mMonthUpdate = month;
                        mDateUpdate = selectedday;
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.end_date_validation), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, mYear, mMonth, mDay);

        // After the first pick the calendar reopens on the last date chosen, start or end.
        if (mYearUpdate != 0)
            mDatePicker.getDatePicker().updateDate(mYearUpdate, mMonthUpdate - 1, mDateUpdate);

        // Pause dates, like the start date, may only be from tomorrow on.
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        mDatePicker.show();
    }

    /**
     * Recomputes the prepaid total as the price for the shown count multiplied by the number of
     * delivery days between the start date and the start plus the chosen duration. The day count
     * depends on subscriptionType.
     */
    private void updateTotalPrice(int currYear, int currMonth, int currDay) {
        final Calendar startDateCal = Calendar.getInstance();
        final Calendar endDateCal = Calendar.getInstance();

        // Calendar.set leaves the time of day from getInstance, so both calendars share it and
        // their difference is whole days.
        startDateCal.set(currYear, currMonth, currDay);
        endDateCal.set(currYear, currMonth, currDay);

        long startDate = startDateCal.getTimeInMillis();
        long endDate = 0;

        // The end is the start moved forward by the duration; Week, Month and Year are the names
        // handled. With no end label, endDate stays 0.
        if (!tvEndDate.getText().toString().isEmpty() && tvEndDate.getText().toString() != null) {
            if (mEndDate.getName().equalsIgnoreCase("Week")) {
                // Adding to WEEK_OF_MONTH moves the date by whole weeks, e.g. 2 moves it 14 days.
                endDateCal.add(Calendar.WEEK_OF_MONTH, mEndDate.getDuration());
            } else if (mEndDate.getName().equalsIgnoreCase("Month")) {
                endDateCal.add(Calendar.MONTH, mEndDate.getDuration());

            } else if (mEndDate.getName().equalsIgnoreCase("Year")) {
                endDateCal.add(Calendar.YEAR, mEndDate.getDuration());
            }
            // 25 hours are taken off the end before days are counted, and the everyday count below
            // makes up for it with +2.
            endDate = endDateCal.getTimeInMillis() - 1000 * 60 * 60 * 25;
        }
        long diff;
        if (subscriptionType.equalsIgnoreCase(getResources().getString(R.string.everyday))) {
            // Everyday example for 1 Week: 7 days minus 25 hours is 5 days 23 hours, toDays gives
            // 5, and +2 gives 7 deliveries. For a 30-day month: 28 days 23 hours gives 28, and +2
            // gives 30.
            diff = TimeUnit.MILLISECONDS.toDays(endDate - startDate) + 2;
        } else {
            // Count delivery days by stepping two days at a time until the end date
            List<Integer> listAllDays = new ArrayList<>();
            List<Integer> listAlternateDays = new ArrayList<>();
            // Alternate days count the start day, then step two days at a time, adding each step
            // that lands before the end day. This branch compares against endDateCal itself, not
            // the reduced endDate.
            listAlternateDays.add(startDateCal.get(Calendar.DAY_OF_MONTH));
            while (startDateCal.getTimeInMillis() < endDateCal.getTimeInMillis()) {
                startDateCal.add(Calendar.DATE, 2);
                String dateToCompare = Utils.convertDate((startDateCal.getTimeInMillis()), "dd-MMM-yyyy");
                String mEndDate = Utils.convertDate((endDateCal.getTimeInMillis()), "dd-MMM-yyyy");
                // Within one month, 1 Week works out as start, +2, +4 and +6 counted; +8 is
                // skipped here and ends the loop, so the count is 4.
                if (startDateCal.get(Calendar.YEAR) >= endDateCal.get(Calendar.YEAR)
                        && startDateCal.get(Calendar.MONTH) >= endDateCal.get(Calendar.MONTH)
                        && (startDateCal.get(Calendar.DAY_OF_MONTH) >= endDateCal.get(Calendar.DAY_OF_MONTH)
                        || startDateCal.get(Calendar.MONTH) != endDateCal.get(Calendar.MONTH))) {
                    continue;
                }
                listAlternateDays.add(startDateCal.get(Calendar.DAY_OF_MONTH));
                System.out.println(startDateCal.getTime());
            }
            diff = listAlternateDays.size();
        }
        // The period total is the value from incrementPrice for the unit price and count,
        // multiplied by the day count, e.g. a result of 20 over 7 everyday deliveries gives 140.
        mTotalPrice = (ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()))) * diff;
        sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
    }

    /**
     * Asks for the delivery slots for this product, category and address. It runs at the end of
     * the chain and again after an address change.
     */
    private void getProductDeliveryTiming() {

        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("user_id", customerList.get(0).getId());
        gsonObject.addProperty("token", customerList.get(0).getToken());
        gsonObject.addProperty("category_id", activeSubsData.getCategoryId());
        // mAddressId is null when the subscription has no address and none has been picked yet.
        gsonObject.addProperty("address_id", mAddressId);
        gsonObject.addProperty("product_id", activeSubsData.getProductId());
        gsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDeliveryTiming(gsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Builds one radio button per offered slot. Tapping one stores its id as the only entry in
     * deliveryIdsList, updates the time label and closes the dialog.
     */
    private void showDeliveryTimeDialog() {

        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.time_select_addnext_delivery);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            final RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup);
            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            if (deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null) {

                for (int i = 0; i < deliveryTimeResponse.getProvideDeliveryTimingCustomer().size(); i++) {
                    final RadioButton radioButton = new RadioButton(getActivity());

                    // A single slot is shown already checked, so the list has no other choice to
                    // offer.
                    if (deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() <= 1) {
                        radioButton.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getName() + " ( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartDate() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEndTime() + ")");
                        // Id and tag are the slot's position; the click handler reads the tag back
                        // to find the slot.
                        radioButton.setId(i);
                        radioButton.setTag(i);
                        radioButton.setChecked(true);
                        RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, params2);
                    } else {

                        // With several slots, the button whose id equals the current first id in
                        // deliveryIdsList starts checked.
                        if (deliveryIdsList != null && !deliveryIdsList.isEmpty() && deliveryIdsList.get(0).equals(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getDSId())) {
                            radioButton.setChecked(true);
                        }
                        radioButton.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getName() + " ( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartDate() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEndTime() + ")");

                        radioButton.setId(i);
                        radioButton.setTag(i);
                        RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, params2);
                    }
                    // The field gets a new list for each button, so all handlers and the yes
                    // button share the one made last, which is empty until a tap.
                    deliveryTimeNameList = new ArrayList<>();
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            radioButton.getTag();
                            // A new list holds only the tapped slot's id, so index 0 is what
                            // updateSubscription sends.
                            deliveryIdsList = new ArrayList<>();
                            deliveryTimeNameList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) radioButton.getTag()).getName());
                            deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) radioButton.getTag()).getDSId());
                            if (deliveryTimeNameList.size() > 0) {
                                if (deliveryTimeNameList.size() > 1) {
                                    tvPickTime.setText(deliveryTimeNameList.get(0) + " ," + deliveryTimeNameList.get(1));
                                } else {
                                    tvPickTime.setText(deliveryTimeNameList.get(0));
                                }

                                // Dismissing after 200 ms leaves the check mark visible briefly
                                // before the dialog closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 200);


                            }
                        }
                    });
                }
            }


            // Yes needs at least one tap. The label joins at most the first two names with " ,".
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deliveryTimeNameList.size() > 0) {
                        if (deliveryTimeNameList.size() > 1) {
                            tvPickTime.setText(deliveryTimeNameList.get(0) + " ," + deliveryTimeNameList.get(1));
                        } else {
                            tvPickTime.setText(deliveryTimeNameList.get(0));
                        }
                        dialog.dismiss();
                    } else
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_delivery_time), Toast.LENGTH_SHORT).show();

                }
            });
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration dialog for prepaid end dates. Its adapter calls getSelectedEndDate on this
     * fragment, which closes the dialog.
     */
    private void showDurationDialog() {
        try {
            // Kept in a field because getSelectedEndDate dismisses it from outside this method.
            mDialog = new Dialog(getActivity());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_end_date_selection);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            RecyclerView rvWeek = mDialog.findViewById(R.id.rv_week);
            rvWeek.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvWeek.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the shared mEndDateList, so an entry marked selected by the endDate
            // reply shows as chosen.
            rvWeek.setAdapter(new DurationAdapter(getActivity(), mEndDateList, this));
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the edited subscription: type, count, slot, notes, address, price and, for prepaid
     * customers, the end date and duration. The reply is tagged "updateSubscription".
     */
    private void updateSubscription() {
        JsonObject subsObject = new JsonObject();
        // The child id goes in only while the quantity adapter's static flag is set.
        if (SubscriptionQuantityAdapter.sIsSelected) {
            subsObject.addProperty("pro_child_id", AddToSubscriptionFragment.proChildId);
        }
        subsObject.addProperty("user_id", customerList.get(0).getId());
        subsObject.addProperty("token", customerList.get(0).getToken());
        subsObject.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        subsObject.addProperty("subscription_type_id", subsTypeId);
        subsObject.addProperty("quantity", tvQuantityCount.getText().toString());
        // deliveryIdsList.get(0) needs at least one slot id, from the subscription, a single
        // offered slot or a tap in the slot dialog.
        subsObject.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
        // total_price and subscription_price carry the same two-decimal value from incrementPrice
        // for the unit price and count, not mTotalPrice.
        subsObject.addProperty("total_price", String.format(Locale.ENGLISH, "%.2f", ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()))));
        subsObject.addProperty("product_id", activeSubsData.getProductId());
        subsObject.addProperty("notes", etNotes.getText().toString());
        subsObject.addProperty("address_id", mAddressId);
        if (mIsPrepaid) {
            subsObject.addProperty("enddate", tvEndDate.getText().toString());
            subsObject.addProperty("duration_id", durationId);
        }
        subsObject.addProperty("subscription_price", String.format(Locale.ENGLISH, "%.2f", ValidateClass.incrementPrice(activeSubsData.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()))));
        subsObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "updateSubscription";
            RetrofitPostCallBack.callRetrofit(mApiService.updateSbuscription(subsObject), mApiIdentify, getActivity());

        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }


    /**
     * Cancel confirmation. Yes posts the "cancel" status; no only closes the dialog.
     */
    private void openDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textMessage = dialog.findViewById(R.id.textMessage);
            textMessage.setText(getResources().getString(R.string.delet_msg));
            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // This checks the cancel button's text and its toString before posting
                    // "cancel".
                    if (btnCancelOrder.getText().toString() != null && !btnCancelOrder.toString().isEmpty()) {
                        userStatusType = "cancel";
                        postSubsStatus();
                    }
                }
            });
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirms pausing or resuming, with the message built from the pause button's current label.
     */
    private void openDialogForActivePause() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textMessage = dialog.findViewById(R.id.textMessage);
            // The prompt places the button's label between two string resources, e.g. a label of
            // Pause gives "<want> Pause <sub>".
            String forMsg = getResources().getString(R.string.txt_want) + " " + btnPause.getText().toString() + " " + getResources().getString(R.string.txt_sub);
            textMessage.setText(forMsg);
            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Pausing posts directly, with no date or quantity check.
                    if (btnPause.getText().toString() != null && btnPause.getText().toString().equalsIgnoreCase("pause")) {
                        userStatusType = "paused";
                        postSubsStatus();
                    } else if (btnPause.getText().toString() != null && btnPause.getText().toString().equalsIgnoreCase("active")) {
                        userStatusType = "active";
                        if (dateToApi != null) {
                            if (mIsPrepaid) {
                                if (tvEndDate.getText().toString() != null && !tvEndDate.getText().toString().isEmpty())
                                    postSubsStatus();
                                else
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                            } else {
                                postSubsStatus();
                            }
                        } else {
                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                        }
                    }
                }
            });
            TextView tvNo = dialog.findViewById(R.id.tv_no);

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a newly added address: shows it, stores its id for later requests and registers
     * this fragment again as the receiver of API replies.
     */
    @Override
    public void updateAddAddress(String address, int addressId) {
        txtCustomerAddress.setText(address);
        mAddressId = addressId;
        AppController.mAddressId = String.valueOf(mAddressId);
        // The ApiService is created again and this fragment re-registered with Session, since
        // another screen may have taken the receiver role while the address was chosen.
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
    }


    /**
     * Receives a chosen address. It does the same as updateAddAddress, keeps the list position and
     * asks for delivery slots again, because slots depend on the address.
     */
    @Override
    public void updateAddress( String address, int addressId, int mPos) {
        txtCustomerAddress.setText(address);
        mAddressId = addressId;
        this.mPos = mPos;
        AppController.mAddressId = String.valueOf(mAddressId);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        llDeliveryAddress.setVisibility(View.VISIBLE);
        llDeliveryAddress.setVisibility(View.VISIBLE);
        // The new reply may apply a single slot to deliveryIdsList, replacing the previous one.
        getProductDeliveryTiming();
    }

    /**
     * Called by DurationAdapter with the picked duration. It updates the label and durationId,
     * reprices from the last start date and closes the dialog.
     */
    @Override
    public void getSelectedEndDate(final EndDateData endDate) {
        mEndDate = endDate;
        tvEndDate.setText(endDate.getDuration() + " " + endDate.getName());
        durationId = endDate.getId();
        // updateTotalPrice reads mEndDate, so the duration is stored before this call.
        updateTotalPrice(mCalYear, mCalMonth, mCalDay);
        mDialog.dismiss();
    }

    /**
     * Lets Session ask this fragment to register itself again as the receiver of Retrofit replies.
     */
    @Override
    public void setApiListener() {
        Session.setRetrofit(this);
    }
}
