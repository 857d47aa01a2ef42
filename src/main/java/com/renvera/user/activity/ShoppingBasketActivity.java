/*
 * Shows the cart stored in the local database, totals its prices, and collects a delivery address,
 * date and time slot before posting the order to the server. onCreate reads the cart rows and the
 * stored customer list, then requests delivery charges; the product list adapter is built only
 * when that reply succeeds. The address arrives through addressUpdate, the date through the date
 * picker into dateToApi, and the slot through a delivery-time request whose reply opens a radio
 * dialog that sets selectedScheduleId. The place-order button checks those three values in turn
 * before placeOrder builds the request body, and every server reply comes back through
 * setApiPostResponse, chosen by its request code string.
 */
package com.renvera.user.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.renvera.user.adapters.ShoppingBasketAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.engine.OnAddressChangeCartListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.OrderScheduleModel.OrderScheduleResponse;
import com.renvera.user.models.Others.DeliveryChargesModel;
import com.renvera.user.models.Others.UpdateCartModel;
import com.renvera.user.models.checkDeliveryTime.Datum;
import com.renvera.user.models.checkDeliveryTime.OneTimeOrderDeliveryTimeResponse;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The activity is its own listener for address changes, network replies and row-removal clicks
 * from the basket adapter, so each of those arrives as one of its own methods.
 */
public class ShoppingBasketActivity extends AppCompatActivity implements OnAddressChangeCartListener, RetrofitPostDataListener, ShoppingBasketAdapter.OnItemClickListener {

    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_place_order)
    Button btnPlaceOrder;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.txt_selected_date)
    TextView txtSelectedDate;
    @BindView(R.id.ll_select_delivery_date)
    LinearLayout llSelectDeliveryDate;
    @BindView(R.id.ll_select_delivery_time)
    LinearLayout llSelectDeliveryTime;
    @BindView(R.id.ll_select_delivery_address)
    LinearLayout llSelectDeliveryAddress;
    @BindView(R.id.txt_selected_address)
    TextView txtSelectedAddress;
    @BindView(R.id.txt_cart_delivery_time)
    TextView txtCartDeliveryTime;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.txt_total_items)
    TextView sTxtTotalItems;
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;
    @BindView(R.id.rv_shopping_category)
    RecyclerView rvShoppingCategory;
    /**
     * Public and static, so it can be reached without an instance; placeOrder sends this view's
     * current text as total_price, so whatever it displays is what the server receives.
     */
    public static TextView txtAllItemsTotalPrice;
    private DatabaseHelper db;
    private ShoppingBasketAdapter shoppingBasketAdapter;
    /**
     * Sum of quantity times unit price over the cart rows read in onCreate; it starts at 0.0 and
     * is only added to there.
     */
    private double totalProductPrice;
    /**
     * Set from the message text of a successful delivery-charge reply; static, so it can be read
     * without an instance.
     */
    public static String deliveryMsg = "";
    /**
     * Stays empty until a date is picked, and the place-order button refuses to go on while it is
     * empty; once set it holds the date as yyyy-MM-dd.
     */
    private String dateToApi = "";
    private List<AllCategoryProductsList> dbAllProducts;
    private Gson gson;
    private Type type;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    private ApiService mApiService;
    /**
     * Zero means no time slot is chosen yet, which blocks placing the order; otherwise it holds
     * the id of the chosen slot from the delivery-time reply.
     */
    private int selectedScheduleId = 0;
    private int mYear, mMonth, mDay;
    /**
     * The Update fields keep the last picked date so the picker reopens on it; yearUpdate of 0
     * means nothing has been picked, and monthUpdate is stored 1-based.
     */
    private int dateUpdate, monthUpdate, yearUpdate, mCalYear, mCalMonth, mCalDay;
    private String month_name;
    private String mDayOfMonth = null;
    /**
     * Read from preferences in onCreate; when true, placeOrder adds duration_id 1 to the request.
     */
    private boolean mIsPrepaid;
    /**
     * Zero means no address chosen; addressUpdate sets it, and placeOrder sends it as address_id.
     */
    private int mAreaId = 0;


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the registration done in onCreate each time the activity comes back to the
        // front.
        Session.setRetrofit(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_basket);

        ButterKnife.bind(this);
        Session.setRetrofit(this);
        // ButterKnife does not bind static fields, so this view is looked up directly instead of
        // through a BindView annotation.
        txtAllItemsTotalPrice = findViewById(R.id.txt_total_price);
        // Prefixes the total with the stored currency code and a space; with no code stored the
        // prefix is just the space.
        tvCurrency.setText(MessageFormat.format("{0} ", new Session(AppController.mCtx).getPrefrences("CurrencyCode", "").toString()));
        // Clears any address id kept from an earlier visit, matching mAreaId starting at 0, so an
        // address must be picked again on this screen.
        AppController.mAddressId = "";
        mApiService = RestClient.getClient().create(ApiService.class);
        db = new DatabaseHelper(this);
        // This list is used for the header count, the total below and, later, the adapter contents
        // once delivery charges load.
        dbAllProducts = db.getAllProducts();
        sTxtTotalItems.setText(getString(R.string.txt_my_cart) + dbAllProducts.size() + getString(R.string.txt_items_cart));
        rvShoppingCategory.setNestedScrollingEnabled(false);
        // Registers this activity as the address-change listener, which is how addressUpdate
        // receives the address chosen on the change-address screen.
        Session.setOnAddressChangeCartListener(this);
        for (int i = 0; i < dbAllProducts.size(); i++) {
            totalProductPrice = totalProductPrice + (dbAllProducts.get(i).getQuantity() * dbAllProducts.get(i).getProductChildPrice());
        }
        // One day is 86,400,000 ms, which still fits in int arithmetic before being added to the
        // long time.
        long tomorrow = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
        txtTime.setText(getString(R.string.txt_tommorow) + convertDate(tomorrow, "yyyy-MMM-dd"));
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mSession = new Session(this);
        // The customer list is kept in preferences as JSON; later requests read element 0 for the
        // user id and token, so it must hold at least one entry.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device language, which
        // matters because this text is later sent as total_price.
        txtAllItemsTotalPrice.setText(String.format(Locale.ENGLISH, "%.2f", totalProductPrice));
        mIsPrepaid = (boolean) mSession.getPrefrences("is_prepaid", false);
        // The delivery-charge reply is what builds the product list, so offline the list is never
        // filled, even though the layout may be visible.
        if (Connectivity.isConnected(ShoppingBasketActivity.this)) {
            AsyncProgressDialog.show(ShoppingBasketActivity.this);
            RetrofitPostCallBack.callRetrofit(mApiService.getChargesOnDelivery("https://api.example/customerApiv2/getDeliveryCharge"), "deliverycharges", ShoppingBasketActivity.this);
        } else {
            AsyncProgressDialog.noInternetDialog(ShoppingBasketActivity.this);
        }
        // An empty cart hides the main layout and shows the no-data text instead; onItemClick
        // makes the same switch when rows are removed.
        if (dbAllProducts.size() == 0) {
            llMain.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
    }

    private void getOrderSchedules() {
        if (Connectivity.isConnected(ShoppingBasketActivity.this)) {
            RetrofitPostCallBack.callRetrofit(mApiService.getOrderSchedules("https://api.example/customerApiv2/getOrderSchedules"), "orderSchedules", ShoppingBasketActivity.this);
        } else {
            AsyncProgressDialog.dismiss();
        }
    }


    /**
     * One handler serves back, place order and the three selector rows, branching on the clicked
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_place_order, R.id.ll_select_delivery_date, R.id.ll_select_delivery_time, R.id.ll_select_delivery_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(ShoppingBasketActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.btn_place_order:
                // Checks run in order: address, then date, then time slot; the first one missing
                // shows a red alert and nothing is sent.
                if (mAreaId == 0)
                    Alerts.showCustomAlert(this, getResources().getString(R.string.txt_select_address), getResources().getColor(R.color.red));
                else if (dateToApi.isEmpty())
                    Alerts.showCustomAlert(this, getResources().getString(R.string.txt_select_delivery_date), getResources().getColor(R.color.red));
                else if (selectedScheduleId == 0)
                    Alerts.showCustomAlert(this, getResources().getString(R.string.txt_schedule_time), getResources().getColor(R.color.red));
                else {
                    placeOrder();
                }
                break;
            case R.id.ll_select_delivery_date:
                // The picker opens on today's date unless a date was picked before (see the
                // updateDate call below).
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are 0-based, so 1 is added for display and for
                                // the API string.
                                int mCal_Month = monthOfYear + 1;
                                String mCalMonthName;
                                String mCalDayName;
                                Calendar calendar = Calendar.getInstance();
                                // "MMM" gives the short month name in the device locale, and the
                                // display text takes its first three characters.
                                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                                mCalYear = year;
                                mCalMonth = monthOfYear;
                                mCalDay = dayOfMonth;
                                calendar.set(year, monthOfYear, dayOfMonth);
                                month_name = month_date.format(calendar.getTime());
                                if (mCal_Month < 10) {
                                    mCalMonthName = "0" + mCal_Month;
                                } else {
                                    mCalMonthName = null;
                                }
                                if (dayOfMonth < 10) {
                                    mCalMonthName = String.valueOf(mCal_Month);
                                    mCalDayName = "0" + dayOfMonth;
                                } else {
                                    mCalDayName = null;
                                }
                                // The visible text always reads day-month name-year, for example
                                // 7-Mar-Y for day 7 of the third month.
                                txtSelectedDate.setVisibility(View.VISIBLE);
                                if (mCal_Month < 10 && dayOfMonth < 10) {
                                    txtSelectedDate.setText(mCalDayName + "-" + month_name.substring(0, 3) + "-" + year);
                                    dateToApi = year + "-" + mCalMonthName + "-" + mCalDayName;
                                } else if (mCal_Month < 10) {
                                    txtSelectedDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                                    dateToApi = year + "-" + mCalMonthName + "-" + dayOfMonth;
                                } else if (dayOfMonth < 10) {
                                    txtSelectedDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                                    dateToApi = year + "-" + mCalMonthName + "-" + dayOfMonth;
                                } else {
                                    txtSelectedDate.setText(dayOfMonth + "-" + month_name.substring(0, 3) + "-" + year);
                                }
                                // The API date is rebuilt from the raw numbers without padding,
                                // e.g. "Y-3-7", then parsed with yyyy-MM-dd and reformatted
                                // through convertDate, which pads it to "Y-03-07".
                                dateToApi = year + "-" + mCal_Month + "-" + dayOfMonth;
                                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                Date date = null;
                                try {
                                    date = formatter.parse(dateToApi);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                long milliSec = date.getTime();
                                dateToApi = convertDate(milliSec, "yyyy-MM-dd");
                                // Remembers the pick, with the month 1-based, so reopening the
                                // dialog starts on it.
                                yearUpdate = year;
                                monthUpdate = mCal_Month;
                                dateUpdate = dayOfMonth;
                                mDayOfMonth = String.valueOf(dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                // monthUpdate is 1-based, so 1 is taken off to convert back to the picker's
                // 0-based month.
                if (yearUpdate != 0) {
                    datePickerDialog.getDatePicker().updateDate(yearUpdate, monthUpdate - 1, dateUpdate);
                }
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + (1000 * 60 * 60 * 24)); // earliest selectable date is tomorrow
                datePickerDialog.show();
                break;

            case R.id.ll_select_delivery_time:
                // Only sends the request; the slot dialog is opened from the reply in
                // setApiPostResponse.
                apiDeliveryTime();
                break;

            case R.id.ll_select_delivery_address:
                Intent intent = new Intent(ShoppingBasketActivity.this, ChangeAddressActivity.class);
                // The extra tells the address screen it was opened from the cart.
                intent.putExtra("ScreenName", "Cart");
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests the available delivery slots for the stored user and vendor; offline, nothing is
     * sent and no message is shown.
     */
    private void apiDeliveryTime() {
        JsonObject objToSend = new JsonObject();
        objToSend.addProperty("user_id", customerList.get(0).getId());
        objToSend.addProperty("token", customerList.get(0).getToken());
        objToSend.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(this)) {
            RetrofitPostCallBack.callRetrofit(mApiService.checkDeliveryTime(objToSend), "checkDeliveryTime", this);
        }
    }

    /**
     * Builds one radio button per slot in a dialog, pre-checks the slot chosen before, and on a
     * new choice stores its id, updates both time labels and closes the dialog shortly after.
     */
    private void showTimingDialog(List<Datum> dataList) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_select_timing);
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        RadioGroup rgOptions = dialog.findViewById(R.id.radio_group);
        TextView tvSelectedDate = dialog.findViewById(R.id.tv_selectedDate);
        tvSelectedDate.setText(getResources().getString(R.string.txt_tommorow));
        // This array is never filled; the buttons are added straight to the radio group.
        RadioButton[] rb = new RadioButton[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            RadioButton rbn = (RadioButton) getLayoutInflater().inflate(R.layout.item_custom_radiobutton, null);
            rbn.setText(dataList.get(i).getName() + " (" + dataList.get(i).getStartTime() + " - " + dataList.get(i).getEndTime() + ")");
            // The view id is set to the list index, so the checked id later maps straight back to
            // an entry of dataList.
            rbn.setId(i);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rbn.setLayoutParams(params);
            // Reopening the dialog shows the earlier choice checked, matching on the slot's own id
            // rather than its index.
            if (selectedScheduleId > 0) {
                if (selectedScheduleId == dataList.get(i).getId()) {
                    rbn.setChecked(true);
                }
            }

            rgOptions.addView(rbn);
        }
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Walks every child so the chosen button is handled and all others are unchecked.
        rgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int ddlCount = group.getChildCount();
                for (int i = 0; i < ddlCount; i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.getId() == checkedId) {
                        RadioButton checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
                        int radioButtonID = group.indexOfChild(checkedRadioButton);
                        selectedScheduleId = dataList.get(rb.getId()).getId();
                        String text = rb.getText().toString();
                        // The main time label shows the tomorrow text followed by the slot name
                        // and hours.
                        txtTime.setText(getResources().getString(R.string.txt_tommorow) + " " + text);
                        // Waiting 200 ms lets the user see the radio check before the dialog
                        // closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                txtCartDeliveryTime.setVisibility(View.VISIBLE);
                                txtCartDeliveryTime.setText(text);
                                dialog.dismiss();
                            }
                        }, 200);
                    } else {
                        rb.setChecked(false);
                    }
                }
            }
        });
        dialog.show();
        // The width is set after show so the dialog spans the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads the cart again so rows removed on this screen are left out, builds one JSON entry per
     * product, wraps them with the total, and posts the order with the chosen address, date and
     * slot.
     */
    private void placeOrder() {
        dbAllProducts = db.getAllProducts();

        JsonObject objToSend = null;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < dbAllProducts.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("product_id", dbAllProducts.get(i).getId());
                // When a category name is present it goes in front of the product name, as
                // Category(Name); otherwise the plain name is sent.
                if (dbAllProducts.get(i).getCategoryName() != null && !dbAllProducts.get(i).getCategoryName().equals("")) {
                    jsonObject1.put("product_name", dbAllProducts.get(i).getCategoryName() + "(" + dbAllProducts.get(i).getName() + ")");
                } else {
                    jsonObject1.put("product_name", dbAllProducts.get(i).getName());
                }
                // A package quantity of zero or less is sent as 1.
                if (dbAllProducts.get(i).getPackageQuantity() > 0) {
                    jsonObject1.put("package", dbAllProducts.get(i).getPackageQuantity());
                } else {
                    jsonObject1.put("package", 1);
                }
                jsonObject1.put("product_child_id", dbAllProducts.get(i).getChildProductId());
                jsonObject1.put("unit", dbAllProducts.get(i).getChildProductUnitName());
                jsonObject1.put("quantity", dbAllProducts.get(i).getQuantity());
                // Line price is quantity times unit price, e.g. 3 × 20.0 gives 60.0; the unit
                // price is sent separately as price_per_unit.
                jsonObject1.put("price", dbAllProducts.get(i).getQuantity() * dbAllProducts.get(i).getProductChildPrice());
                jsonObject1.put("price_per_unit", dbAllProducts.get(i).getProductChildPrice());
                jsonArray.put(jsonObject1);
            }
            // The total is taken from the displayed text, not recomputed from the rows.
            jsonObject.put("total_price", txtAllItemsTotalPrice.getText().toString());
            jsonObject.put("items", jsonArray);
            objToSend = new JsonObject();
            objToSend.addProperty("address_id", mAreaId);
            objToSend.addProperty("delivery_date", dateToApi);
            objToSend.addProperty("notes", "");
            // The whole order object is sent as a JSON string inside the outer body, not as a
            // nested object.
            objToSend.addProperty("order", String.valueOf(jsonObject));
            objToSend.addProperty("user_id", customerList.get(0).getId());
            objToSend.addProperty("token", customerList.get(0).getToken());
            objToSend.addProperty("order_schedule_id", selectedScheduleId);
            if (mIsPrepaid) {
                objToSend.addProperty("duration_id", 1);
            }
            objToSend.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(mApiService.savePlaceOrder(objToSend), "placeOrder", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    /**
     * Removes the row from the database and from the adapter, then reads the database again to
     * refresh the item count and switch to the empty view when nothing is left.
     */
    @Override
    public void onItemClick(AllCategoryProductsList model, int position) {
        db.deleteProduct(model, true);
        List<AllCategoryProductsList> dbproducts = db.getAllProducts();
        shoppingBasketAdapter.remove(model);
        sTxtTotalItems.setText(getString(R.string.txt_my_cart) + dbproducts.size() + getString(R.string.txt_items_cart));
        if (dbproducts.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        } else {
            llMain.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats an epoch time in ms with the given pattern in the device time zone, using English
     * month names; placeOrder's date and the tomorrow label both pass through it.
     */
    public String convertDate(long timestamp, String dateFormat) {
        Date date = new Date(timestamp);
        DateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        String dateFormatted = formatter.format(date);
        return dateFormatted;
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String requestCode) {
        if (requestCode.equalsIgnoreCase("placeOrder")) {
            UpdateCartModel addToCartModel = (UpdateCartModel) response.body();
            AsyncProgressDialog.dismiss();
            // On success the whole cart table is cleared before the confirmation dialog shows the
            // order id.
            if (addToCartModel.getSuccessCode() == 1) {
                db.deleteAll();
                openDialog(addToCartModel.getOrderId());
            } else if (addToCartModel.getSuccessCode() == 0 && addToCartModel.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            }  else if (addToCartModel.getSuccessCode() == 0 && addToCartModel.getMessageCode() == 10025) {
                Bundle extras = new Bundle();
                extras.putString("amount", String.valueOf(addToCartModel.getAmount()));
                extras.putString("message", String.valueOf(addToCartModel.getMessageText()));
                Intent i = new Intent(this, AddMoneyActivity.class).putExtras(extras);
                startActivity(i);

            } else {
                Alerts.showCustomAlert(this, addToCartModel.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (requestCode.equalsIgnoreCase("deliverycharges")) {
            DeliveryChargesModel deliveryChargesModel = (DeliveryChargesModel) response.body();
            AsyncProgressDialog.dismiss();
            // Only a successful delivery-charge reply fills the list from the rows read in
            // onCreate and hides the loading spinner.
            if (deliveryChargesModel.getSuccessCode() == 1) {
                deliveryMsg = deliveryChargesModel.getMessageText();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rvShoppingCategory.setLayoutManager(linearLayoutManager);
                rvShoppingCategory.setItemAnimator(new DefaultItemAnimator());
                shoppingBasketAdapter = new ShoppingBasketAdapter(this, this);
                rvShoppingCategory.setAdapter(shoppingBasketAdapter);
                shoppingBasketAdapter.addAll(dbAllProducts);
                llSpinner.setVisibility(View.GONE);
            } else if (deliveryChargesModel.getSuccessCode() == 0 && deliveryChargesModel.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                Alerts.showCustomAlert(this, deliveryChargesModel.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (requestCode.equalsIgnoreCase("orderSchedules")) {
            OrderScheduleResponse responseOnline = (OrderScheduleResponse) response.body();
            if (responseOnline != null) {
                int successCode = responseOnline.getSuccessCode();
            }

        } else if (requestCode.equalsIgnoreCase("checkDeliveryTime")) {
            OneTimeOrderDeliveryTimeResponse responseOnlineDeliveryTime = (OneTimeOrderDeliveryTimeResponse) response.body();
            AsyncProgressDialog.dismiss();
            // A successful reply opens the slot dialog with the returned list.
            if (responseOnlineDeliveryTime.getSuccessCode() == 1) {
                showTimingDialog(responseOnlineDeliveryTime.getData());


            } else if (responseOnlineDeliveryTime.getSuccessCode() == 0 && responseOnlineDeliveryTime.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                Alerts.showCustomAlert(this, responseOnlineDeliveryTime.getMessageText(), getResources().getColor(R.color.red));
            }

        }
        return null;
    }


    /**
     * Shows a confirmation dialog with the order id that cannot be cancelled by back or outside
     * taps; its one button leaves this screen.
     */
    private void openDialog(int orderId) {
        Dialog bottomSheetDialog = new Dialog(ShoppingBasketActivity.this);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(R.layout.activity_confirm);
        // The subscription button in the shared confirmation layout is hidden, since this is a
        // one-time order.
        bottomSheetDialog.findViewById(R.id.btn_review_subscription).setVisibility(View.GONE);
        Button btnBuyMore = bottomSheetDialog.findViewById(R.id.btn_back_home);
        btnBuyMore.setText(getResources().getString(R.string.txt_buy_more));
        TextView txtSubsType = bottomSheetDialog.findViewById(R.id.txt_subs_type);
        TextView txtOrderId = bottomSheetDialog.findViewById(R.id.txt_order_id);
        txtOrderId.setText(getString(R.string.txt_order_id) + "#" + String.valueOf(orderId));
        txtSubsType.setText(getResources().getString(R.string.txt_order_confirm));
        // Finishes this activity, sends the home intent, then starts MainActivity, and closes the
        // dialog last.
        btnBuyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                startActivity(new Intent(ShoppingBasketActivity.this, MainActivity.class));
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Back always leads to MainActivity, the same as the back icon in the toolbar.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ShoppingBasketActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Called through the listener registered in onCreate; it unblocks the address check in
     * onViewClicked and shows the address text.
     */
    @Override
    public void addressUpdate(String address, int areaId) {
        mAreaId = areaId;
        // The area id is also kept as a string in AppController, which onCreate clears to an empty
        // string on entry.
        AppController.mAddressId = String.valueOf(areaId);
        txtSelectedAddress.setVisibility(View.VISIBLE);
        txtSelectedAddress.setText(address);
    }

}
