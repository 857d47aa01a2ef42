/*
 * Shows a help screen where the user picks a complaint category (services, product or other),
 * writes a message and sends it to the server. onCreateView binds the views, adjusts the shared
 * MainActivity toolbar and restores the customer record list from session preferences. onClick
 * swaps which category cards, feedback box and submit button are visible and records the complaint
 * subject; opening the product category also requests the vendor's product list for the spinner.
 * Both requests go out through RetrofitPostCallBack under a tag held in the static mApiIdentify.
 * setApiPostResponse branches on that tag to either fill the spinner or, after a successful
 * submission, return to HomeFragment.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.renvera.user.adapters.GridAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.Others.CommonResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.vendorProductListResponse.Datum;
import com.renvera.user.models.vendorProductListResponse.VendorProductListResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.ExpandableHeightGridView;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HelpFragment extends Fragment implements View.OnClickListener, RetrofitPostDataListener {
    /**
     * Looked up with findViewById in initViews by the same ids that ButterKnife binds to
     * rlDeliveryIssue and rlProductIssue below, so both fields refer to the same cards.
     */
    private CardView mRlDeliveryIssue, mRlProductIssue;
    @BindView(R.id.dropdown)
    ImageView dropdown;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.rl_deliveryIssue)
    CardView rlDeliveryIssue;
    @BindView(R.id.rl_others)
    CardView rlOthers;
    @BindView(R.id.iv_dropdown)
    ImageView ivDropdown;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    public static int selectItem = 10000;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    private ImageView imgRight;
    private ImageView imgDropdown;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    private ImageView dropDown;
    private ImageView rightArrow;
    private ExpandableHeightGridView gv_products;
    private LinearLayout mLlProductList;
    private CardView mLlFeedback;
    private Button mBtnSubmit;
    private EditText mEtFeedback;
    /**
     * Display text of the spinner's current item, refreshed by the item-selected listener in
     * onCreateView.
     */
    private String selected;
    private Session mSession;
    /**
     * Parsed in initViews from the JSON stored under the "CustomInfoList" preference; element 0
     * supplies user_id and token for both requests.
     */
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    /**
     * Last product-list reply; setApiPostResponse reads its success code, message code and data
     * list.
     */
    private VendorProductListResponse categoryProductData;
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list. It starts
     * empty in initViews and is replaced by a fresh list on each successful product-list reply.
     */
    private List<Datum> allProductsList;
    private GridAdapter gridAdapter;
    private ApiService mApiService;
    /**
     * Set by the category click handlers and sent as "subject"; submitFeedback also compares it
     * with the productIssue string to decide whether product_id carries the selected id.
     */
    private String mComplaintSubject;
    /**
     * Stays 0 until the spinner reports a selection.
     */
    private int mSelectedProductId;
    /**
     * Tag of the request in flight, "ProductList" or "feedback". It is passed to callRetrofit and
     * comes back as the parameter of setApiPostResponse, which hides this field inside that
     * method.
     */
    public static String mApiIdentify;
    private CommonResponse feedbackResponse;
    private Unbinder unbinder;


    /**
     * Inflates the layout, wires the views, then leaves the services, product and other cards
     * showing with the delivery card hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // Must come before any use of the @BindView fields such as rlOthers or spProducts, which
        // stay null until bound.
        unbinder = ButterKnife.bind(this, view);

        // Back press from this screen leads to HomeFragment.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sFlBasket.setVisibility(View.GONE);

        MainActivity.sTvHeader.setSelected(true);

        // Scroll flags of 0 pin the shared toolbar so it no longer scrolls away with the content
        // while this screen is shown.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        // initViews has to run first because onClickListeners attaches listeners to the views it
        // looks up.
        initViews(view);
        onClickListeners();
        Session.setToolbarOnTop();
        mRlDeliveryIssue.setVisibility(View.GONE);
        rlOthers.setVisibility(View.VISIBLE);
        rlFeedbackProduct.setVisibility(View.VISIBLE);
        rlServices.setVisibility(View.VISIBLE);

        spProducts.setPrompt(getString(R.string.txt_pick_one));
        mApiService = RestClient.getClient().create(ApiService.class);

        // The position is used directly as an index into allProductsList, so the spinner adapter
        // must be built from that same list, as setApiPostResponse does; picking position 2 stores
        // the id of allProductsList.get(2).
        spProducts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected = spProducts.getSelectedItem().toString();

                mSelectedProductId = allProductsList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    /**
     * Sets the Help title and routes every clickable card, arrow, back icon and the submit button
     * to onClick.
     */
    private void onClickListeners() {

        Utils.setTitle(getActivity(), false, Constants.HELP);
        mRlDeliveryIssue.setOnClickListener(this);
        mRlProductIssue.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        rlServices.setOnClickListener(this);
        rlOthers.setOnClickListener(this);
        ivServiceBack.setOnClickListener(this);
        rightServices.setOnClickListener(this);
        rlFeedbackProduct.setOnClickListener(this);
        ivProductBack.setOnClickListener(this);
        rightOthers.setOnClickListener(this);
        ivOtherBack.setOnClickListener(this);

    }

    /**
     * Looks up the views that have no ButterKnife field, creates the session and API service, and
     * restores the customer list from preferences.
     */
    private void initViews(View view) {

        allProductsList = new ArrayList<>();
        imgDropdown = view.findViewById(R.id.iv_dropdown);
        imgRight = view.findViewById(R.id.iv_right);

        dropDown = view.findViewById(R.id.dropdown);
        rightArrow = view.findViewById(R.id.right);
        mLlFeedback = view.findViewById(R.id.ll_feedback);
        gv_products = view.findViewById(R.id.gv_products);
        mLlProductList = view.findViewById(R.id.ll_productList);
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mEtFeedback = view.findViewById(R.id.et_feedback);
        gv_products.setExpanded(true);
        mApiService = RestClient.getClient().create(ApiService.class);

        mRlDeliveryIssue = view.findViewById(R.id.rl_deliveryIssue);
        mRlProductIssue = view.findViewById(R.id.rl_productIssue);
        mSession = new Session(getActivity());
        // Registers this fragment with Session as the RetrofitPostDataListener, the interface
        // through which setApiPostResponse is called.
        Session.setRetrofit(this);

        gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic List<CustomerInfoResponse> type,
        // which Gson needs so the elements are built as CustomerInfoResponse objects.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
    }

    /**
     * Posts user_id, token and the stored vendor id (0 if none is stored) to fetch the vendor's
     * products. It only sends when connected and otherwise shows the no-internet dialog; the
     * progress dialog opened here is dismissed in setApiPostResponse.
     */
    private void getCategoryProductApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            // Set before the call so the reply is handled by the "ProductList" branch of
            // setApiPostResponse.
            mApiIdentify = "ProductList";
            RetrofitPostCallBack.callRetrofit(mApiService.getVendorProductList(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Each category card works like an expanding section: opening it hides the other cards and
     * shows the feedback box and submit button, and its back icon restores the list of cards.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_deliveryIssue:
                mRlDeliveryIssue.setVisibility(View.GONE);
                rlOthers.setVisibility(View.VISIBLE);
                rlFeedbackProduct.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.VISIBLE);
                break;
            // Unlike the other category cards, this one shows the product grid and hides the
            // feedback box and submit button.
            case R.id.rl_productIssue:
                rightArrow.setVisibility(View.VISIBLE);
                dropDown.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                imgDropdown.setVisibility(View.VISIBLE);
                mComplaintSubject = getActivity().getResources().getString(R.string.productIssue);
                mLlProductList.setVisibility(View.VISIBLE);
                mLlFeedback.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                break;
            // Only an empty string is rejected, so text made of spaces still passes to
            // submitFeedback.
            case R.id.btn_submit:
                if (mEtFeedback.getText().toString() == null || mEtFeedback.getText().toString().equals("")) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.feedback_message), getResources().getColor(R.color.red));
                } else {
                    submitFeedback();
                }
                break;
            case R.id.rl_services:
                mComplaintSubject = getActivity().getResources().getString(R.string.servicesIssue);
                rightServices.setVisibility(View.GONE);
                ivServiceBack.setVisibility(View.VISIBLE);
                rlOthers.setVisibility(View.GONE);
                rlFeedbackProduct.setVisibility(View.GONE);
                mLlFeedback.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_service_back:
                rlOthers.setVisibility(View.VISIBLE);
                rlFeedbackProduct.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.VISIBLE);
                mLlFeedback.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                rightServices.setVisibility(View.VISIBLE);
                ivServiceBack.setVisibility(View.GONE);
                break;
            // The product card stays visible and adds the product picker; the list is fetched
            // again each time this card is opened.
            case R.id.rl_feedback_product:
                mComplaintSubject = getActivity().getResources().getString(R.string.productIssue);
                rightProduct.setVisibility(View.GONE);
                ivProductBack.setVisibility(View.VISIBLE);
                rlOthers.setVisibility(View.GONE);
                rlFeedbackProduct.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.GONE);
                rlSelectProduct.setVisibility(View.VISIBLE);
                mLlFeedback.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                getCategoryProductApi();
                break;
            case R.id.iv_product_back:
                rlOthers.setVisibility(View.VISIBLE);
                rlFeedbackProduct.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.VISIBLE);
                mLlFeedback.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                rlSelectProduct.setVisibility(View.GONE);
                ivProductBack.setVisibility(View.GONE);
                rightProduct.setVisibility(View.VISIBLE);
                rightServices.setVisibility(View.VISIBLE);
                ivServiceBack.setVisibility(View.GONE);
                break;

            case R.id.rl_others:
                mComplaintSubject = getActivity().getResources().getString(R.string.otherIssue);
                rightOthers.setVisibility(View.GONE);
                ivOtherBack.setVisibility(View.VISIBLE);
                rlOthers.setVisibility(View.VISIBLE);
                rlFeedbackProduct.setVisibility(View.GONE);
                rlServices.setVisibility(View.GONE);
                mLlFeedback.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                break;
            // Resets the arrows and back icons of all three sections, more than the services and
            // product back handlers reset.
            case R.id.iv_other_back:
                rlOthers.setVisibility(View.VISIBLE);
                rlFeedbackProduct.setVisibility(View.VISIBLE);
                rlServices.setVisibility(View.VISIBLE);
                mLlFeedback.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                rlSelectProduct.setVisibility(View.GONE);
                ivProductBack.setVisibility(View.GONE);
                rightProduct.setVisibility(View.VISIBLE);
                rightServices.setVisibility(View.VISIBLE);
                rightOthers.setVisibility(View.VISIBLE);
                ivServiceBack.setVisibility(View.GONE);
                ivOtherBack.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds the complaint body with type "complaint", the typed message, the subject and the
     * vendor id, then posts it under the "feedback" tag. For example, with the services subject
     * product_id is sent as an empty string, and with the product subject it is sent as
     * mSelectedProductId.
     */
    private void submitFeedback() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("message", mEtFeedback.getText().toString());
        // The subject only equals the productIssue string after the product card (or the
        // product-issue card) was clicked, so this is how the selected category decides the
        // product_id value.
        if (mComplaintSubject.equalsIgnoreCase(getActivity().getResources().getString(R.string.productIssue))) {
            jsonObject.addProperty("product_id", mSelectedProductId);
        } else
            jsonObject.addProperty("product_id", "");
        jsonObject.addProperty("type", "complaint");
        jsonObject.addProperty("subject", mComplaintSubject);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "feedback";
            RetrofitPostCallBack.callRetrofit(mApiService.addfeedback(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Dispatches each reply on its tag, dismisses the progress dialog in both branches, and always
     * returns null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> data, String mApiIdentify) {

        if (mApiIdentify.equalsIgnoreCase("ProductList")) {
            AsyncProgressDialog.dismiss();
            categoryProductData = (VendorProductListResponse) data.body();
            // A reply with success code 1 and a non-empty data list is copied item by item into a
            // new list that backs a new GridAdapter on the spinner. A successful reply with no
            // data leaves the spinner as it was.
            if (categoryProductData != null && categoryProductData.getSuccessCode() == 1) {
                if (categoryProductData != null && categoryProductData.getData().size() > 0) {

                    if (categoryProductData.getData().size() > 0) {
                        allProductsList = new ArrayList<>();
                        for (int i = 0; i < categoryProductData.getData().size(); i++) {
                            allProductsList.add(categoryProductData.getData().get(i));
                        }
                    }


                    gridAdapter = new GridAdapter(getActivity(), allProductsList);
                    spProducts.setAdapter(gridAdapter);

                }
            } else if (categoryProductData != null) {
                // message code 1053 means the session has expired
                if (categoryProductData.getSuccessCode() == 0 && categoryProductData.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {

                    // Any other failure shows the server's message text in red.
                    Alerts.showCustomAlert(getActivity(), categoryProductData.getMessageText(), getResources().getColor(R.color.red));
                }
            }

        } else if (mApiIdentify.equalsIgnoreCase("feedback")) {
            AsyncProgressDialog.dismiss();
            feedbackResponse = (CommonResponse) data.body();
            // An empty body ends handling here with nothing shown to the user.
            if (feedbackResponse == null) return null;
            // Counts as success when both codes are present and the success code is 1, or when the
            // message code is 200. On success it hides the keyboard, switches to HomeFragment and
            // shows the server's message in the primary color.
            if ((feedbackResponse.getSuccessCode() != null && feedbackResponse.getMessageCode() != null && feedbackResponse.getSuccessCode() == 1) || feedbackResponse.getMessageCode() == 200) {
                Session.hideKeyboard(getActivity());
                Session.setFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
                Alerts.showCustomAlert(getActivity(), feedbackResponse.getMessageText().toString(), getResources().getColor(R.color.colorPrimary));
            } else {
                // Same session-expired handling as the product-list branch: a toast, then
                // Utils.invalidUser with the current session.
                if (feedbackResponse.getSuccessCode() == 0 && feedbackResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), feedbackResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }

        }
        return null;
    }

    /**
     * These fields are bound by ButterKnife like the ones at the top of the class; their place in
     * the file does not matter.
     */
    @BindView(R.id.dropdown_services)
    ImageView dropdownServices;
    @BindView(R.id.right_services)
    ImageView rightServices;
    @BindView(R.id.rl_services)
    CardView rlServices;
    @BindView(R.id.iv_product_back)
    ImageView ivProductBack;
    @BindView(R.id.dropdown_products)
    ImageView dropdownProducts;
    @BindView(R.id.right_product)
    ImageView rightProduct;
    @BindView(R.id.rl_feedback_product)
    CardView rlFeedbackProduct;
    @BindView(R.id.txt_select_product)
    TextView txtSelectProduct;
    @BindView(R.id.sp_products)
    Spinner spProducts;
    @BindView(R.id.rl_select_product)
    CardView rlSelectProduct;
    @BindView(R.id.iv_other_back)
    ImageView ivOtherBack;
    @BindView(R.id.dropdown_other)
    ImageView dropdownOther;
    @BindView(R.id.right_others)
    ImageView rightOthers;
    @BindView(R.id.gv_products)
    ExpandableHeightGridView gvProducts;
    @BindView(R.id.ll_productList)
    LinearLayout llProductList;
    @BindView(R.id.rl_productIssue)
    CardView rlProductIssue;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.ll_feedback)
    CardView llFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_service_back)
    ImageView ivServiceBack;

    /**
     * Only calls the base implementation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
