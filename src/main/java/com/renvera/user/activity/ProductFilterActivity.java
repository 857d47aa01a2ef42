/*
 * Shows the shared brand list in a RecyclerView along with three sort options, then hands the
 * chosen values back through Session and closes. All filter state lives in static fields of
 * CategoriesListFragment: brandList feeds the adapter, filterBrandId decides whether a filter is
 * active, and sortByValue and sortPriceValue carry the chosen values. onCreate restores the radio
 * buttons from that shared state, and onViewClicked updates it as the user taps. Apply or Clear
 * passes the current values to Session.getFilterListener before finishing.
 */
package com.renvera.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.adapters.PriceShortByAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.OtherFragments.CategoriesListFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Session;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

public class ProductFilterActivity extends AppCompatActivity implements RetrofitPostDataListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_refine)
    LinearLayout llRefine;
    @BindView(R.id.ll_sortby)
    LinearLayout llSortby;
    @BindView(R.id.ll_item_sort_by)
    LinearLayout llItemSortBy;
    @BindView(R.id.rv_refine_price)
    RecyclerView rvRefinePrice;
    @BindView(R.id.ll_list_view)
    LinearLayout llListView;
    @BindView(R.id.txt_apply)
    TextView txtApply;
    @BindView(R.id.rb_price_high_to_low)
    RadioButton rbPriceHighToLow;
    @BindView(R.id.rb_price_low_to_high)
    RadioButton rbPriceLowToHigh;
    @BindView(R.id.rb_alphabetic)
    RadioButton rbAlphabetic;
    @BindView(R.id.txt_clear_filter)
    TextView txtClearFilter;

    /* Use of Recycler View Adapter */
    public PriceShortByAdapter priceShortByAdapter;

    private ApiService mApiService;
    //Session
    private Session mSession;

    private Gson gson;
    private Type type;
    private List<CustomerInfoResponse> customerList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        ButterKnife.bind(this);
        //Api
        mApiService = RestClient.getClient().create(ApiService.class);
        /* Initailze Adapter*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductFilterActivity.this);
        rvRefinePrice.setLayoutManager(linearLayoutManager);
        Session.setRetrofit(ProductFilterActivity.this);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mSession = new Session(ProductFilterActivity.this);
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvRefinePrice.getContext(),
                linearLayoutManager.getOrientation());
        rvRefinePrice.addItemDecoration(dividerItemDecoration);
        // The adapter receives the static brandList itself rather than a copy made here, so this
        // screen and CategoriesListFragment read the same list object.
        priceShortByAdapter = new PriceShortByAdapter(CategoriesListFragment.brandList, ProductFilterActivity.this);
        rvRefinePrice.setAdapter(priceShortByAdapter);
        // The Refine tab starts highlighted, and onViewClicked swaps the two tab colours and the
        // visible panel as the user switches tabs.
        llRefine.setBackgroundColor(getResources().getColor(R.color.filter_color));
        llItemSortBy.setBackgroundColor(getResources().getColor(R.color.white));
        // A non-zero filterBrandId means a filter is active, and only then is Clear shown and a
        // radio button restored. With sortByValue "desc", high-to-low is checked; with "asc",
        // low-to-high is checked; any other value, such as "1" or "", checks alphabetic. When
        // filterBrandId is 0, no button is checked, whatever sortByValue holds.
        if (CategoriesListFragment.filterBrandId != 0) {
            txtClearFilter.setVisibility(View.VISIBLE);
            if (CategoriesListFragment.sortByValue.equalsIgnoreCase("desc"))
                rbPriceHighToLow.setChecked(true);
            else if (CategoriesListFragment.sortByValue.equalsIgnoreCase("asc"))
                rbPriceLowToHigh.setChecked(true);
            else
                rbAlphabetic.setChecked(true);

        } else
            txtClearFilter.setVisibility(View.GONE);
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String mResst) {
        // Ignores every response and returns null.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_refine, R.id.ll_sortby, R.id.rb_alphabetic, R.id.txt_apply, R.id.rb_price_high_to_low, R.id.rb_price_low_to_high, R.id.txt_clear_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the screen without calling the listener, so a sort value already
                // written by a radio tap stays in the shared field.
                onBackPressed();
                break;
            case R.id.ll_refine:
                llRefine.setBackgroundColor(getResources().getColor(R.color.filter_color));
                llSortby.setBackgroundColor(getResources().getColor(R.color.white));
                llItemSortBy.setVisibility(View.GONE);
                llListView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sortby:
                llRefine.setBackgroundColor(getResources().getColor(R.color.white));
                llSortby.setBackgroundColor(getResources().getColor(R.color.filter_color));
                llItemSortBy.setVisibility(View.VISIBLE);
                llListView.setVisibility(View.GONE);
                break;
            // Each of the three radio cases checks one button and clears the other two by hand, so
            // exactly one appears checked after any tap. Alphabetic order is stored as "1".
            case R.id.rb_alphabetic:
                CategoriesListFragment.sortByValue = "1";
                rbPriceHighToLow.setChecked(false);
                rbPriceLowToHigh.setChecked(false);
                rbAlphabetic.setChecked(true);
                break;
            case R.id.rb_price_high_to_low:
                CategoriesListFragment.sortByValue = "desc";
                rbPriceHighToLow.setChecked(true);
                rbPriceLowToHigh.setChecked(false);
                rbAlphabetic.setChecked(false);
                break;
            case R.id.rb_price_low_to_high:
                CategoriesListFragment.sortByValue = "asc";
                rbPriceHighToLow.setChecked(false);
                rbPriceLowToHigh.setChecked(true);
                rbAlphabetic.setChecked(false);
                break;
            case R.id.txt_apply:
                // Passes the current shared values to the listener. sortPriceValue is never set in
                // this class, so it goes out as it already was.
                Session.getFilterListener(CategoriesListFragment.sortByValue, CategoriesListFragment.sortPriceValue);
                finish();
                break;
            case R.id.txt_clear_filter:
                // Clear resets every shared value, with -1 as lastSelectedPosition, before
                // notifying, so the listener receives two empty strings.
                CategoriesListFragment.filterBrandId = 0;
                CategoriesListFragment.lastSelectedPosition = -1;
                CategoriesListFragment.sortByValue = "";
                CategoriesListFragment.sortPriceValue = "";
                Session.getFilterListener(CategoriesListFragment.sortByValue, CategoriesListFragment.sortPriceValue);
                finish();
                break;
        }
    }
}
