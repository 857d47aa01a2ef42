/*
 * Shows a grid of subcategories for one category and lets the user narrow it by name. onCreateView
 * configures the shared toolbar, reads the stored customer list, and calls getSubCategories, which
 * posts user id, token, category id and vendor id tagged "subCategories". setApiPostResponse
 * handles that tag: it fills mSubCatList, builds the two-column grid adapter, and only then
 * attaches the search watcher. filter and the close-search click both work from mSubCatList, so
 * they depend on a prior successful response. The category id and name are static, so every
 * instance shares the values last passed to the two-argument constructor.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ProductFilterActivity;
import com.renvera.user.adapters.SubCategoryAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.subCategoriesModel.SubCategoriesResponse;
import com.renvera.user.models.superCategoryResponse.SubCat;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class SubCategoriesListFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * Static, so any instance, including one made with the no-argument constructor, uses the id
     * passed most recently to the two-argument constructor.
     */
    public static int subCategoryId;
    public static String categoryName;
    /**
     * Static and shared, replaced on each successful response; filter and the close-search click
     * push lists into whichever adapter was built last.
     */
    public static SubCategoryAdapter subCategoryAdapter;
    public static String mApiIdentify = "productCategory";
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.txt_total_items)
    TextView sTxtTotalItems;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.iv_close_search)
    ImageView ivCloseSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_subcategory)
    RecyclerView rvSubcategory;
    private GridLayoutManager mLayoutManager;
    private Session mSession;
    /**
     * Full list from the last response, kept apart from what the adapter shows so filtering can
     * always start from every item.
     */
    private ArrayList<SubCat> mSubCatList;
    private ApiService mApiService;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;

    public SubCategoriesListFragment() {
    }

    /**
     * Stores both values in the static fields rather than in fragment arguments.
     */
    public SubCategoriesListFragment(int subCatId, String categoryName) {
        subCategoryId = subCatId;
        SubCategoriesListFragment.categoryName = categoryName;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_categories, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Adjusts the activity's shared toolbar icons: search and notification hidden, basket
        // shown.
        MainActivity.sIvProductSearch.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.VISIBLE);
        mSubCatList = new ArrayList<>();
        MainActivity.sIvNotification.setVisibility(View.GONE);

        // Registers this fragment with Session before any request is made in this method.
        Session.setRetrofit(this);
        mApiService = RestClient.getClient().create(ApiService.class);

        Session.setToolbarOnTop();
        // Sets the back-press target to the home screen.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, categoryName);
        // SCROLL plus ENTER_ALWAYS lets the toolbar scroll away with the content and reappear as
        // soon as the user scrolls back up.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        MainActivity.sToolbar.setLayoutParams(params);
        MainActivity.sToolbar.setLayoutParams(params);

        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mSession = new Session(getActivity());
        // Parses the stored JSON array of customer records; getSubCategories reads entry 0, so
        // this list must hold at least one record.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        getSubCategories();
        return rootView;
    }

    private void getSubCategories() {
        JsonObject jsonObject = new JsonObject();
        // The first stored customer's id and token are sent as the user's credentials.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("category_id", subCategoryId);
        // The vendor id is read with a default of 0 and sent as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Offline, only the no-internet dialog is shown and no request is sent, so the grid stays
        // empty.
        if (Connectivity.isConnected(getActivity()))
            RetrofitPostCallBack.callRetrofit(mApiService.getSubCategories(jsonObject), "subCategories", getActivity());
        else
            AsyncProgressDialog.noInternetDialog(getActivity());
    }

    private void setSearchView() {
        // Called once per successful response; until then etSearch has no watcher and typing
        // filters nothing.
        if (etSearch != null)
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every keystroke, using the whole current text.
                    filter(s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
    }

    /**
     * Matches by case-insensitive substring: the text "mil" keeps a name like "Milk", and an empty
     * text keeps every item.
     */
    private void filter(String text) {
        List<SubCat> temp = new ArrayList();
        for (SubCat model : mSubCatList) {
            if (model.getName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(model);
            }
        }
        // When nothing matches, the adapter is not updated, so the grid keeps showing its previous
        // list.
        if (temp.size() > 0)
            subCategoryAdapter.updateList(temp);
    }


    @OnClick({R.id.ll_filter, R.id.iv_close_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                // The filter row opens the product filter screen.
                startActivity(new Intent(getActivity(), ProductFilterActivity.class));
                break;
            case R.id.iv_close_search:
                llSearch.setVisibility(View.GONE);
                // Clearing the text fires the watcher, whose filter("") matches every name.
                etSearch.setText("");
                // Restores the full loaded list in the adapter.
                subCategoryAdapter.updateList(mSubCatList);
                Session.hideKeyboard(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles only responses tagged "subCategories", compared ignoring case; any other tag does
     * nothing. The method always returns null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String identify) {
        if (identify.equalsIgnoreCase("subCategories")) {
            SubCategoriesResponse productDetailsResponse = (SubCategoriesResponse) response.body();
            // The progress dialog is dismissed before the body is checked, so it closes even when
            // the body is null.
            AsyncProgressDialog.dismiss();
            if (productDetailsResponse != null) {
                if (productDetailsResponse.getSuccessCode() == 1) {
                    if (productDetailsResponse.getAllCategoryProductsList() != null
                            && !productDetailsResponse.getAllCategoryProductsList().getSubCat().isEmpty()
                            && productDetailsResponse.getAllCategoryProductsList().getSubCat().size() > 0) {
                        // The same response list is copied into mSubCatList and handed to the
                        // adapter, so filtering starts from the full set.
                        mSubCatList.addAll(productDetailsResponse.getAllCategoryProductsList().getSubCat());
                        subCategoryAdapter = new SubCategoryAdapter(getActivity(), productDetailsResponse.getAllCategoryProductsList().getSubCat());
                        // Two columns per row.
                        mLayoutManager = new GridLayoutManager(getActivity(), 2);
                        rvSubcategory.setLayoutManager(mLayoutManager);
                        rvSubcategory.setItemAnimator(new DefaultItemAnimator());
                        rvSubcategory.setAdapter(subCategoryAdapter);
                        // The search watcher is attached only here, after mSubCatList has data to
                        // scan.
                        setSearchView();
                    } else {
                        // An empty or missing subcategory list hides the count, filter and search
                        // rows and shows the no-data label.
                        sTxtTotalItems.setVisibility(View.GONE);
                        llFilter.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.GONE);
                    }
                } else if (productDetailsResponse.getSuccessCode() == 0 && productDetailsResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    // Any other failure shows the server's message text in a red alert.
                    Alerts.showCustomAlert(getActivity(), productDetailsResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            } else {
                // A null body gets the same empty state as an empty list.
                sTxtTotalItems.setVisibility(View.GONE);
                llFilter.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
            }
        }
        return null;
    }
}
