/*
 * Lets a user add one product to a next delivery. It loads the product's child units and the
 * delivery time slots, lets the user change the quantity, pick a date from tomorrow on and tick
 * slots, then posts the order. Network calls form a chain through one callback: creating the view
 * requests units, the units reply requests time slots, each quantity change requests a price, and
 * confirm posts the order. Each request stores a tag in mApiIdentify and passes it to
 * RetrofitPostCallBack, and setApiPostResponse branches on that tag to cast the body. Confirm
 * needs a date and at least one ticked slot, and slots can only be ticked once the timing reply is
 * stored.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.AddToNextQuantityAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.addToNextDeliveryResponse.UnitAndChildFinalResponse;
import com.renvera.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.renvera.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.renvera.user.models.productNextdelivryTimeResponse.ProductNextDelvryTmeResponse;
import com.renvera.user.models.productNextdelivryTimeResponse.ProvideDeliveryTimingCustomer;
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
 * The fragment handles clicks on its own views and also acts as the Retrofit listener.
 * Session.setRetrofit registers the instance, so every tagged reply from the requests below
 * reaches it. The lint suppression covers the constructor that takes a Product.
 */
@SuppressLint("ValidFragment")
public class AddToNexDeliverytFragment extends Fragment implements View.OnClickListener, RetrofitPostDataListener {


    @BindView(R.id.txt_per_kg)
    TextView txtPerKg;
    @BindView(R.id.img_add_quantity)
    ImageView imgAddQuantity;
    @BindView(R.id.img_minus_quantity)
    ImageView imgMinusQuantity;
    @BindView(R.id.tv_pick_date)
    TextView tvPickDate;
    @BindView(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.rl_time_picker)
    RelativeLayout rlTimePicker;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_child_quantity)
    RecyclerView rvChildQuantity;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which nulls
     * the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;

    /**
     * These statics are shared with code outside this instance. tvQuantityCount and sTvPrice point
     * at views of the most recently created view; the count in tvQuantityCount is sent as
     * "quantity" when the delivery is confirmed.
     */
    public static TextView tvQuantityCount;
    /**
     * Tag of the latest request. It is overwritten just before each call and passed along, so
     * setApiPostResponse can route the reply.
     */
    public static String mApiIdentify;
    /**
     * This stays 0 until the plus or minus button changes the count, or keeps whatever value an
     * earlier instance left in this static.
     */
    public static int quantity;
    public static TextView sTvPrice;
    private Session mSession;
    private Gson gson;
    /**
     * Generic list type built once, so Gson can parse the stored customer list into
     * CustomerInfoResponse objects.
     */
    private Type type;
    /**
     * Parsed from the CustomInfoList preference. Every request reads user id and token from its
     * first entry, so it must hold at least one customer.
     */
    private List<CustomerInfoResponse> customerList;
    private ApiService mApiService;
    private AddToNextQuantityAdapter subsChildAdapter;
    /**
     * Set by the productDeliveryTime reply; the time dialog builds its checkboxes from its slot
     * list.
     */
    private ProductNextDelvryTmeResponse deliveryTimeResponse;
    /**
     * Set by the unitListChild reply. It supplies child products to the adapter and the unit name
     * posted on confirm.
     */
    public UnitAndChildFinalResponse unitAndChildFinalResponse;
    /**
     * Names of the slots ticked in the time dialog; the Yes button shows at most the first two.
     */
    public ArrayList<String> deliveryTimeNameList;
    /**
     * Schedule ids of the ticked slots. Confirm refuses an empty list and posts only the first id.
     */
    public ArrayList<Integer> deliveryIdsList;
    /**
     * Working copy of the count, parsed from tvQuantityCount on each plus or minus click.
     */
    private int manualQuantity;
    /**
     * Given by the Product constructor, or rebuilt from the JSON argument in onCreateView when the
     * empty constructor was used.
     */
    private Product product;
    /**
     * Seeded with today's date each time the date row is tapped, to open the picker there.
     */
    private int mYear, mMonth, mDay;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public AddToNexDeliverytFragment() {
    }

    /**
     * Keeps the product and also stores it as JSON under "product", so a re-created instance can
     * rebuild the same product from its arguments.
     */
    public AddToNexDeliverytFragment(Product product) {
        this.product = product;
        Bundle arguments = new Bundle();
        arguments.putString("product", new Gson().toJson(product));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the Product constructor sets this field. After the system re-creates the fragment
        // it is null and is parsed back from the arguments bundle.
        if (product == null) {
            product = new Gson().fromJson(getArguments().getString("product"), Product.class);
        }

        View view = inflater.inflate(R.layout.fragment_add_to_next_delivery, container, false);
        // Binding has to come before initUi and the text setters below, because they use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        sTvPrice = view.findViewById(R.id.txt_total_amount);
        tvQuantityCount = view.findViewById(R.id.tv_quantity_count);
        // Registers this instance as the receiver of Retrofit replies before any request below is
        // sent.
        Session.setRetrofit(this);
        deliveryIdsList = new ArrayList<>();
        // The activity's basket views are hidden while this screen is shown.
        MainActivity.llViewBasket.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        deliveryTimeNameList = new ArrayList<>();
        mSession = new Session(getActivity());
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mApiService = RestClient.getClient().create(ApiService.class);
        // Parsed with the list type above; every request then reads only get(0).
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        Session.setToolbarOnTop();
        // The per-unit label always uses the "/Liter" suffix, whatever the product.
        txtPerKg.setText(product.getPricePerUnit() + "/Liter");
        // The total starts at the unit price and is replaced only when a productPrice reply
        // arrives.
        sTvPrice.setText(String.valueOf(product.getPricePerUnit()).toString());
        txtProductName.setText(product.getName());
        // Starts the reply chain: units first, then delivery timings from inside the units reply.
        getUnitListAndChildren();
        return view;
    }


    /**
     * Posts user id, token, product id and vendor id, and tags the reply unitListChild. When
     * offline, only the no-internet dialog shows and the chain stops, so the time slots are not
     * requested either.
     */
    private void getUnitListAndChildren() {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("product_id", product.getId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "unitListChild";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductUnitsListFromNextDlvry(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Sets the toolbar title and sends taps on the date row, time row, plus, minus, confirm and
     * time icon to this fragment's onClick.
     */
    private void initUi() {
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.ADD_TO_NEXT));
        rlDatePicker.setOnClickListener(this);
        rlTimePicker.setOnClickListener(this);
        imgAddQuantity.setOnClickListener(this);
        imgMinusQuantity.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivTime.setOnClickListener(this);
    }


    /**
     * Routes each reply by the tag that went out with its request and casts the body to that
     * request's response type. The return value is always null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String msg) {


        if (msg.equalsIgnoreCase("unitListChild")) {
            unitAndChildFinalResponse = (UnitAndChildFinalResponse) response.body();

            if (null != unitAndChildFinalResponse) {
                setUnitListAndChild(unitAndChildFinalResponse);
            }
            // This runs even when the unit body is null, so the time slots still load. However,
            // unitAndChildFinalResponse stays null, and confirm later dereferences it.
            getProductDeliveryTiming();
        } else if (msg.equalsIgnoreCase("productDeliveryTime")) {

            // Only stored here; the slots are read when the time dialog is opened.
            deliveryTimeResponse = (ProductNextDelvryTmeResponse) response.body();
        } else if (msg.equalsIgnoreCase("productPrice")) {
            UnitSelectedResponse productPriceResponse = (UnitSelectedResponse) response.body();
            if (null != productPriceResponse) {
                // The server's subscription price replaces the total label, and that text is later
                // posted as order_price.
                sTvPrice.setText(productPriceResponse.getSubscriptionprice().toString());
            }
        } else if (msg.equalsIgnoreCase("addToNextDelivery")) {

            ConfirmSubscription confirmSubscription = (ConfirmSubscription) response.body();
            // This branch requires success code 1 and returns to Home. A null body shows the HTTP
            // message.
            if (null != confirmSubscription && confirmSubscription.getSuccessCode() == 1) {
                Toast.makeText(getActivity(), confirmSubscription.getMessageText(), Toast.LENGTH_SHORT).show();
                Session.setFragmentOnBackpress(new HomeFragment(), "Home",getResources().getString(R.string.home), 0);
            } else if (confirmSubscription == null) {
                Alerts.showCustomAlert(getActivity(), response.message(), getResources().getColor(R.color.red));
            } else if (confirmSubscription.getSuccessCode() == 0 && confirmSubscription.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                // Any other failure shows the server's message text in a red alert.
                Alerts.showCustomAlert(getActivity(), confirmSubscription.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }

    /**
     * Requests slots by the product's category, not by its id, and tags the reply
     * productDeliveryTime. Only the unitListChild reply branch calls it.
     */
    private void getProductDeliveryTiming() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("category_id", product.getCategoryId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductNextDlvryTme(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Shows the child products in a horizontal list. The quantity buttons later rebuild an adapter
     * from the same stored response.
     */
    private void setUnitListAndChild(UnitAndChildFinalResponse unitAndChildFinalResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvChildQuantity.setLayoutManager(linearLayoutManager);
        subsChildAdapter = new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
        rvChildQuantity.setAdapter(subsChildAdapter);
    }

    /**
     * Unbinding nulls only the ButterKnife fields. tvQuantityCount and sTvPrice come from
     * findViewById and are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // get manually seleced quantity and get price of the respective quantity
    private void getPrice() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("product_id", product.getId());
        // Reads the count the click handler has just written, so the price asked for matches the
        // shown quantity; the reply is tagged productPrice.
        jsonObject.addProperty("quantity", Integer.parseInt(tvQuantityCount.getText().toString()));
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productPrice";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductPriceManually(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm checks the date text first, then that at least one slot id is ticked;
                // only then is the order posted.
                if (tvPickDate.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_sel_date), Toast.LENGTH_SHORT).show();
                } else if (deliveryIdsList.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_plz_time), Toast.LENGTH_SHORT).show();
                } else {
                    postDataAddNextDelvry();
                }
                break;
            case R.id.img_add_quantity:

                // Example: the label shows 2, so manualQuantity becomes 3, the label and the
                // static quantity become 3, and a price for 3 is requested. There is no upper
                // limit here.
                manualQuantity = Integer.parseInt(tvQuantityCount.getText().toString());
                manualQuantity = manualQuantity + 1;
                tvQuantityCount.setText(String.valueOf(manualQuantity));

                // The adapter is recreated after each quantity change, once the unit list has
                // loaded. This presumably lets it re-read the static quantity or count state.
                if (unitAndChildFinalResponse != null) {
                    subsChildAdapter = new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
                    rvChildQuantity.setAdapter(subsChildAdapter);
                }
                quantity = manualQuantity;
                getPrice();
                break;
            case R.id.img_minus_quantity:
                manualQuantity = Integer.parseInt(tvQuantityCount.getText().toString());

                // The count never goes below 1. At 1 the click changes nothing and no price is
                // requested.
                if (manualQuantity > 1) {
                    manualQuantity = manualQuantity - 1;
                    tvQuantityCount.setText(String.valueOf(manualQuantity));
                    if (unitAndChildFinalResponse != null) {
                        subsChildAdapter = new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
                        rvChildQuantity.setAdapter(subsChildAdapter);
                    }
                    quantity = manualQuantity;
                    getPrice();
                }
                break;
            case R.id.iv_time:
                showDeliveryTimeDialog();
                break;
            case R.id.rl_date_picker:
                // The picker opens on today's date; the minimum set below keeps today and earlier
                // days from being picked.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // MM and DD are only filled when a part needs zero padding, and
                                // the four branches pick the padded or plain value for each part.
                                // Example: monthOfYear 2 and dayOfMonth 5 give month 3, and the
                                // text becomes year-03-05.
                                String MM = null, DD = null;
                                // DatePicker months count from 0, so one is added.
                                int month = monthOfYear + 1;
                                if (month < 10) {
                                    MM = "0" + month;
                                }
                                if (dayOfMonth < 10) {
                                    DD = "0" + dayOfMonth;
                                }
                                if (month < 10 && dayOfMonth < 10) {
                                    tvPickDate.setText(year + "-" + MM + "-" + DD);
                                } else if (month < 10) {
                                    tvPickDate.setText(year + "-" + MM + "-" + dayOfMonth);
                                } else if (dayOfMonth < 10) {
                                    tvPickDate.setText(year + "-" + month + "-" + DD);
                                } else {
                                    tvPickDate.setText(year + "-" + month + "-" + dayOfMonth);

                                }

                            }
                        }, mYear, mMonth, mDay);
                // The minimum is now plus 86,400,000 ms (1000 × 60 × 60 × 24), which makes
                // tomorrow the earliest day that can be picked. The int product is well inside the
                // int range.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()+ 1000 * 60 * 60 * 24);
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Builds the order from what the screen shows and tags the reply addToNextDelivery. It sends
     * the first ticked slot id, the unit name from the units reply, the total label as
     * order_price, the picked date text and the count, with summary empty and is_chield set to 1.
     */
    private void postDataAddNextDelvry() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("delivery_schdule_id", deliveryIdsList.get(0).toString());
        jsonObject.addProperty("product_id", product.getId());
        jsonObject.addProperty("unit_name", unitAndChildFinalResponse.getUnitname());
        jsonObject.addProperty("summary", "");
        // This is the label text as shown: the unit price until a price reply has replaced it.
        jsonObject.addProperty("order_price", sTvPrice.getText().toString());
        jsonObject.addProperty("date", tvPickDate.getText().toString());
        // This is the shown count, not the static quantity, so it is sent even if plus and minus
        // were never used.
        jsonObject.addProperty("quantity", Integer.parseInt(tvQuantityCount.getText().toString()));
        jsonObject.addProperty("is_chield", 1);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "addToNextDelivery";
            RetrofitPostCallBack.callRetrofit(mApiService.getNextDelvieryData(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }

    /**
     * Opens a dimmed dialog with one checkbox per slot from the timing reply. Opening clears the
     * ticked ids, so slots have to be ticked again on each open. If the timing reply is not stored
     * yet, the loop throws, the catch below prints it, and no dialog is shown.
     */
    private void showDeliveryTimeDialog() {

        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.time_select_addnext_delivery);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            // The back button closes the dialog, but a touch outside does not.
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutTime = dialog.findViewById(R.id.ll_dynamic_time);
            TextView tvYes = dialog.findViewById(R.id.tv_yes);

            deliveryIdsList.clear();
            for (int i = 0; i < deliveryTimeResponse.getProvideDeliveryTimingCustomer().size(); i++) {
                final CheckBox deliveryTimeName = new CheckBox(getActivity());
                // Label format: name( start to end ).
                deliveryTimeName.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getName() + "( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartTime() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEndTime() + " )");
                deliveryTimeName.setTextSize(14);
                // The tag is the slot's index in the timing list, and the listener uses it to look
                // the slot up again.
                deliveryTimeName.setTag(i);
                linearLayoutTime.addView(deliveryTimeName);

                // This replaces the name list on every loop pass and on every open of the dialog,
                // as deliveryIdsList is cleared above, so only this open's slots are kept.
                deliveryTimeNameList = new ArrayList<>();
                deliveryTimeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("", "");
                        // Ticking adds the slot's name and schedule id; unticking removes them
                        // again.
                        if (deliveryTimeName.isChecked()) {

                            deliveryTimeNameList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((Integer) deliveryTimeName.getTag()).getName());
                            deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((Integer) deliveryTimeName.getTag()).getDSId());
                        } else {
                            deliveryIdsList.remove(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((Integer) deliveryTimeName.getTag()).getDSId());
                            deliveryTimeNameList.remove(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((Integer) deliveryTimeName.getTag()).getName());
                        }
                    }
                });
            }

            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Yes only closes the dialog when at least one slot is ticked. The time label
                    // shows at most the first two names, joined by " ,". Example: with three
                    // ticked, only the first two appear.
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


            // No only closes the dialog and leaves the time label unchanged.
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
