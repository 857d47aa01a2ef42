/*
 * Shows one product and lets the user buy it in three ways: add it to the local cart database, add
 * it to the next scheduled delivery, or start a recurring subscription with a start date, a
 * delivery slot and, for prepaid users, an end duration. Every server call goes out through
 * RetrofitPostCallBack with a string tag, and setApiPostResponse picks its branch by that tag,
 * often starting the next call in a chain. Click listeners are attached only after the product
 * detail reply succeeds. onClick switches the screen between modes, and btnCheck tells the confirm
 * button whether it sends a subscription or a next-delivery order. Price, quantity, chosen address
 * and summary live in fields, several of them public static, that the date picker, quantity
 * buttons, duration dialog and address callbacks all read and rewrite.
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
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renvera.user.activity.AddNewAddressActivity;
import com.renvera.user.activity.ChangeAddressActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ShoppingBasketActivity;
import com.renvera.user.adapters.DurationAdapter;
import com.renvera.user.adapters.SubscriptionQuantityAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.engine.ChangeSummaryListner;
import com.renvera.user.engine.EndDateSelectionListener;
import com.renvera.user.engine.OnUpdateAddAddressListener;
import com.renvera.user.engine.OnUpdateAddressListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.EndDateModel.EndDateData;
import com.renvera.user.models.EndDateModel.EndDateResponse;
import com.renvera.user.models.Others.CheckLatLngResponse;
import com.renvera.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.renvera.user.models.getSubscriptionTypeResponse.SubscriptionTypeListResponse;
import com.renvera.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.renvera.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.productDetailResponse.ProductDetailResponse;
import com.renvera.user.models.productDetailResponse.ProductDetailResult;
import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;
import com.renvera.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.renvera.user.models.responseProductDeliveryTime.ProvideDeliveryTimingCustomer;
import com.renvera.user.models.responseProductUnitList.ProductUnitList;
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
 * Implements six listener interfaces: Session is handed this fragment for address, summary and
 * reply callbacks, and DurationAdapter calls getSelectedEndDate on it.
 */
@SuppressLint("ValidFragment")
public class AddToSubscriptionFragment extends Fragment implements OnUpdateAddressListener, OnUpdateAddAddressListener, ChangeSummaryListner, View.OnClickListener, RetrofitPostDataListener, EndDateSelectionListener {
    /**
     * ButterKnife fills these views in onCreateView and clears them when onDestroyView unbinds.
     * They hold nothing before binding or after unbinding.
     */
    @BindView(R.id.ll_per_unit)
    LinearLayout llPerUnit;
    @BindView(R.id.btn_select_address)
    Button btnSelectAddress;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    @BindView(R.id.iv_img_product)
    ImageView ivImgProduct;
    @BindView(R.id.txt_everyday)
    TextView txtEveryday;
    @BindView(R.id.txt_alternate)
    TextView txtAlternate;
    @BindView(R.id.tv_pick_date)
    TextView tvPickDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rl_end_date)
    RelativeLayout rlEndDate;
    @BindView(R.id.rv_child_quantity)
    RecyclerView rvChildQuantity;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.txt_customer_address)
    TextView txtCustomerAddress;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_for_subscription)
    LinearLayout llForSubscription;
    @BindView(R.id.txt_per_kg)
    TextView txtPerKg;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_product_desc)
    TextView txtProductDesc;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_add_to_next)
    LinearLayout llAddToNext;
    @BindView(R.id.btn_nextDelivery)
    Button btnNextDelivery;
    @BindView(R.id.tv_quantity_count)
    TextView tvQuantityCount;
    @BindView(R.id.cv_cheese)
    CardView cvCheese;
    @BindView(R.id.rl_time_picker)
    RelativeLayout rlTimePicker;
    @BindView(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.et_notes)
    EditText etNotes;
    @BindView(R.id.btn_add_more_item)
    Button btnAddMoreItem;
    @BindView(R.id.btn_go_to_cart)
    Button btnGoToCart;
    @BindView(R.id.btn_add_to_cart)
    Button btnAddToCart;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.img_minus_quantity)
    ImageView ivMinus;
    @BindView(R.id.img_add_quantity)
    ImageView ivPlus;
    /**
     * Delivery slot ids sent as delivery_schdule_ids. The paths here replace the list and add one
     * id, either the sole slot from the timing reply or the radio choice in the slot dialog.
     * submitSubscription will not continue while the list is empty.
     */
    public ArrayList<Integer> deliveryIdsList;
    private Dialog mDialog;
    private ApiService mApiService;
    /**
     * Reply of the subscription type call, null until it arrives. While it is null, the everyday
     * and alternate buttons do nothing but ask for an address.
     */
    private SubscriptionTypeResponse subcriptionTypeResponse;
    /**
     * Compared with R.string.everyday and R.string.alternate, and the type buttons set it to those
     * resource strings. setSummary treats any value other than the alternate string as daily,
     * while updateTotalPrice prices any value other than the everyday string by the alternate-day
     * count.
     */
    private String subscriptionType = "Everyday";
    private Type type;
    /**
     * Abbreviated month of the picked start date. The date picker sets it, and setSummary uses it
     * for the first day named in the summary.
     */
    private String month_name;
    /**
     * Last picked start date with a one-based month, kept so that reopening the picker shows it.
     * yearUpdate stays 0 until the first pick.
     */
    private int yearUpdate, dateUpdate, monthUpdate;
    private ConfirmSubscription confirmSubscriptionResponse;
    /**
     * Picked start date with the zero-based month that Calendar uses. All three stay 0 until a
     * date is picked, which is why callers check the start date text or mDayOfMonth first.
     */
    private int mCalYear;
    private int mCalMonth;
    private int mCalDay;
    /**
     * Duration picked in the end date dialog. updateTotalPrice reads its name and duration to move
     * the end date.
     */
    private EndDateData mEndDate;
    /**
     * Id of the picked duration, sent as duration_id for prepaid subscriptions.
     */
    private int durationId;
    /**
     * Names of the slots clicked in the slot dialog. A new list is made for every option built, so
     * clicks land in the list made last.
     */
    private ArrayList<String> deliveryTimeNameList;
    private Gson gson;
    /**
     * Parsed from the CustomInfoList preference in onCreateView. Every request takes user_id and
     * token from its first entry.
     */
    private List<CustomerInfoResponse> customerList;
    /**
     * Start date as sent in start_date. submitSubscription treats null or empty as no date picked.
     */
    private String dateToApi, summaryDetails;
    /**
     * Static, so shared by all instances and readable by other classes. mApiIdentify holds the tag
     * of the request most recently started through it. quantitySummary is the quantity text used
     * in the summary and is cleared in onCreateView.
     */
    public static String mApiIdentify, quantitySummary;
    /**
     * False in subscription mode, true after the next delivery button. btn_confirm reads it to
     * choose between submitSubscription and postDataAddNextDelvry, and the date picker writes a
     * summary only while it is false.
     */
    private boolean btnCheck;
    /**
     * Picked start day as text. It is null until a date is picked, and setSummary writes nothing
     * while it is null.
     */
    private String mDayOfMonth = null;
    /**
     * Id sent as subscription_type_id. setData defaults it to entry 1 of the type list, and the
     * two type buttons switch it between entry 0 and entry 1.
     */
    private String subsTypeId = null;
    /**
     * Last slot list reply. The time row opens the slot dialog only when this holds at least one
     * slot.
     */
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    public static double pricePerUnit;
    /**
     * Found with the same id as the bound tvQuantityCount, so once initUi has run both names reach
     * the same TextView. After a plus or minus tap its text is a decimal such as "2.0".
     */
    public static TextView tvQuantyCount;
    public static RelativeLayout rlTotalAmt;
    /**
     * Id of the address used in requests. 0 means none was found or picked, and btn_confirm
     * refuses to continue while it is 0.
     */
    public static int mAddressId;
    /**
     * Set once an address is taken from the session list. While it is true, the subscription type
     * and next-delivery requests first check the address coordinates through checkLatLng.
     */
    private boolean mIsDefault = false;
    /**
     * Index into the session address list; checkLatLng sends the lat and lng of the entry at this
     * index.
     */
    private int mPos;
    private DatabaseHelper db;
    /**
     * Id of the cart row matched by the last add-to-cart scan, 0 while none has matched. Because
     * it is a field, a match stays set for later taps.
     */
    private int mDbExitingProductId = 0;
    /**
     * Index of that matching row in db.getAllProducts().
     */
    private int productPosition;
    View rootView;
    /**
     * Total amount view, assigned in initUi and kept static so other classes can reach it.
     */
    public static TextView sTvPrice;
    /**
     * Price shown in sTvPrice. It is one unit price after initUi, then changes with quantity taps,
     * the productPrice reply, or updateTotalPrice over the delivery days.
     */
    private double mTotalPrice;
    Unbinder unbinder;
    private int productChildId;
    private int productId;
    private boolean isSearch;
    private int categoryId;
    private String categoryName;
    private Session mSession;
    /**
     * Set to the new count by the minus button.
     */
    public static double quantity;
    public static String childUnitName;
    public static int proChildId;
    private int mMonth, mYear, mDay;
    ProductDetailResult selectedProduct;
    private String mChildName;
    private ProductUnitList productUnitListResponse;
    private boolean mIsPrepaid;
    /**
     * Durations from the end date reply, listed by the duration dialog. Each successful reply
     * appends to this list.
     */
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    /**
     * Working count, parsed from the quantity text on each plus or minus tap.
     */
    double manualQuantity;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public AddToSubscriptionFragment() {
    }

    /**
     * The fragment takes its arguments through the constructor, which is why the ValidFragment
     * lint warning is suppressed. They are also kept in a Bundle for when the system recreates
     * the fragment.
     */
    public AddToSubscriptionFragment(int productChildId, int productId, int categoryId, String categoryName, String mChildName, boolean isSearch) {
        // Copies the arguments into fields for direct use. onCreateView reads the same values back
        // from the Bundle below, so the Bundle keys must match the ones read there.
        this.productChildId = productChildId;
        this.productId = productId;
        this.isSearch = isSearch;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.mChildName = mChildName;
        Bundle arguments = new Bundle();
        arguments.putInt("productChildId", productChildId);
        arguments.putInt("productId", productId);
        arguments.putInt("categoryId", categoryId);
        arguments.putString("categoryName", categoryName);
        arguments.putString("mChildName", mChildName);
        arguments.putBoolean("isSearch", isSearch);
        setArguments(arguments);
    }

    /**
     * Requests the product. A child id of 0 means the plain product, so product_id is sent;
     * otherwise only product_child_id is sent. On success the progress dialog shown here stays
     * open, and the unit list reply closes it.
     */
    private void getProductDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        if (productChildId == 0) {
            jsonObject.addProperty("product_id", productId);
        } else {
            jsonObject.addProperty("product_child_id", productChildId);
        }
        // The vendor id preference defaults to 0 and is sent as text, as in every request here.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productDetail";
            // The tag passed here is the string that setApiPostResponse compares, so the two must
            // stay identical.
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDetail(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read again on every view creation, so the values survive when the
        // system rebuilds the fragment through the empty constructor.
        productChildId = getArguments().getInt("productChildId");
        productId = getArguments().getInt("productId");
        categoryId = getArguments().getInt("categoryId");
        categoryName = getArguments().getString("categoryName");
        mChildName = getArguments().getString("mChildName");
        isSearch = getArguments().getBoolean("isSearch");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_to_subscription, container, false);
        // Tells Session where back navigation goes: the search screen when opened from search,
        // otherwise the category list this product came from.
        if (isSearch) {
            Session.setFragmentOnBackpress(new SearchFragment(), "SearchFragment", Constants.SEARCH, 1);
        } else {
            Session.setFragmentOnBackpress(new CategoriesListFragment(categoryId, categoryName), "Home", getResources().getString(R.string.home), 1);
        }
        // Views must be bound before the field work below, and onDestroyView releases the binding.
        unbinder = ButterKnife.bind(this, rootView);
        db = new DatabaseHelper(getActivity());
        mSession = new Session(getActivity());
        // Hands Session this fragment for summary changes, and the lines below do the same for
        // address updates and, through setRetrofit, for request replies as the
        // RetrofitPostDataListener.
        Session.setChangeSummary(this);
        // Clears shared state left by an earlier product: the app-wide address id, the quantity
        // summary and the adapter's selection flag.
        AppController.mAddressId = "";
        // Prepaid users also pick an end duration and see a total for the whole span. The flag is
        // read once per view creation.
        mIsPrepaid = (boolean) mSession.getPrefrences("is_prepaid", false);
        quantitySummary = "";
        Session.setListenerAddress(this);
        Session.setAddListenerAddress(this);
        SubscriptionQuantityAdapter.sIsSelected = false;
        MainActivity.sIvProductSearch.setVisibility(View.GONE);
        MainActivity.llViewBasket.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.VISIBLE);
        // Each request method below builds its call from this ApiService.
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        gson = new Gson();
        // The preference holds a JSON array, and TypeToken keeps the list element type so Gson
        // builds CustomerInfoResponse objects.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // Starts the chain of product detail, then initUi and the default address, then the unit
        // list. All click listeners are attached only when the detail reply succeeds.
        getProductDetail();

        // Lets the toolbar scroll away and come back on any upward scroll while this screen is
        // shown.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        MainActivity.sToolbar.setLayoutParams(params);
        deliveryIdsList = new ArrayList<>();
        Session.setToolbarOnTop();
        // Only prepaid users need durations, so the end date list is fetched just for them. Its
        // reply fills mEndDateList, which showDurationDialog lists.
        if (mIsPrepaid) {
            getEndDateData();
        }

        // The basket badge is written only when the cart has rows, so an empty cart leaves its old
        // text.
        if (db.getAllProducts().size() > 0) {
            MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
        }
        return rootView;
    }

    /**
     * Requests the duration choices for prepaid end dates; the endDate branch of
     * setApiPostResponse handles the reply.
     */
    private void getEndDateData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "endDate";
            RetrofitPostCallBack.callRetrofit(mApiService.getEndDate(jsonObject), mApiIdentify, getActivity());

        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());

        }
    }

    /**
     * Runs once the product detail arrives. It fills the product texts and price, takes the shared
     * price, total and count views, and attaches the click listeners, so taps before this point do
     * nothing. Configurable products show the pack size in the price and put mChildName before the
     * product name.
     */
    private void initUi() {
        if (selectedProduct.getIsSubscribable() == 1) {
            btnSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnSubscribe.setVisibility(View.GONE);
        }
        Utils.setTitle(getActivity(), false, categoryName);
        if (selectedProduct.getIsConfigurable() == 1) {
            // For a configurable child the price is per pack: a pack quantity of 2 with unit name
            // L shows the formatted price followed by " /2 L".
            txtPerKg.setText(Utils.getPriceFormatter(Double.parseDouble(String.valueOf(selectedProduct.getPricePerUnit()))) + " /" + selectedProduct.getQuantity().toString() + " " + selectedProduct.getUnitName());
            MainActivity.sTvHeader.setText(mChildName + "(" + selectedProduct.getName() + ")");
            txtProductName.setText(mChildName + "(" + selectedProduct.getName() + ")");
        } else {
            txtPerKg.setText(Utils.getPriceFormatter(Double.parseDouble(String.valueOf(selectedProduct.getPricePerUnit()))) + " / " + selectedProduct.getUnitName());
            MainActivity.sTvHeader.setText(selectedProduct.getName());
            txtProductName.setText(selectedProduct.getName());
        }

        if (selectedProduct.getImage() != null) {
            Utils.loadImageByGlideCategory(getActivity(), ivImgProduct, selectedProduct.getImage());
        }
        sTvPrice = rootView.findViewById(R.id.txt_total_amount);
        rlTotalAmt = rootView.findViewById(R.id.rl_total_amt);
        // The total starts at one unit, matching a count of one, and later taps change it from
        // here.
        sTvPrice.setText(Utils.getPriceFormatter(selectedProduct.getPricePerUnit()));
        mTotalPrice = selectedProduct.getPricePerUnit();
        tvQuantyCount = rootView.findViewById(R.id.tv_quantity_count);
        btnNextDelivery.setOnClickListener(this);
        rlEndDate.setOnClickListener(this);
        btnSubscribe.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtEveryday.setOnClickListener(this);
        txtAlternate.setOnClickListener(this);
        rlDatePicker.setOnClickListener(this);
        rlTimePicker.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        llDeliveryAddress.setOnClickListener(this);
        btnAddMoreItem.setOnClickListener(this);
        btnGoToCart.setOnClickListener(this);
    }

    /**
     * Requests the unit list for the loaded product. Its reply closes the progress dialog left
     * open by the detail request and goes to setUnitList.
     */
    private void getProductUnitList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("product_id", selectedProduct.getId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "unitList";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductUnitsList(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentify1) {
        if (mApiIdentify1.equalsIgnoreCase("unitList")) {
            productUnitListResponse = (ProductUnitList) response.body();
            AsyncProgressDialog.dismiss();
            if (productUnitListResponse != null) {
                setUnitList(productUnitListResponse);
            }
        } else if (mApiIdentify1.equalsIgnoreCase("endDate")) {
            EndDateResponse endDateResponse = (EndDateResponse) response.body();
            AsyncProgressDialog.dismiss();
            if (endDateResponse != null && endDateResponse.getSuccessCode() == 1) {
                // Appends rather than replaces, so the list grows with each successful reply.
                mEndDateList.addAll(endDateResponse.getData());
            } else if (endDateResponse != null) {
                // This is reached when a response arrives and its success code is not 1.
                Alerts.showCustomAlert(getActivity(), endDateResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (mApiIdentify1.equalsIgnoreCase("productDeliveryTime")) {
            AsyncProgressDialog.dismiss();
            // A new list drops any slot chosen for an earlier address.
            deliveryIdsList = new ArrayList<>();
            deliveryTimeResponse = (ProductDeliveryTimeResponse) response.body();
            if (deliveryTimeResponse.getSuccessCode() == 1) {
                // With exactly one slot, it is chosen without asking. With several, the user must
                // pick one in the slot dialog.
                if ((deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty() && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() == 1)) {
                    deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(0).getDSId());
                    tvPickTime.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(0).getName());
                    tvPickTime.setSelected(true);
                }
            } else if ((deliveryTimeResponse.getSuccessCode() == 0 && deliveryTimeResponse.getMessageCode() == 1053)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (mApiIdentify1.equalsIgnoreCase("productPrice")) {
            // Replaces the shown total with the server's subscription price when one is given. An
            // empty or missing price keeps the current total.
            UnitSelectedResponse priceResponse = (UnitSelectedResponse) response.body();
            if (priceResponse.getSuccessCode() == 1) {
                if (priceResponse.getSubscriptionprice() != null && !priceResponse.getSubscriptionprice().equals("")) {
                    sTvPrice.setText(Utils.getPriceFormatter(Double.parseDouble(priceResponse.getSubscriptionprice().toString())));
                    mTotalPrice = Double.parseDouble(priceResponse.getSubscriptionprice().toString());
                }
            } else if ((priceResponse.getSuccessCode() == 0 && priceResponse.getMessageCode() == 1053)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), priceResponse.getMessageText(), getResources().getColor(R.color.red));
            }
            AsyncProgressDialog.dismiss();
        } else if (mApiIdentify1.equalsIgnoreCase("subscriptionType")) {
            subcriptionTypeResponse = (SubscriptionTypeResponse) response.body();
            if (subcriptionTypeResponse != null) {
                setData(subcriptionTypeResponse);
            }
            AsyncProgressDialog.dismiss();
        } else if (mApiIdentify1.equalsIgnoreCase("confirmSubscription")) {
            // On success the confirm dialog offers a review of subscriptions. Message code 10025
            // opens AddMoneyActivity with the amount and message from the reply.
            confirmSubscriptionResponse = (ConfirmSubscription) response.body();
            AsyncProgressDialog.dismiss();
            if (confirmSubscriptionResponse.getSuccessCode() == 1) {
                openDialog("subscription");
                Alerts.showCustomAlert(getActivity(), confirmSubscriptionResponse.getMessageText(), getResources().getColor(R.color.colorPrimary));
            } else if ((confirmSubscriptionResponse.getSuccessCode() == 0 && confirmSubscriptionResponse.getMessageCode() == 1053)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else if (confirmSubscriptionResponse.getSuccessCode() == 0 && confirmSubscriptionResponse.getMessageCode() == 10025) {
                Bundle bundle = new Bundle();
                bundle.putString("amount", String.valueOf(confirmSubscriptionResponse.getAmount()));
                bundle.putString("message", String.valueOf(confirmSubscriptionResponse.getMessageText()));
                startActivity(new Intent(getActivity(), AddMoneyActivity.class).putExtras(bundle));
            } else {
                Alerts.showCustomAlert(getActivity(), confirmSubscriptionResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (mApiIdentify1.equalsIgnoreCase("addToNextDelivery")) {
            // Success shows the confirm dialog in product mode, which hides the review button. The
            // progress dialog is dismissed at both ends of this branch.
            AsyncProgressDialog.dismiss();
            ConfirmSubscription nextDeliveryConfirmation = (ConfirmSubscription) response.body();
            if (nextDeliveryConfirmation != null && nextDeliveryConfirmation.getSuccessCode() == 1) {
                openDialog("product");
                Alerts.showCustomAlert(getActivity(), nextDeliveryConfirmation.getMessageText(), getResources().getColor(R.color.colorPrimary));

            } else if (nextDeliveryConfirmation != null && nextDeliveryConfirmation.getSuccessCode() == 0 && nextDeliveryConfirmation.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else if (nextDeliveryConfirmation != null) {
                Alerts.showCustomAlert(getActivity(), nextDeliveryConfirmation.getMessageText(), getResources().getColor(R.color.red));
            }
            AsyncProgressDialog.dismiss();
        } else if (mApiIdentify1.equalsIgnoreCase("checklatlng")) {
            // Reached from getSubscriptionType while mIsDefault is set. Only a successful
            // coordinate check goes on to request the subscription types, tagged subscriptionType.
            CheckLatLngResponse checkLatLngResponse = (CheckLatLngResponse) response.body();
            AsyncProgressDialog.dismiss();
            if (checkLatLngResponse.getSuccessCode() == 1) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("user_id", customerList.get(0).getId());
                jsonObject.addProperty("token", customerList.get(0).getToken());
                jsonObject.addProperty("address_id", mAddressId);
                jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
                if (Connectivity.isConnected(getActivity())) {
                    AsyncProgressDialog.show(getActivity());
                    mApiIdentify = "subscriptionType";
                    RetrofitPostCallBack.callRetrofit(mApiService.getSunbscriptionType(jsonObject), mApiIdentify, getActivity());
                } else {
                    AsyncProgressDialog.noInternetDialog(getActivity());
                }
            } else if ((checkLatLngResponse.getSuccessCode() == 0 && checkLatLngResponse.getMessageCode() == 1053)) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), checkLatLngResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (mApiIdentify1.equalsIgnoreCase("checklatlngNext")) {
            // Next-delivery path. After a good coordinate check it posts the same payload that
            // postDataAddNextDelvry builds when no check is needed.
            CheckLatLngResponse checkLatLngResponse = (CheckLatLngResponse) response.body();
            AsyncProgressDialog.dismiss();
            // A missing body or any failure ends here; a missing body shows no message.
            if (checkLatLngResponse == null || checkLatLngResponse.getSuccessCode() != 1) {
                if (checkLatLngResponse != null && checkLatLngResponse.getSuccessCode() == 0 && checkLatLngResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else if (checkLatLngResponse != null) {
                    Alerts.showCustomAlert(getActivity(), checkLatLngResponse.getMessageText(), getResources().getColor(R.color.red));
                }
                return null;
            }
            JsonObject jsonObject = new JsonObject();
            // Configurable items send the selected child as pro_child_id and the parent as
            // product_id, with is_child 1. Plain items send pro_child_id "0" and their own id as
            // product_id, with is_child 0.
            if (selectedProduct.getIsConfigurable() == 1) {
                jsonObject.addProperty("pro_child_id", selectedProduct.getId());
                jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
                jsonObject.addProperty("quantity", tvQuantityCount.getText().toString());
                jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
                jsonObject.addProperty("is_child", 1);
                jsonObject.addProperty("product_id", productId);
            } else {
                jsonObject.addProperty("quantity", tvQuantyCount.getText().toString());
                jsonObject.addProperty("pro_child_id", "0");
                jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
                jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
                jsonObject.addProperty("is_child", 0);
                jsonObject.addProperty("product_id", selectedProduct.getId());
            }
            jsonObject.addProperty("address_id", mAddressId);
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            // order_price is the text of the total view, so it carries the formatting that
            // Utils.getPriceFormatter gave it.
            jsonObject.addProperty("order_price", sTvPrice.getText().toString());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            if (Connectivity.isConnected(getActivity())) {
                AsyncProgressDialog.show(getActivity());
                mApiIdentify = "addToNextDelivery";
                RetrofitPostCallBack.callRetrofit(mApiService.getNextDelvieryData(jsonObject), mApiIdentify, getActivity());

            } else {
                AsyncProgressDialog.noInternetDialog(getActivity());

            }
        } else if (mApiIdentify1.equalsIgnoreCase("productDetail")) {
            ProductDetailResponse detailResponse = (ProductDetailResponse) response.body();
            if (detailResponse != null && detailResponse.getSuccessCode() == 1) {
                // Every later request and click handler reads selectedProduct, so it must be set
                // before initUi.
                selectedProduct = detailResponse.getData();
                //init ui
                initUi();
                if (selectedProduct.getDescription() != null &&
                        !selectedProduct.getDescription().isEmpty()) {
                    txtProductDesc.setText((selectedProduct.getDescription()).toString());
                }
                // Picks the address marked as default. The loop stops at the first one, so if
                // several are marked the earliest wins.
                List<UserAddresses> userAddresses = mSession.getAddressInfo(getActivity());
                for (int i = 0; i < userAddresses.size(); i++) {
                    if (userAddresses.get(i).getIsDefault() == 1) {
                        txtCustomerAddress.setText((userAddresses.get(i).getAddress().getTitle()).toUpperCase() + " :- " + userAddresses.get(i).getAddress().getAddress() + "," + userAddresses.get(i).getAddress().getLocation());
                        AppController.mAddressId = String.valueOf((userAddresses.get(i).getId()));
                        mAddressId = userAddresses.get(i).getId();
                        mIsDefault = true;
                        mPos = i;
                        break;
                    }
                }
                // Without a default the first stored address is used, and mIsDefault is still set,
                // so the coordinate check runs for it too. An empty list leaves mAddressId
                // unchanged.
                if (!mIsDefault && (userAddresses != null && !userAddresses.isEmpty())) {
                    txtCustomerAddress.setText((userAddresses.get(0).getAddress().getTitle()).toUpperCase() + " :- " + userAddresses.get(0).getAddress().getAddress() + "," + userAddresses.get(0).getAddress().getLocation());
                    AppController.mAddressId = String.valueOf((userAddresses.get(0).getId()));
                    mAddressId = userAddresses.get(0).getId();
                    mIsDefault = true;
                    mPos = 0;
                }
                //get product units list on basis id
                getProductUnitList();
            } else if (detailResponse != null && (detailResponse.getSuccessCode() == 0 && detailResponse.getMessageCode() == 1053)) {
                // Failures close the progress dialog here, because the unit list call that would
                // close it is never made.
                AsyncProgressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                AsyncProgressDialog.dismiss();
                if (detailResponse != null) {
                    Alerts.showCustomAlert(getActivity(), detailResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        }
        return null;
    }


    private void setUnitList(ProductUnitList productUnitListResponse) {
    }


    /**
     * Shows a confirmation that cannot be cancelled. The type "product" switches the text to the
     * cart message and hides the review button; any other type keeps both buttons. Each button
     * replaces the screen through Session and then closes the dialog.
     */
    private void openDialog(String type) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_confirm);
        Button btnReview = dialog.findViewById(R.id.btn_review_subscription);
        Button btnBackToHome = dialog.findViewById(R.id.btn_back_home);
        TextView subsType = dialog.findViewById(R.id.txt_subs_type);
        if (type.equalsIgnoreCase("product")) {
            subsType.setText(getResources().getString(R.string.txt_product_confirm));
            btnReview.setVisibility(View.GONE);
        }
        btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "Subscription Confirm Fragment", "", 0);
                dialog.dismiss();
            }
        });
        btnBackToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.setFragmentTransaction(new HomeFragment(), "Home", "", 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Labels the two type buttons from the reply, each with its first letter upper-cased: entry 0
     * goes on the alternate button with " days" appended, so a name "alternate" shows as
     * "Alternate days", and entry 1 goes on the everyday button. Entry 1 also becomes the default
     * subsTypeId, matching the default subscriptionType.
     */
    private void setData(SubscriptionTypeResponse subcriptionTypeResponse) {
        if (subcriptionTypeResponse.getSubscriptionTypesList() != null && subcriptionTypeResponse.getSubscriptionTypesList().size() > 0) {
            txtAlternate.setText(Character.toString(subcriptionTypeResponse.getSubscriptionTypesList().get(0).getSubscriptionTypeName().charAt(0)).toUpperCase() + subcriptionTypeResponse.getSubscriptionTypesList().get(0).getSubscriptionTypeName().substring(1) + " days");
            txtEveryday.setText(Character.toString(subcriptionTypeResponse.getSubscriptionTypesList().get(1).getSubscriptionTypeName().charAt(0)).toUpperCase() + subcriptionTypeResponse.getSubscriptionTypesList().get(1).getSubscriptionTypeName().substring(1));
            subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(1).getId().toString();
        }

    }

    /**
     * Sends the lat and lng of the stored address at mPos, and the caller's tag names the reply
     * branch. The progress dialog is shown before the connectivity test, and mApiIdentify is not
     * updated here.
     */
    private void checkLatLng(String checklatlng) {
        AsyncProgressDialog.show(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", Double.valueOf(((UserAddresses) mSession.getAddressInfo(getActivity()).get(mPos)).getLat()));
        jsonObject.addProperty("vendor_id", new Session(getActivity()).getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("lng", Double.valueOf(((UserAddresses) mSession.getAddressInfo(getActivity()).get(mPos)).getLng()));
        if (Connectivity.isConnected(getActivity())) {
            RetrofitPostCallBack.callRetrofit(mApiService.checkLatLng(jsonObject), checklatlng, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * With a stored address chosen, this goes through the coordinate check, whose success branch
     * makes the same subscription type request as the else branch below.
     */
    private void getSubscriptionType() {
        if (mIsDefault) {
            checkLatLng("checklatlng");
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty("address_id", mAddressId);
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            if (Connectivity.isConnected(getActivity())) {
                AsyncProgressDialog.show(getActivity());
                mApiIdentify = "subscriptionType";
                RetrofitPostCallBack.callRetrofit(mApiService.getSunbscriptionType(jsonObject), mApiIdentify, getActivity());
            } else {
                AsyncProgressDialog.noInternetDialog(getActivity());
            }
        }


    }

    /**
     * Asks which delivery slots serve this product and category at the current address. The reply
     * resets deliveryIdsList.
     */
    private void getProductDeliveryTiming() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("address_id", mAddressId);
        jsonObject.addProperty("product_id", selectedProduct.getId());
        jsonObject.addProperty("category_id", selectedProduct.getCategoryId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDeliveryTiming(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Takes View visibility constants, in order, for the subscription panel, the next-delivery
     * panel, subscribe, cancel, next delivery and confirm. The address text follows the confirm
     * button's value.
     */
    private void activeButton(int llTrue, int llAddtoFalse, int btnTrue, int btnFalse, int btnNextDelTrue, int btnConfirmTrue) {
        llForSubscription.setVisibility(llTrue);
        llAddToNext.setVisibility(llAddtoFalse);
        btnSubscribe.setVisibility(btnTrue);
        btnCancel.setVisibility(btnFalse);
        btnNextDelivery.setVisibility(btnNextDelTrue);
        btnConfirm.setVisibility(btnConfirmTrue);
        txtCustomerAddress.setVisibility(btnConfirmTrue);
    }


    /**
     * Checks in order for a start date, then for prepaid users an end duration, then a chosen
     * slot, and alerts on the first one missing. subsApiHit runs only when all pass.
     */
    private void submitSubscription() {
        if (dateToApi == null || dateToApi.isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
        } else {
            if (mIsPrepaid) {
                if (!tvEndDate.getText().toString().isEmpty()) {
                    if (deliveryIdsList != null && deliveryIdsList.size() > 0) {
                        subsApiHit();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_schedule), getResources().getColor(R.color.red));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                }
            } else {
                if (deliveryIdsList != null && deliveryIdsList.size() > 0) {
                    subsApiHit();
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_schedule), getResources().getColor(R.color.red));
                }
            }
        }
    }

    /**
     * Builds the subscription request from the screen's current state: quantity text, summary
     * text, type id, start date, notes, address, slot ids and category.
     */
    private void subsApiHit() {
        JsonObject jsonObject = new JsonObject();
        if (selectedProduct.getIsConfigurable() == 1) {
            jsonObject.addProperty("pro_child_id", selectedProduct.getId());
            jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
            jsonObject.addProperty("quantity", tvQuantityCount.getText().toString());
            jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
            jsonObject.addProperty("is_child", 1);
            jsonObject.addProperty("product_id", productId);
        } else {
            jsonObject.addProperty("quantity", tvQuantyCount.getText().toString());
            jsonObject.addProperty("pro_child_id", "0");
            jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
            jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
            jsonObject.addProperty("is_child", 0);
            jsonObject.addProperty("product_id", selectedProduct.getId());
        }
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("summary", tvSummary.getText().toString());
        jsonObject.addProperty("subscription_type_id", subsTypeId);
        // subscription_price is the price of one delivery at the current quantity, formatted with
        // two decimals and an English decimal point. It is not the multi-day total that prepaid
        // users see.
        jsonObject.addProperty("subscription_price", String.format(Locale.ENGLISH, "%.2f", ValidateClass.incrementPrice(selectedProduct.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()))));
        jsonObject.addProperty("start_date", dateToApi);
        if (mIsPrepaid) {
            // Prepaid subscriptions also send the end duration label, such as "1 Week", and its
            // id.
            jsonObject.addProperty("enddate", tvEndDate.getText().toString());
            jsonObject.addProperty("duration_id", durationId);
        }
        jsonObject.addProperty("notes", etNotes.getText().toString());
        jsonObject.addProperty("address_id", mAddressId);
        if (deliveryIdsList != null) {
            // The list is sent as its toString form, such as "[7]".
            jsonObject.addProperty("delivery_schdule_ids", deliveryIdsList.toString());
        } else {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_schedule), getResources().getColor(R.color.red));
        }
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("category_id", selectedProduct.getCategoryId());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "confirmSubscription";
            RetrofitPostCallBack.callRetrofit(mApiService.addSubscription(jsonObject), mApiIdentify, getActivity());

        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());

        }
    }

    /**
     * Adds the current quantity to the next delivery. With mIsDefault set, this first checks
     * coordinates and the checklatlngNext branch sends the request. Otherwise the request is sent
     * here directly with the same fields.
     */
    private void postDataAddNextDelvry() {
        if (mIsDefault) {
            checkLatLng("checklatlngNext");
        } else {
            JsonObject jsonObject = new JsonObject();
            if (selectedProduct.getIsConfigurable() == 1) {
                jsonObject.addProperty("pro_child_id", selectedProduct.getId());
                jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
                jsonObject.addProperty("quantity", tvQuantityCount.getText().toString());
                jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
                jsonObject.addProperty("is_child", 1);
                jsonObject.addProperty("product_id", productId);
            } else {
                jsonObject.addProperty("quantity", tvQuantyCount.getText().toString());
                jsonObject.addProperty("pro_child_id", "0");
                jsonObject.addProperty("quantity_child", tvQuantityCount.getText().toString());
                jsonObject.addProperty("unit_name", selectedProduct.getUnitName());
                jsonObject.addProperty("is_child", 0);
                jsonObject.addProperty("product_id", selectedProduct.getId());
            }
            jsonObject.addProperty("address_id", mAddressId);
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty("order_price", sTvPrice.getText().toString());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

            if (Connectivity.isConnected(getActivity())) {
                AsyncProgressDialog.show(getActivity());
                mApiIdentify = "addToNextDelivery";
                RetrofitPostCallBack.callRetrofit(mApiService.getNextDelvieryData(jsonObject), mApiIdentify, getActivity());

            } else {
                AsyncProgressDialog.noInternetDialog(getActivity());

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_more_item:
                // Goes back to the category list so more products can be picked.
                Session.setFragmentTransaction(new CategoriesListFragment(categoryId, categoryName), "Addtofragment", "Milk", 1);
                break;
            case R.id.btn_add_to_cart:
                // A count text of exactly "0" is refused.
                if (!tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                    // Scans the cart for this product: plain items match on their id, configurable
                    // ones on parent id plus child id. The scan calls db.getAllProducts() for each
                    // check.
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        if (selectedProduct.getIsConfigurable() == 0) {
                            if (db.getAllProducts().get(i).getId() == selectedProduct.getId()) {
                                mDbExitingProductId = db.getAllProducts().get(i).getId();
                                productPosition = i;
                                break;
                            }
                        } else {
                            if (db.getAllProducts().get(i).getId() == productId && db.getAllProducts().get(i).getChildProductId() == selectedProduct.getId()) {
                                mDbExitingProductId = db.getAllProducts().get(i).getChildProductId();
                                productPosition = i;
                                break;
                            }
                        }
                    }
                    // On a match, the stored quantity and the shown count are added and cut to a
                    // whole number by the int cast, so 2.0 stored plus "3.0" shown stores 5.0.
                    // Otherwise a new row is created with the count as both quantity and child
                    // quantity.
                    if (mDbExitingProductId != 0 && mDbExitingProductId == selectedProduct.getId()) {
                        AllCategoryProductsList allProductList = new AllCategoryProductsList();
                        allProductList.setId(productId);
                        allProductList.setPricePerUnit(selectedProduct.getPricePerUnit());
                        allProductList.setQuantity((double) (int) (db.getAllProducts().get(productPosition).getQuantity() + Double.valueOf(tvQuantyCount.getText().toString())));
                        if (selectedProduct.getIsConfigurable() == 0) {
                            allProductList.setChildProductId(0);
                        } else {
                            allProductList.setChildProductId(selectedProduct.getId());
                        }
                        db.updateProduct(allProductList);
                        Toast.makeText(getActivity(), getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();

                    } else {

                        AllCategoryProductsList allProductList = new AllCategoryProductsList();
                        allProductList.setId(productId);
                        allProductList.setName(selectedProduct.getName());
                        if (selectedProduct.getIsConfigurable() == 0) {
                            allProductList.setPackageQuantity(0);
                            allProductList.setCategoryName("");
                            allProductList.setChildProductId(0);
                        } else {
                            allProductList.setChildProductId(selectedProduct.getId());
                            allProductList.setPackageQuantity(selectedProduct.getQuantity());
                            allProductList.setCategoryName(mChildName);
                        }
                        allProductList.setProdutTotalPrice(selectedProduct.getPricePerUnit());
                        allProductList.setPricePerUnit(selectedProduct.getPricePerUnit());
                        allProductList.setImage(selectedProduct.getImage());
                        // The vendor preference is cast to Integer, so it must have been stored as
                        // an int.
                        allProductList.setVendorId((Integer) new Session(getActivity()).getPrefrences(Constants.VENDOR_ID, 0));
                        allProductList.setQuantity(Double.valueOf(tvQuantyCount.getText().toString()));
                        allProductList.setChildProductQty(Double.valueOf(tvQuantyCount.getText().toString()));
                        allProductList.setChildProductUnitName(selectedProduct.getUnitName());
                        allProductList.setProductChildPrice(selectedProduct.getPricePerUnit());
                        Toast.makeText(getActivity(), getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();
                        db.createProductTable(allProductList);
                    }

                    // After adding, the screen swaps to the add more and go to cart buttons and
                    // hides subscribe.
                    btnAddToCart.setVisibility(View.GONE);
                    btnAddMoreItem.setVisibility(View.VISIBLE);
                    btnGoToCart.setVisibility(View.VISIBLE);
                    btnSubscribe.setVisibility(View.GONE);
                    if (db.getAllProducts().size() > 0) {
                        MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_first_quantity), getResources().getColor(R.color.red));
                }
                break;
            case R.id.btn_cancel:
                // Leaves both order modes. Next delivery comes back in both branches, but
                // subscribe comes back only for subscribable products.
                if (selectedProduct.getIsSubscribable() != 1) {
                    activeButton(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                } else {
                    activeButton(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                }
                llDeliveryAddress.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                if (!tvQuantityCount.getText().toString().equalsIgnoreCase("0")) {
                    // btnCheck picks the action set by the last mode button, and both actions need
                    // an address id other than 0.
                    if (!btnCheck) {
                        if (mAddressId != 0) {
                            submitSubscription();
                        } else {
                            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_address_first), getResources().getColor(R.color.red));
                        }

                    } else {
                        if (mAddressId != 0) {
                            postDataAddNextDelvry();
                        } else {
                            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_address_first), getResources().getColor(R.color.red));
                        }
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_first_quantity), getResources().getColor(R.color.red));
                }
                break;
            case R.id.btn_go_to_cart:
                startActivity(new Intent(getActivity(), ShoppingBasketActivity.class));
                break;
            case R.id.btn_nextDelivery:
                // A changeOrderCheck other than "yes" blocks next-delivery orders with a message
                // that includes HomeFragment.timeEditChange; a null value skips this test.
                // Otherwise a userStatus of 1 is required.
                if (HomeFragment.changeOrderCheck != null && !HomeFragment.changeOrderCheck.equalsIgnoreCase("yes") ) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_not_add_custom_order)+" "+ HomeFragment.timeEditChange, getResources().getColor(R.color.red));
                }else if (HomeFragment.userStatus == 1) {
                    btnCheck = true;
                    // Next-delivery mode shows the next panel and confirm, and hides the date and
                    // time rows, which this order does not use.
                    activeButton(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                    rlTimePicker.setVisibility(View.GONE);
                    rlDatePicker.setVisibility(View.GONE);
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_contact_admin), getResources().getColor(R.color.red));
                }
                break;
            case R.id.btn_subscribe:
                // Reads the default address again so the subscription starts from it.
                List<UserAddresses> userAddressList = mSession.getAddressInfo(getActivity());
                for (int i = 0; i < userAddressList.size(); i++) {
                    if (userAddressList.get(i).getIsDefault() == 1) {
                        txtCustomerAddress.setText((userAddressList.get(i).getTitle()).toUpperCase() + " :- " + userAddressList.get(i).getAddress().getAddress() + "," + userAddressList.get(i).getAddress().getLocation());
                        mAddressId = userAddressList.get(i).getId();
                        AppController.mAddressId = String.valueOf(userAddressList.get(i).getId());
                        mIsDefault = true;
                        mPos = i;
                        break;
                    }
                }
                // Subscription mode: the prepaid end date row is cleared and shown, and the slot
                // and type requests start. Both requests can be in flight at once, each with its
                // own tag.
                activeButton(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                rlDatePicker.setVisibility(View.VISIBLE);
                if (mIsPrepaid) {
                    tvEndDate.setText("");
                    rlEndDate.setVisibility(View.VISIBLE);
                } else {
                    rlEndDate.setVisibility(View.GONE);
                }
                rlTimePicker.setVisibility(View.VISIBLE);
                btnAddToCart.setVisibility(View.GONE);
                llDeliveryAddress.setVisibility(View.VISIBLE);
                getProductDeliveryTiming();
                if (HomeFragment.userStatus == 1) {
                    btnCheck = false;
                    getSubscriptionType();
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_contact_admin), getResources().getColor(R.color.red));
                }
                break;
            case R.id.img_add_quantity:
                // Adds one to the count, so "1" becomes 2.0 and shows as "2.0". Prepaid users with
                // both dates set get the total for the whole span; otherwise the total is the unit
                // price scaled to the new count.
                rlTotalAmt.setVisibility(View.VISIBLE);
                manualQuantity = Double.valueOf(tvQuantyCount.getText().toString());
                manualQuantity = manualQuantity + 1;
                quantitySummary = "";
                quantitySummary = String.valueOf(manualQuantity);
                tvQuantyCount.setText(String.valueOf(manualQuantity));
                if (mIsPrepaid) {
                    if (!tvPickDate.getText().toString().isEmpty() && !tvEndDate.getText().toString().isEmpty()) {
                        updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                    } else {
                        mTotalPrice = ValidateClass.incrementPrice(selectedProduct.getPricePerUnit(), manualQuantity);
                    }
                } else {
                    mTotalPrice = ValidateClass.incrementPrice(selectedProduct.getPricePerUnit(), manualQuantity);
                }
                sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
                break;
            case R.id.img_minus_quantity:
                manualQuantity = Double.parseDouble(tvQuantyCount.getText().toString());
                // The count never goes below 1; a tap at 1 or less changes nothing.
                if (manualQuantity <= 1) {
                    break;
                }
                manualQuantity = manualQuantity - 1;
                tvQuantyCount.setText(String.valueOf(manualQuantity));
                quantitySummary = "";
                quantitySummary = String.valueOf(manualQuantity);
                quantity = manualQuantity;

                if (mIsPrepaid) {
                    if (!tvPickDate.getText().toString().isEmpty() && !tvEndDate.getText().toString().isEmpty()) {
                        updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                    } else {
                        // Unlike the plus button, the new total comes from the previous total and
                        // the unit price, not from the count.
                        mTotalPrice = ValidateClass.decrementPrice(selectedProduct.getPricePerUnit(), mTotalPrice);
                    }
                } else {
                    mTotalPrice = ValidateClass.decrementPrice(selectedProduct.getPricePerUnit(), mTotalPrice);
                }
                sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
                setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
                break;

            // Passes the tap on to the date row's handler.
            case R.id.iv_calndr:
                rlDatePicker.performClick();
                break;
            case R.id.ll_delivery_address:
                startActivity(new Intent(getActivity(), ChangeAddressActivity.class));
                break;
            case R.id.rl_date_picker:
                // The picker opens on today, or on the last picked date once yearUpdate is set,
                // and cannot go earlier than 24 hours from now.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added for the display and
                        // the server string.
                        int actualMonth = (monthOfYear + 1);
                        String d2 = null, m2 = null;
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        mCalYear = year;
                        mCalMonth = monthOfYear;
                        mCalDay = dayOfMonth;
                        cal.set(year, monthOfYear, dayOfMonth);
                        month_name = month_date.format(cal.getTime());
                        // Pads a month or day below 10 for the display and the interim date
                        // strings. The display shows a padded day only when both month and day are
                        // below 10.
                        if (actualMonth < 10) {
                            m2 = "0" + actualMonth;
                        }
                        if (dayOfMonth < 10) {
                            m2 = String.valueOf(actualMonth);
                            d2 = "0" + dayOfMonth;
                        }
                        if (actualMonth < 10 && dayOfMonth < 10) {
                            tvPickDate.setText(d2 + "-" + month_name.substring(0, 3) + "-" + year);
                            dateToApi = year + "" + "-" + m2 + "-" + d2;
                        } else if (actualMonth < 10) {
                            tvPickDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                            dateToApi = year + "" + "-" + m2 + "-" + dayOfMonth;
                        } else if (dayOfMonth < 10) {
                            tvPickDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                            dateToApi = year + "" + "-" + m2 + "-" + dayOfMonth;
                        } else {
                            tvPickDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                        }
                        // This final assignment sets start_date whatever the branches wrote: year,
                        // one-based month and day, unpadded, so month 3 and day 5 give year-3-5.
                        dateToApi = year + "" + "-" + actualMonth + "-" + dayOfMonth;
                        yearUpdate = year;
                        monthUpdate = actualMonth;
                        dateUpdate = dayOfMonth;
                        mDayOfMonth = String.valueOf(dayOfMonth);
                        // A prepaid total is refreshed here only if an end duration is already
                        // chosen.
                        if (mIsPrepaid) {
                            if (!tvPickDate.getText().toString().isEmpty() && !tvEndDate.getText().toString().isEmpty()) {
                                updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                            }
                        }

                        // The summary is shown only in subscription mode and uses the current
                        // count text.
                        if (!btnCheck) {
                            llSummary.setVisibility(View.VISIBLE);
                            quantitySummary = tvQuantityCount.getText().toString();
                            setSummary(String.valueOf(dayOfMonth), quantitySummary, mCalYear, mCalMonth, mCalDay);

                        }
                    }
                }, mYear, mMonth, mDay);
                if (yearUpdate != 0) {
                    dpd.getDatePicker().updateDate(yearUpdate, monthUpdate - 1, dateUpdate);
                }
                // 24 * 60 * 60 * 1000 is one day in milliseconds.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                dpd.show();
                break;

            case R.id.rl_end_date:
                // The duration counts from the start date, so the end date row asks for a start
                // date first.
                if (tvPickDate.getText().toString() != null && !tvPickDate.getText().toString().isEmpty()) {
                    showDurationDialog();
                } else {
                    Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                }
                break;

            case R.id.rl_time_picker:
                if (deliveryTimeResponse != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null
                        && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() > 0) {
                    showDeliveryTimeDialog();
                } else if (deliveryTimeResponse != null) {
                    // This branch is only reached with a response, whose message is shown.
                    Toast.makeText(getActivity(), "" + deliveryTimeResponse.getMessageText(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_alternate:
                // Both type buttons read ids from the type reply. Without it, the user is told to
                // pick an address, and picking one sends that request.
                if (subcriptionTypeResponse != null) {
                    subscriptionType = getResources().getString(R.string.alternate);
                    // Entry 0 is the one setData put on this button.
                    subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(0).getId().toString();
                    txtEveryday.setTextColor(getResources().getColor(R.color.black));
                    txtAlternate.setTextColor(getResources().getColor(R.color.white));
                    txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                    txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                    if (mIsPrepaid) {
                        if (!tvPickDate.getText().toString().isEmpty() && !tvEndDate.getText().toString().isEmpty()) {
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                    }
                    // The summary is rewritten only after a date is picked and only in
                    // subscription mode.
                    if (mDayOfMonth != null && !btnCheck) {
                        setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_address_first), getResources().getColor(R.color.red));
                }
                break;
            case R.id.txt_everyday:
                if (subcriptionTypeResponse != null) {
                    subscriptionType = getResources().getString(R.string.everyday);
                    subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(1).getId().toString();
                    txtEveryday.setTextColor(getResources().getColor(R.color.white));
                    txtAlternate.setTextColor(getResources().getColor(R.color.black));
                    txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                    txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                    if (mIsPrepaid) {
                        if (!tvPickDate.getText().toString().isEmpty() && !tvEndDate.getText().toString().isEmpty()) {
                            updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                        }
                    }
                    if (mDayOfMonth != null && !btnCheck) {
                        setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_address_first), getResources().getColor(R.color.red));
                }
                break;
        }
    }

    /**
     * Computes the prepaid total: the delivery days from the picked start to the start plus the
     * chosen duration, times the price for the current count. Calendar.getInstance keeps the
     * current time of day, so both ends share it.
     */
    private void updateTotalPrice(int mCalYear, int mCalMonth, int mCalDay) {
        Calendar currentDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        currentDate.set(mCalYear, mCalMonth, mCalDay);
        endDate.set(mCalYear, mCalMonth, mCalDay);
        long s = 0, me = 0;
        s = currentDate.getTimeInMillis();
        if (tvEndDate.getText().toString() != null && !tvEndDate.getText().toString().isEmpty()) {
            if (mEndDate.getName().equalsIgnoreCase("Week")) {
                // Adding to WEEK_OF_MONTH moves the date by whole weeks.
                endDate.add(Calendar.WEEK_OF_MONTH, mEndDate.getDuration());
            } else if (mEndDate.getName().equalsIgnoreCase("Month")) {
                endDate.add(Calendar.MONTH, mEndDate.getDuration());
            } else if (mEndDate.getName().equalsIgnoreCase("Year")) {
                endDate.add(Calendar.YEAR, mEndDate.getDuration());
            }
            // The end is pulled back 25 hours before the everyday count. For one week, 7 days
            // minus 25 hours is 5 days 23 hours; toDays gives 5, and adding 2 gives 7. A 30-day
            // month gives 28 + 2 = 30.
            me = endDate.getTimeInMillis() - (25 * (60 * 60 * 1000));
        }
        long daysCount = 0;

        if (subscriptionType.equalsIgnoreCase(getResources().getString(R.string.everyday))) {
            daysCount = (TimeUnit.MILLISECONDS.toDays(me - s) + 2);
        } else {
            List<Integer> dates = new ArrayList();
            List<Integer> dateCollection = new ArrayList();
            // The start day is always the first delivery.
            dateCollection.add(currentDate.get(Calendar.DAY_OF_MONTH));

            // Alternate days: step two days at a time until the end date
            while (currentDate.getTimeInMillis() < endDate.getTimeInMillis()) {
                currentDate.add(Calendar.DATE, 2);
                String curDate = Utils.convertDate(currentDate.getTimeInMillis(), "dd-MMM-yyyy");
                String edDate = Utils.convertDate(endDate.getTimeInMillis(), "dd-MMM-yyyy");

                // A step is counted unless its year and month are at or past the end's and either
                // its day is at or past the end's day or its month differs. Within one month, a
                // one-week span starting on day D counts D, D+2, D+4 and D+6, which is 4
                // deliveries, and D+8 fails the test.
                if (!(currentDate.get(Calendar.YEAR) >= endDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) >= endDate.get(Calendar.MONTH) && (currentDate.get(Calendar.DAY_OF_MONTH) >= endDate.get(Calendar.DAY_OF_MONTH) || currentDate.get(Calendar.MONTH) != endDate.get(Calendar.MONTH)))) {
                    dateCollection.add(currentDate.get(Calendar.DAY_OF_MONTH));
                    System.out.println(currentDate.getTime());
                }
            }
            daysCount = dateCollection.size();
        }
        // The count text is read again here, so the total follows the quantity shown at the time
        // of the call.
        mTotalPrice = ValidateClass.incrementPrice(selectedProduct.getPricePerUnit(), Float.parseFloat(tvQuantityCount.getText().toString()));
        mTotalPrice = mTotalPrice * daysCount;
        sTvPrice.setText(Utils.getPriceFormatter(mTotalPrice));
    }


    /**
     * Lists mEndDateList in a dialog, and the adapter calls getSelectedEndDate with the picked
     * entry, which closes mDialog. An empty list gives an empty dialog.
     */
    private void showDurationDialog() {
        try {
            mDialog = new Dialog(getActivity());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_end_date_selection);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);

            RecyclerView rvWeek = mDialog.findViewById(R.id.rv_week);
            rvWeek.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvWeek.setItemAnimator(new DefaultItemAnimator());
            DurationAdapter durationAdapter = new DurationAdapter(getActivity(), mEndDateList, this);
            rvWeek.setAdapter(durationAdapter);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Short English month name such as "Jan", from the %tb conversion.
     */
    private String getMonthName(Calendar cal) {
        return String.format(Locale.US, "%tb", cal);
    }

    /**
     * Writes a sentence naming the product, quantity, unit, type and the first three delivery
     * days: the start and the next two days for daily, or the start plus 2 and 4 days for
     * alternate. A null day writes nothing, and a null quantity writes 1. An everyday start on the
     * last day of a 30-day month names that day, then days 1 and 2 with the next month's name.
     */
    private void setSummary(String mDayOfMonth, String quantityForSumm, int mCalYear, int mCalMonth, int mCalDyay) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(mCalYear, mCalMonth, mCalDyay);
        if (mDayOfMonth != null) {
            if (quantityForSumm != null) {

                // Any type other than the alternate string is summarised as daily.
                if (!subscriptionType.equalsIgnoreCase(getResources().getString(R.string.alternate))) {
                    cal1.add(Calendar.DATE, 1);
                    int d1 = cal1.get(Calendar.DATE);
                    String monthName1 = getMonthName(cal1);
                    cal1.add(Calendar.DATE, 1);
                    int d2 = cal1.get(Calendar.DATE);
                    String monthName2 = getMonthName(cal1);
                    // The start day uses month_name from the picker, while the later days use
                    // getMonthName on the moved calendar.
                    summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " " + quantityForSumm + " (" + selectedProduct.getUnitName() + ") " + getResources().getString(R.string.days_for) + " " + subscriptionType + " from " + String.valueOf(mCalDyay) + " " + month_name + ", " + String.valueOf(d1) + " " + monthName1 + ", " + String.valueOf(d2) + " " + monthName2 + " and so on";

                } else {
                    cal1.add(Calendar.DATE, 2);
                    int d1 = cal1.get(Calendar.DATE);
                    String monthName1 = getMonthName(cal1);
                    cal1.add(Calendar.DATE, 2);
                    int d2 = cal1.get(Calendar.DATE);
                    String monthName2 = getMonthName(cal1);
                    summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " " + quantityForSumm + " (" + selectedProduct.getUnitName() + ") " + getResources().getString(R.string.days_for) + " " + subscriptionType + " from " + String.valueOf(mCalDyay) + " " + month_name + ", " + String.valueOf(d1) + " " + monthName1 + ", " + String.valueOf(d2) + " " + monthName2 + " and so on";

                }
                tvSummary.setText(summaryDetails);
            } else {
                if (!subscriptionType.equalsIgnoreCase(getResources().getString(R.string.alternate))) {
                    cal1.add(Calendar.DATE, 1);
                    int d1 = cal1.get(Calendar.DATE);
                    String monthName1 = getMonthName(cal1);
                    cal1.add(Calendar.DATE, 1);
                    int d2 = cal1.get(Calendar.DATE);
                    String monthName2 = getMonthName(cal1);
                    summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " " + "1" + " (" + selectedProduct.getUnitName() + ") " + getResources().getString(R.string.days_for) + " " + subscriptionType + " from " + String.valueOf(mCalDyay) + " " + month_name + ", " + String.valueOf(d1) + " " + monthName1 + ", " + String.valueOf(d2) + " " + monthName2 + " and so on";

                } else {
                    cal1.add(Calendar.DATE, 2);
                    int d1 = cal1.get(Calendar.DATE);
                    String monthName1 = getMonthName(cal1);
                    cal1.add(Calendar.DATE, 2);
                    int d2 = cal1.get(Calendar.DATE);
                    String monthName2 = getMonthName(cal1);
                    summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " " + "1" + " (" + selectedProduct.getUnitName() + ") " + getResources().getString(R.string.days_for) + " " + subscriptionType + " from " + String.valueOf(mCalDyay) + " " + month_name + ", " + String.valueOf(d1) + " " + monthName1 + ", " + String.valueOf(d2) + " " + monthName2 + " and so on";

                }

            }

        }
    }


    /**
     * Builds one radio button per slot, labelled with its name and time range, and uses the slot's
     * index as the button's id and tag. Clicking one makes it the only chosen slot and closes the
     * dialog after 200 ms.
     */
    private void showDeliveryTimeDialog() {
        if (deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null) {
            try {
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.time_select_addnext_delivery);
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.dimAmount = 0.7f;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup);
                TextView tvYes = dialog.findViewById(R.id.tv_yes);
                for (int i = 0; i < deliveryTimeResponse.getProvideDeliveryTimingCustomer().size(); i++) {
                    RadioButton radioButton = new RadioButton(getActivity());
                    // A lone slot is pre-checked. With several, the one matching the first chosen
                    // id is checked.
                    if (deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() <= 1) {
                        radioButton.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getName() +
                                " ( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartDate() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEndTime() + " )");
                        radioButton.setId(i);
                        radioButton.setTag(i);
                        radioButton.setChecked(true);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, params);
                    } else {
                        if (deliveryIdsList != null && !deliveryIdsList.isEmpty()) {
                            if (deliveryIdsList.get(0).equals(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getDSId())) {
                                radioButton.setChecked(true);
                            }
                        }
                        radioButton.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getName() +
                                " ( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartDate() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEndTime() + ")");
                        radioButton.setId(i);
                        radioButton.setTag(i);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, params);
                    }

                    deliveryTimeNameList = new ArrayList<>();
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) radioButton.getTag();
                            // Each click replaces the chosen ids with this slot but appends its
                            // name, so the label can show the first two names clicked.
                            deliveryIdsList = new ArrayList<>();
                            deliveryTimeNameList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) radioButton.getTag()).getName());
                            deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) radioButton.getTag()).getDSId());
                            if (deliveryTimeNameList.size() > 1) {
                                tvPickTime.setText(deliveryTimeNameList.get(0) + " ," + deliveryTimeNameList.get(1));
                            } else {
                                tvPickTime.setText(deliveryTimeNameList.get(0));
                            }
                            tvPickTime.setSelected(true);
                            Handler _handler = new Handler();
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 200);
                        }
                    });
                }


                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming needs at least one slot clicked since this dialog opened.
                        if (deliveryTimeNameList.size() > 0) {
                            if (deliveryTimeNameList.size() > 1) {
                                tvPickTime.setText(deliveryTimeNameList.get(0) + " ," + deliveryTimeNameList.get(1));
                            } else {
                                tvPickTime.setText(deliveryTimeNameList.get(0));
                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.txt_delivery_time), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                TextView tvCancel = dialog.findViewById(R.id.tv_no);
                // if button is clicked, close the custom dialog
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.no_time), getResources().getColor(R.color.red));
        }
    }

    @Override
    public void changeSummary(String t) {
        setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
    }


    @OnClick({R.id.btn_add_address, R.id.btn_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_address:
                startActivity(new Intent(getActivity(), AddNewAddressActivity.class));
                break;
            case R.id.btn_select_address:
                startActivity(new Intent(getActivity(), ChangeAddressActivity.class));
                break;
        }
    }

    @Override
    public void updateAddress(String address, int addressID, int pos) {
        txtCustomerAddress.setText(address);
        mAddressId = addressID;
        mPos = pos;
        AppController.mAddressId = String.valueOf(mAddressId);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        getDeliveryTiming();
        llDeliveryAddress.setVisibility(View.VISIBLE);
        rlDatePicker.setVisibility(View.VISIBLE);
        if (mIsPrepaid) {
            rlEndDate.setVisibility(View.VISIBLE);
        } else {
            rlEndDate.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the slots and, for users with status 1, the subscription types. The type path also
     * resets btnCheck to subscription mode.
     */
    void getDeliveryTiming() {
        getProductDeliveryTiming();
        if (HomeFragment.userStatus == 1) {
            btnCheck = false;
            getSubscriptionType();
        } else {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_contact_admin), getResources().getColor(R.color.red));
        }

    }

    @Override
    public void updateAddAddress(String address, int addressID) {
        txtCustomerAddress.setText(address);
        mAddressId = addressID;
        AppController.mAddressId = String.valueOf(mAddressId);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        getDeliveryTiming();
    }

    @Override
    public void getSelectedEndDate(EndDateData endDate) {
        this.mEndDate = endDate;
        tvEndDate.setText(endDate.getDuration() + " " + endDate.getName());
        setSummary(mDayOfMonth, quantitySummary, mCalYear, mCalMonth, mCalDay);
        durationId = (int) endDate.getId();
        updateTotalPrice(mCalYear, mCalMonth, mCalDay);
        mDialog.dismiss();
    }

    @Override
    public void setApiListener() {
        Session.setRetrofit(this);
    }
}
