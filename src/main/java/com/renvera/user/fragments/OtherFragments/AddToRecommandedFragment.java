/*
 * Shows a recommended product and lets the customer add it to their next delivery with a quantity,
 * a date and a time slot. On creation it reads the product, either from the constructor field or,
 * after recreation, from the Gson JSON in the arguments, and reads the stored customer list, then
 * posts a unit-and-child request. When setApiPostResponse receives that result it binds the child
 * list and chains a delivery-timing request, whose stored response later fills the time-slot
 * dialog. The plus and minus buttons rewrite the quantity label and request a price, and confirm
 * posts the order once a date and at least one slot are picked. Every request is tagged with a
 * string identifier that setApiPostResponse matches to decide how to read the body, and each one
 * sends the first stored customer's id and token plus the saved vendor id.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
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
import com.renvera.user.models.productNextdelivryTimeResponse.ProductNextDelvryTmeResponse;
import com.renvera.user.models.productNextdelivryTimeResponse.ProvideDeliveryTimingCustomer;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.RecomandedItemResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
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
 * Fragment for adding a recommended product to the next delivery. It takes its product through a
 * constructor argument, also kept in a Bundle, so a system-recreated instance reads
 * recomandedItemResponse back; the lint suppression hides the constructor warning.
 */
@SuppressLint("ValidFragment")
public class AddToRecommandedFragment extends Fragment implements RetrofitPostDataListener, View.OnClickListener {


    /**
     * Identifier of the most recent request. It is static, so all instances share it, and it is
     * reassigned just before each call. It is passed to callRetrofit and matched again in
     * setApiPostResponse.
     */
    public static String mApiIdentify;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_per_kg)
    TextView txtPerKg;
    @BindView(R.id.rv_child_quantity)
    RecyclerView rvChildQuantity;
    @BindView(R.id.img_add_quantity)
    ImageView imgAddQuantity;
    @BindView(R.id.tv_quantity_count)
    TextView tvQuantityCount;
    @BindView(R.id.img_minus_quantity)
    ImageView imgMinusQuantity;
    @BindView(R.id.tv_pick_date)
    TextView tvPickDate;
    @BindView(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.rl_time_picker)
    RelativeLayout rlTimePicker;
    @BindView(R.id.txt_total_amount)
    TextView txtTotalAmount;
    @BindView(R.id.cv_cheese)
    CardView cvCheese;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field.
     */
    Unbinder unbinder;
    private View rootView;
    private TextView tv_productName;
    private AddToNextQuantityAdapter subsChildAdapter;
    private Session mSession ;
    private Gson gson ;
    /**
     * Type token for List<CustomerInfoResponse>, needed because a plain class literal cannot carry
     * the generic element type that Gson must know.
     */
    private Type type ;
    /**
     * Parsed from the CustomInfoList preference; only element 0 is read, for user_id and token in
     * every request.
     */
    private List<CustomerInfoResponse> customerList ;
    private ApiService mApiService;
    /**
     * Today's date, captured when the date picker opens and used as its initial selection.
     */
    private int mYear, mDay, mMonth;
    /**
     * Set from the unitListChild response. It is read for the child list, for the rebuilds on plus
     * and minus, and for unit_name on confirm, so confirm needs it to be non-null.
     */
    private UnitAndChildFinalResponse unitAndChildFinalResponse;
    /**
     * Static handle to the total-amount label, set in initUi; its text is sent as order_price when
     * the order is posted.
     */
    public static TextView sTvPrice;
    /**
     * Working copy parsed from the quantity label on each plus or minus tap.
     */
    private int manualQuantity;
    /**
     * Static copy of the quantity label. It is written only by the plus and minus buttons, so it
     * stays at its default until one of them is pressed; the order sends the label's count.
     */
    public static int quantity;
    /**
     * DS ids of the ticked time slots. The list is cleared each time the slot dialog opens, and
     * confirm requires at least one id but sends only the first.
     */
    public ArrayList<Integer> deliveryIdsList;
    /**
     * Set by the productDeliveryTime response; the slot dialog reads its timing list by index.
     */
    private ProductNextDelvryTmeResponse deliveryTimeResponse;
    /**
     * Names of the ticked slots; the dialog's yes button writes them into the time label.
     */
    private ArrayList<String> deliveryTimeNameList;
    /**
     * Product being added; its name, id and category id are read from it.
     */
    private RecomandedItemResponse recomandedItemResponse;


    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public AddToRecommandedFragment() {
    }

    /**
     * Keeps the product in the field for immediate use and also serializes it with Gson into the
     * arguments under the key recomandedItemResponse. onCreateView can then rebuild it when the
     * empty constructor was used.
     */
    @SuppressLint("ValidFragment")
    public AddToRecommandedFragment(RecomandedItemResponse recomandedItemResponse) {
        this.recomandedItemResponse = recomandedItemResponse;
        Bundle arguments = new Bundle();
        arguments.putString("recomandedItemResponse", new Gson().toJson(recomandedItemResponse));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is null only when the fragment was built through the empty constructor; the
        // JSON kept in the arguments is parsed back into it.
        if (recomandedItemResponse == null) {
            recomandedItemResponse = new Gson().fromJson(getArguments().getString("recomandedItemResponse"), RecomandedItemResponse.class);
        }
        rootView = inflater.inflate(R.layout.fragment_recommanded_add_product, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initUi sets a generic title, which the next line replaces with the product name.
        initUi();
        Utils.setTitle(getActivity(), false, recomandedItemResponse.getName());
        MainActivity.sIvSearch.setVisibility(View.GONE);
        deliveryIdsList = new ArrayList<Integer>();
        MainActivity.sIvNotification.setVisibility(View.VISIBLE);
        tv_productName = rootView.findViewById(R.id.txt_product_name);
        tv_productName.setText(recomandedItemResponse.getName().toUpperCase());

        // While this screen is open, back press is pointed at the home screen.
        Session.setFragmentOnBackpress(new HomeFragment(), "HOME", this.getResources().getString(R.string.home), 0);
        // Registered with Session before the first request below is sent.
        Session.setRetrofit(AddToRecommandedFragment.this);

        mSession = new Session(getActivity());
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {}.getType();
        mApiService = RestClient.getClient().create(ApiService.class);

        // The list is stored as a JSON array under CustomInfoList; the vendor id comes from the
        // same preferences, with 0 as its default.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

        // Starts the request chain; its response triggers the delivery-timing request.
        getUnitListAndChildren();

        return rootView;
    }



    /**
     * Posts user_id, token, product_id and the vendor id to fetch the product's units and child
     * items. Offline, a no-internet dialog is shown and nothing is sent, so the timing request is
     * never chained either.
     */
    private void getUnitListAndChildren() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("user_id", customerList.get(0).getId());
        mJsonObject.addProperty("token", customerList.get(0).getToken());
        mJsonObject.addProperty("product_id", recomandedItemResponse.getId());
        mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "unitListChild";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductUnitsListFromNextDlvry(mJsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Registers this fragment as the click handler for the date row, the time row, the time icon,
     * plus, minus and confirm. The switch in onClick then dispatches each tap by view id.
     */
    private void initUi() {
        sTvPrice = rootView.findViewById(R.id.txt_total_amount);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.ADD_TO_NEXT));
        rlDatePicker.setOnClickListener(this);
        rlTimePicker.setOnClickListener(this);
        imgAddQuantity.setOnClickListener(this);
        imgMinusQuantity.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivTime.setOnClickListener(this);

    }

    /**
     * Dispatches on the identifier. unitListChild binds the child list when a body exists,
     * productDeliveryTime only stores its body, and addToNextDelivery reports the result. The
     * return value is always null.
     */
    @Override
    public <T> T setApiPostResponse(retrofit2.Response<T> response, String mIdentify) {
        if (mIdentify.equalsIgnoreCase("unitListChild")) {

            unitAndChildFinalResponse = (UnitAndChildFinalResponse) response.body();

            if (unitAndChildFinalResponse != null) {
                setUnitListAndChild(unitAndChildFinalResponse);
            }
            // Outside the null check, so the timing request follows the unit request whatever its
            // body.
            getProductDeliveryTiming();
        }
        else if (mIdentify.equalsIgnoreCase("productDeliveryTime")) {
            deliveryTimeResponse = (ProductNextDelvryTmeResponse) response.body();

        } else if (mIdentify.equalsIgnoreCase("addToNextDelivery")) {

            ConfirmSubscription confirmSubscription = (ConfirmSubscription) response.body();

            // Success code 1 shows the server message and resets back navigation to home. A null
            // body shows the HTTP message. Success code 0 with message code 1053 is treated as an
            // expired session and invalidates the user. Anything else shows the server message in
            // red.
            if (confirmSubscription != null && confirmSubscription.getSuccessCode()==1) {

                Toast.makeText(getActivity(), confirmSubscription.getMessageText(), Toast.LENGTH_SHORT).show();
                Session.setFragmentOnBackpress(new HomeFragment(), "Home", this.getResources().getString(R.string.home), 0);

            } else if (confirmSubscription == null) {
                Alerts.showCustomAlert(getActivity(), response.message(), getResources().getColor(R.color.red));

            } else if (confirmSubscription.getSuccessCode()==0 && confirmSubscription.getMessageCode()==1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);

            } else {

                Alerts.showCustomAlert(getActivity(), confirmSubscription.getMessageText(), getResources().getColor(R.color.red));
            }
        }

        return null;
    }


    /**
     * Posts the product's category_id, not its product_id, to fetch the available delivery slots.
     * The response is only stored; the dialog reads it when the time icon is tapped.
     */
    private void getProductDeliveryTiming() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("user_id", customerList.get(0).getId());
        mJsonObject.addProperty("token", customerList.get(0).getToken());
        mJsonObject.addProperty("category_id", recomandedItemResponse.getCategoryId());
        mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductNextDlvryTme(mJsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }



    /**
     * Shows the child products in a horizontal list; the plus and minus handlers build a fresh
     * adapter from the same data on each tap.
     */
    private void setUnitListAndChild(UnitAndChildFinalResponse unitAndChildFinalResponse) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvChildQuantity.setLayoutManager(linearLayoutManager);
        subsChildAdapter=new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
        rvChildQuantity.setAdapter(subsChildAdapter);

    }


    /**
     * Builds a translucent dialog that dims the screen behind it at 0.7, with one checkbox per
     * delivery slot. Back press cancels it, but touches outside do not. If the timing response has
     * not arrived yet, the null response throws inside the try, the catch only prints the stack
     * trace, and no dialog appears.
     */
    private void showDeliveryTimeDialog() {

        try {
            final Dialog addToCart = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            addToCart.setContentView(R.layout.time_select_addnext_delivery);
            WindowManager.LayoutParams lp = addToCart.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            addToCart.getWindow().setAttributes(lp);
            addToCart.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            addToCart.setCancelable(true);
            addToCart.setCanceledOnTouchOutside(false);
            LinearLayout LlDynamicTime = addToCart.findViewById(R.id.ll_dynamic_time);
            TextView yesTv = addToCart.findViewById(R.id.tv_yes);

            // Earlier ticks are dropped each time the dialog opens, while the time label keeps its
            // old text until yes is pressed again.
            deliveryIdsList.clear();
            // The counter lives in a one-element array. The listener does not read it; it finds
            // its slot through the tag set below, so each checkbox maps to its own index.
            for (final int[] i = {0}; i[0] < deliveryTimeResponse.getProvideDeliveryTimingCustomer().size(); i[0]++) {

                final CheckBox deliveryTimeName = new CheckBox(getActivity());

                // The label has the form name( start to end ), so a slot named Morning from 6 to 8
                // reads Morning( 6 to 8 ).
                deliveryTimeName.setText(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i[0]).getName() + "( " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i[0]).getStartTime() + " to " + deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i[0]).getEndTime() + " )");
                deliveryTimeName.setTextSize(14);
                deliveryTimeName.setTag(i[0]);
                LlDynamicTime.addView(deliveryTimeName);
                deliveryTimeNameList = new ArrayList<String>();
                deliveryTimeName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.e("", "");
                        deliveryTimeName.getTag();

                        // Ticking adds the slot's name and DS id; unticking removes them.
                        if (deliveryTimeName.isChecked()) {
                            deliveryTimeNameList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) deliveryTimeName.getTag()).getName());
                            deliveryIdsList.add(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) deliveryTimeName.getTag()).getDSId());
                        } else {

                            deliveryIdsList.remove(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) deliveryTimeName.getTag()).getDSId());
                            deliveryTimeNameList.remove(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get((int) deliveryTimeName.getTag()).getName());
                        }

                    }
                });

            }

            yesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes needs at least one ticked name. One name is shown alone; two or more
                    // show only the first two, joined by " ,", so A and B give "A ,B". With none,
                    // a toast asks for a time and the dialog stays open.
                    if (deliveryTimeNameList.size() > 0) {
                        if (deliveryTimeNameList.size() > 1) {
                            tvPickTime.setText(deliveryTimeNameList.get(0) + " ," + deliveryTimeNameList.get(1));
                        } else {
                            tvPickTime.setText(deliveryTimeNameList.get(0));
                        }

                        addToCart.dismiss();

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_delivery_time), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            final TextView noTv = addToCart.findViewById(R.id.tv_no);
            noTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToCart.dismiss();
                }
            });

            addToCart.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_add_quantity:
                // Plus parses the label, increments it and writes it back, so 2 becomes 3. The
                // child list is then rebuilt, the static quantity updated, and a price requested
                // for the new count.
                manualQuantity = Integer.parseInt(tvQuantityCount.getText().toString());
                manualQuantity++;
                tvQuantityCount.setText(String.valueOf(manualQuantity));
                if (unitAndChildFinalResponse != null) {
                    subsChildAdapter = new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
                    rvChildQuantity.setAdapter(subsChildAdapter);
                }
                quantity = manualQuantity;
                getPrice();
                break;

            case R.id.btn_confirm:

                // Confirm checks the date label first, then the slot ids; only when both are
                // present is the order posted. An empty date label counts as no date chosen.
                if (tvPickDate.getText().toString().isEmpty()) {

                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_sel_date), Toast.LENGTH_SHORT).show();
                } else if (deliveryIdsList.size()==0) {

                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_plz_time), Toast.LENGTH_SHORT).show();
                } else {

                    postDataAddNextDelvry();
                }

                break;

            case R.id.iv_time:
                showDeliveryTimeDialog();
                break;

            case R.id.img_minus_quantity:
                manualQuantity = Integer.parseInt(tvQuantityCount.getText().toString());
                // Minus never goes below 1: at 1 or less the tap returns with nothing changed.
                // Otherwise 3 becomes 2, followed by the same rebuild and price request as plus.
                if (manualQuantity <= 1) {
                    return;
                }
                manualQuantity--;
                tvQuantityCount.setText(String.valueOf(manualQuantity));
                if (unitAndChildFinalResponse != null) {
                    subsChildAdapter = new AddToNextQuantityAdapter(getActivity(), unitAndChildFinalResponse.getChildproduct());
                    rvChildQuantity.setAdapter(subsChildAdapter);
                }
                quantity = manualQuantity;
                getPrice();
                break;
            case R.id.rl_date_picker:
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String monthVal = null;
                                String dayVal = null;
                                // DatePicker months run from 0 to 11, so one is added, and a month
                                // or day below 10 gets a leading zero. Thus monthOfYear 2 with
                                // dayOfMonth 5 gives year-03-05, and monthOfYear 10 with
                                // dayOfMonth 12 gives year-11-12.
                                int updateMonth = monthOfYear + 1;

                                if (updateMonth < 10) {
                                    monthVal = "0" + updateMonth;
                                }
                                if (dayOfMonth < 10) {
                                    dayVal = "0" + dayOfMonth;
                                }
                                if (updateMonth < 10 && dayOfMonth < 10) {

                                    tvPickDate.setText(year + "-" + monthVal + "-" + dayVal);
                                } else if (updateMonth < 10) {
                                    tvPickDate.setText(year + "-" + monthVal + "-" + dayOfMonth);

                                } else if (dayOfMonth < 10) {
                                    tvPickDate.setText(year + "-" + updateMonth + "-" + dayVal);

                                } else {
                                    tvPickDate.setText(year + "-" + updateMonth + "-" + dayOfMonth);

                                }

                            }
                        }, mYear, mMonth, mDay);
                // Earliest selectable date is tomorrow
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()+(24*60*60*1000));
                datePickerDialog.show();

                break;
        }
    }

    /**
     * Posts the quantity read from the label rather than from the manualQuantity field, so the
     * label is the single source of the count.
     */
    private void getPrice() {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("user_id", customerList.get(0).getId());
        mJsonObject.addProperty("token", customerList.get(0).getToken());
        mJsonObject.addProperty("product_id", recomandedItemResponse.getId());
        mJsonObject.addProperty("quantity", Integer.parseInt(tvQuantityCount.getText().toString()));
        mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "productPrice";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductPriceManually(mJsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }



    /**
     * Builds the order from the first ticked slot id, the product id, the unit name, the price
     * label's text as order_price, the picked date, the label quantity, and is_chield fixed at 1.
     * Offline it shows the no-internet dialog and sends nothing.
     */
    private void postDataAddNextDelvry() {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("user_id", customerList.get(0).getId());
        mJsonObject.addProperty("token", customerList.get(0).getToken());
        mJsonObject.addProperty("delivery_schdule_id", deliveryIdsList.get(0).toString());
        mJsonObject.addProperty("product_id", recomandedItemResponse.getId());
        // Throws a NullPointerException if the unit response never arrived, because
        // unitAndChildFinalResponse is then null.
        mJsonObject.addProperty("unit_name", unitAndChildFinalResponse.getUnitname().toString());
        mJsonObject.addProperty("summary", "");
        mJsonObject.addProperty("order_price", sTvPrice.getText().toString());
        mJsonObject.addProperty("date", tvPickDate.getText().toString());
        mJsonObject.addProperty("quantity", Integer.parseInt(tvQuantityCount.getText().toString()));
        mJsonObject.addProperty("is_chield", 1);
        mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "addToNextDelivery";
            RetrofitPostCallBack.callRetrofit(mApiService.getNextDelvieryData(mJsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }



}
