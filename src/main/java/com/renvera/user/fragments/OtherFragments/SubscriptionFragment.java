/*
 * Lets the user set up a subscription for one product. It shows the product, quantity and price it
 * was given, fetches the available subscription types, lets the user pick a type and a start date,
 * builds a summary of the first delivery days and posts the subscription. Both server calls go out
 * through RetrofitPostCallBack with an identifier string that is also stored in mApiIdentify. The
 * answers come back into setApiPostResponse, which branches on that identifier. The type list must
 * arrive before the type buttons work, because both click branches read its entries. subsTypeId
 * stays null until a type is chosen, and that blocks confirmation.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.renvera.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.renvera.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Takes its data through a non-default constructor, which also keeps it as arguments for the
 * framework to re-create it from after process death; the lint warning is suppressed for that.
 */
@SuppressLint("ValidFragment")
public class SubscriptionFragment extends Fragment implements View.OnClickListener, RetrofitPostDataListener {
    /**
     * Identifier of the request last sent, either subscriptionType or confirmSubscription;
     * setApiPostResponse compares the incoming identifier against these same strings.
     */
    public String mApiIdentify;
    Unbinder unbinder;
    @BindView(R.id.txt_total_wallet_balance)
    TextView txtTotalWalletBalance;
    @BindView(R.id.tv_sub_total)
    TextView tvSubTotal;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.txt_everyday)
    TextView txtEveryday;
    @BindView(R.id.txt_alternate)
    TextView txtAlternate;
    @BindView(R.id.txt_start_date)
    TextView txtStartDate;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.et_notes)
    EditText etNotes;
    @BindView(R.id.iv_calndr)
    ImageView ivCalndr;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_change)
    TextView txtChange;
    private Session mSession;
    private ApiService mApiService;
    private Type type;
    /**
     * Customer records parsed from the CustomInfoList preference; only the first entry's id and
     * token are sent with each request.
     */
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    /**
     * Last type-list response; the type buttons read its list entries at index 0 and 1, so it must
     * be set before either is clicked.
     */
    private SubscriptionTypeResponse subcriptionTypeResponse;
    /**
     * Localised label of the chosen type, used in the summary text and to pick the day step in
     * setSummary.
     */
    private String subscriptionType;
    /**
     * Server id of the chosen type as text; null until a type is chosen, and onClick refuses to
     * submit while it is null.
     */
    private String subsTypeId = null;
    /**
     * Start date as year-month-day without zero padding, built in the date picker callback and
     * sent as start_date.
     */
    private String startDate;
    private ConfirmSubscription confirmSubscriptionResponse;
    private String summaryDetails;
    private Product selectedProduct;
    private String unitName;
    /**
     * Today's date as read from Calendar when the picker opens; the month is zero-based, as
     * DatePickerDialog expects.
     */
    private int mYear, mMonth, mDay;
    /**
     * Day of month of the chosen start date as text; null until a date is picked, which is how the
     * type buttons know whether to rebuild the summary.
     */
    private String day = null;
    private ArrayList<Integer> deliveryIdsList;
    private String subscriptionPrice;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public SubscriptionFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also stores them in the arguments bundle,
     * the product and the id list as Gson JSON, so onCreateView can rebuild them when the fragment
     * is re-created through the empty constructor and these fields start out null.
     */
    public SubscriptionFragment(ArrayList<Integer> deliveryIds, Product product, String unitName, String subcriptionPriceVal) {
        selectedProduct = product;
        this.unitName = unitName;
        deliveryIdsList = deliveryIds;
        subscriptionPrice = subcriptionPriceVal;
        Bundle arguments = new Bundle();
        arguments.putString("deliveryIdsList", new Gson().toJson(deliveryIdsList));
        arguments.putString("selectedProduct", new Gson().toJson(selectedProduct));
        arguments.putString("unitName", unitName);
        arguments.putString("subscriptionPrice", subscriptionPrice);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These fields are null only after re-creation through the empty constructor; the id list
        // is then decoded from its JSON argument, with the TypeToken keeping the element type as
        // Integer.
        if (deliveryIdsList == null) {
            deliveryIdsList = new Gson().fromJson(getArguments().getString("deliveryIdsList"),
                    new TypeToken<ArrayList<Integer>>() {
                    }.getType());
        }
        if (selectedProduct == null) {
            selectedProduct = new Gson().fromJson(getArguments().getString("selectedProduct"), Product.class);
        }
        // Unlike the product and id list, these two are always reread from the arguments, which
        // hold the same values the constructor was given.
        unitName = getArguments().getString("unitName");
        subscriptionPrice = getArguments().getString("subscriptionPrice");
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // ButterKnife must bind before initUI, which sets a listener on btnConfirm; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        // Registers this fragment with Session before getSubscriptionType below sends the first
        // request.
        Session.setRetrofit(this);
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setToolbarOnTop();
        // Scroll flags of zero keep the shared toolbar from scrolling away while this screen is
        // shown.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // The preference holds a JSON array of customer records, decoded with the list Type built
        // above.
        String user = mSession.getPrefrences("CustomInfoList", "").toString();
        customerList = gson.fromJson(user, type);
        // Starts the type request; setData runs when its answer arrives and selects a default
        // type.
        getSubscriptionType();
        MainActivity.sFlBasket.setVisibility(View.INVISIBLE);
        txtProductName.setText(selectedProduct.getName());
        // Shows the qty label, the quantity and the unit; e.g. a quantity of 2 with unit litre
        // appends 2, two spaces and litre.
        txtQuantity.setText(getResources().getString(R.string.qty) + selectedProduct.getQuantity().toString() + "  " + unitName);
        // subscriptionPrice must parse as a double; e.g. 45.5 is handed to Utils.getPriceFormatter
        // for display.
        tvSubTotal.setText(Utils.getPriceFormatter(Double.parseDouble(subscriptionPrice)));
        return view;
    }

    /**
     * Posts the user id, token and vendor id; with no connection it shows the no-internet dialog
     * and sends nothing, so the type buttons have no data to read.
     */
    private void getSubscriptionType() {
        JsonObject params = new JsonObject();
        params.addProperty("user_id", customerList.get(0).getId());
        params.addProperty("token", customerList.get(0).getToken());
        // Vendor id from preferences, defaulting to 0, sent in its string form.
        params.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "subscriptionType";
            RetrofitPostCallBack.callRetrofit(mApiService.getSunbscriptionType(params), mApiIdentify, SubscriptionFragment.this.getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    private void initUI() {
        Session.setFragmentOnBackpress(new HomeFragment(), "subscription", "Subscription", 0);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.SUBSCRIPTION));
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // subsTypeId is set only by the type buttons, including the automatic click in
                // setData, so this blocks submission until a type list has arrived and a type is
                // chosen.
                if (subsTypeId == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_select_subs_type), Toast.LENGTH_SHORT).show();
                } else {
                    submitSubscription();
                }
                break;
        }
    }

    /**
     * Sends the chosen type, price, start date, product, notes, summary text and schedule ids with
     * the user's credentials; the answer returns to setApiPostResponse under confirmSubscription.
     */
    private void submitSubscription() {
        JsonObject params = new JsonObject();
        params.addProperty("user_id", customerList.get(0).getId());
        params.addProperty("token", customerList.get(0).getToken());
        params.addProperty("unit_name", unitName);
        // The summary is sent as displayed, so it is whatever setSummary last wrote, or the
        // layout's own text if no date was picked.
        params.addProperty("summary", tvSummary.getText().toString());
        params.addProperty("subscription_type_id", subsTypeId);
        params.addProperty("subscription_price", subscriptionPrice);
        params.addProperty("start_date", startDate);
        params.addProperty("product_id", selectedProduct.getId());
        params.addProperty("notes", etNotes.getText().toString());
        // The id list goes as its List.toString text; e.g. ids 3 and 7 are sent as [3, 7].
        params.addProperty("delivery_schdule_ids", deliveryIdsList.toString());
        params.addProperty("category_id", selectedProduct.getCategoryId());
        // Quantity comes from a static field of AddToSubscriptionFragment, not from
        // selectedProduct.
        params.addProperty("quantity", AddToSubscriptionFragment.quantity);
        params.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "confirmSubscription";
            RetrofitPostCallBack.callRetrofit(mApiService.addSubscription(params), mApiIdentify, SubscriptionFragment.this.getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws if called twice, so this must run once for each
        // onCreateView.
        unbinder.unbind();

    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String identifier) {
        if (identifier.equalsIgnoreCase("subscriptionType")) {
            subcriptionTypeResponse = (SubscriptionTypeResponse) response.body();
            if (subcriptionTypeResponse != null) {
                setData(subcriptionTypeResponse);
            }
        } else if (identifier.equalsIgnoreCase("confirmSubscription")) {
            confirmSubscriptionResponse = (ConfirmSubscription) response.body();
            // Success code 1 shows the server message and moves to the confirmation screen; code 0
            // with message code 1053 is treated as an expired session and handed to
            // Utils.invalidUser; any other answer shows the server message in a red alert.
            if (confirmSubscriptionResponse.getSuccessCode() == 1) {
                Toast.makeText(getActivity(), confirmSubscriptionResponse.getMessageText(), Toast.LENGTH_SHORT).show();
                Session.setFragmentTransaction(new SubscriptionConfirmationFragment(), "Subscription Confirm Fragment", "", 1);
            } else if (confirmSubscriptionResponse.getSuccessCode() == 0 && confirmSubscriptionResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), confirmSubscriptionResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }

    /**
     * Capitalises the first letter of each type name for the buttons, e.g. everyday becomes
     * Everyday; the first entry's name goes on txtAlternate and the second's on txtEveryday. It
     * then clicks txtEveryday, which runs onViewClicked and selects a type, so subsTypeId is no
     * longer null.
     */
    private void setData(SubscriptionTypeResponse subcriptionTypeResponse) {
        if (subcriptionTypeResponse.getSubscriptionTypesList() != null && subcriptionTypeResponse.getSubscriptionTypesList().size() > 0) {
            txtAlternate.setText(Character.toString(subcriptionTypeResponse.getSubscriptionTypesList().get(0).getSubscriptionTypeName().charAt(0)).toUpperCase() + subcriptionTypeResponse.getSubscriptionTypesList().get(0).getSubscriptionTypeName().substring(1));
            txtEveryday.setText(Character.toString(subcriptionTypeResponse.getSubscriptionTypesList().get(1).getSubscriptionTypeName().charAt(0)).toUpperCase() + subcriptionTypeResponse.getSubscriptionTypesList().get(1).getSubscriptionTypeName().substring(1));
        }
        txtEveryday.performClick();
    }


    /**
     * Click routing bound by SubscriptionFragment_ViewBinding for six views; txt_change has a case
     * but does nothing.
     */
    @OnClick({R.id.txt_everyday, R.id.txt_alternate, R.id.iv_calndr, R.id.txt_change, R.id.tv_allTransactions, R.id.tv_addMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addMoney:
                // The add-money and transactions screens receive the same id list, product, unit
                // and price this screen was built with.
                Session.setFragmentTransaction(new AddMoneyFragment(deliveryIdsList, selectedProduct, unitName, subscriptionPrice), "Add Money Fragment", Constants.ADD_MONEY, 1);
                break;
            case R.id.tv_allTransactions:
                Session.setFragmentTransaction(new AllTransactionsMainFragment(deliveryIdsList, selectedProduct, unitName, subscriptionPrice), "AllTransactionsMainFragment", "ALL TRANSACTIONS", 1);
                break;
            case R.id.txt_everyday:
                subscriptionType = getResources().getString(R.string.everyday);
                // The txt_everyday branch takes the id of list entry 0 and the txt_alternate
                // branch that of entry 1; each then highlights its own button and outlines the
                // other.
                subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(0).getId().toString();
                txtEveryday.setTextColor(getResources().getColor(R.color.white));
                txtAlternate.setTextColor(getResources().getColor(R.color.black));
                txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                // Rebuilds the summary only once a start date has been picked, so switching types
                // before that leaves the summary unchanged.
                if (day != null) {
                    setSummary(day);
                }

                break;
            case R.id.txt_alternate:
                subscriptionType = getResources().getString(R.string.alternate);
                subsTypeId = subcriptionTypeResponse.getSubscriptionTypesList().get(1).getId().toString();
                txtEveryday.setTextColor(getResources().getColor(R.color.black));
                txtAlternate.setTextColor(getResources().getColor(R.color.white));
                txtAlternate.setBackground(getResources().getDrawable(R.drawable.rounded_green_cremeway));
                txtEveryday.setBackground(getResources().getDrawable(R.drawable.rounded_black_outline));
                if (day != null) {
                    setSummary(day);
                }
                break;

            case R.id.txt_change:

                break;

            case R.id.iv_calndr:
                // The picker opens on today's date; the minimum set below is now plus 86,400,000
                // ms.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        txtStartDate.setVisibility(View.VISIBLE);
                        // monthOfYear is zero-based, so one is added; e.g. month index 0 with day
                        // 5 shows year-1-5, with no zero padding.
                        txtStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // day is kept so later type switches can rebuild the summary from the same
                        // start.
                        day = String.valueOf(dayOfMonth);
                        setSummary(String.valueOf(dayOfMonth));
                    }
                }, mYear, mMonth, mDay);
                // Earliest selectable start date is tomorrow
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000l);
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Builds the summary from the start day and the chosen type. When subscriptionType equals the
     * txt_alternate string, ignoring case, the listed days step by 2, otherwise by 1; e.g. start
     * day 5 gives 5,7,9 or 5,6,7, as plain additions to the day of month.
     */
    private void setSummary(String day) {
        // day must be numeric text; both callers pass a day of month.
        int startDay = Integer.parseInt(day);
        if (subscriptionType.equalsIgnoreCase(getResources().getString(R.string.txt_alternate))) {
            summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " (" + unitName + ") " + getResources().getString(R.string.days_for) + " " +
                    subscriptionType + " from " + startDay + "," + String.valueOf(startDay + 2) + "," + String.valueOf(startDay + 4) + " and so on";
        } else {
            summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName() + " (" + unitName + ") " + getResources().getString(R.string.days_for) + " " +
                    subscriptionType + " from " + startDay + "," + String.valueOf(startDay + 1) + "," + String.valueOf(startDay + 2) + " and so on";
        }
        tvSummary.setText(summaryDetails);
    }
}
