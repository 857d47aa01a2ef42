/*
 * Lists the products of one sub-category, fetched from the server, and lets the user narrow them
 * by name or by brand. onCreateView restores the category from the arguments, configures the
 * shared activity toolbar, reads the stored customer and sends the first request. Results come
 * back through setApiPostResponse, which refills the adapter and keeps copies of the list for the
 * name search. Typing in the search field filters those copies locally, and closing the search
 * fetches the list again. filterData, called through the filter listener registered with Session,
 * repeats the request using the static filterBrandId. Static fields let other screens read and set
 * the sort, brand and request state.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ProductFilterActivity;
import com.renvera.user.adapters.CategoriesListAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.engine.FilterListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.productCategoriesListFinalResponse.Brand;
import com.renvera.user.models.productCategoriesListFinalResponse.ProductCategoriesFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Suppressed because the fragment takes constructor arguments; they are kept in the arguments,
 * which the system supplies when re-creating it.
 */
@SuppressLint("ValidFragment")
public class CategoriesListFragment extends Fragment implements RetrofitPostDataListener, FilterListener {

  /**
   * These fields are static and shared by every instance; mApiIdentify tags each product request,
   * and setApiPostResponse only handles the tag "productCategory".
   */
  public static String sortByValue = "", sortPriceValue = "", mApiIdentify = "productCategory";
  public static int filterBrandId, lastSelectedPosition = -1;
  /**
   * Replaced with the brands from each successful response.
   */
  public static List<Brand> brandList;
  @BindView(R.id.rv_categories_product)
  RecyclerView rvCategoriesProduct;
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
  View rootView;
  Unbinder unbinder;
  private Gson gson;
  private Type type;
  private Double basketTotalPrice = 0.0;
  private CategoriesListAdapter categoriesAdapter;
  private ApiService mApiService;
  private ProductCategoriesFinalResponse productCategoriesFinalResponse;
  private List<CustomerInfoResponse> customerList;
  private Session mSession;
  private DatabaseHelper db;
  private int categoryId;
  private String categoryName;
  /**
   * productList and mProductList each hold a copy of the last product list; filter only reads
   * mProductList.
   */
  private ArrayList<AllCategoryProductsList> productList;
  private ArrayList<AllCategoryProductsList> mProductList;

  /**
   * The system re-creates this screen through this constructor, with the arguments that the
   * other constructor keeps.
   */
  public CategoriesListFragment() {
  }

  /**
   * Copies both values into the arguments, so onCreateView, which reads only the arguments, gets
   * the same values after re-creation.
   */
  public CategoriesListFragment(int categoryId, String categoryName) {
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    Bundle arguments = new Bundle();
    arguments.putInt("categoryId", categoryId);
    arguments.putString("categoryName", categoryName);
    setArguments(arguments);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Bound to the search field; each change filters the loaded list by name again.
   */
  @OnTextChanged(R.id.et_search)
  protected void onTextChanged(CharSequence text) {
    filter(text.toString());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    categoryId = getArguments().getInt("categoryId");
    categoryName = getArguments().getString("categoryName");
    rootView = inflater.inflate(R.layout.fragment_categories, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    MainActivity.sIvProductSearch.setVisibility(View.GONE);
    MainActivity.sFlBasket.setVisibility(View.VISIBLE);
     productList  = new ArrayList<>();
     mProductList = new ArrayList<>();
    db = new DatabaseHelper(getActivity());
    MainActivity.sIvNotification.setVisibility(View.GONE);
    mApiService = RestClient.getClient().create(ApiService.class);
    Session.setToolbarOnTop();
    // Registers this fragment as the filter listener so that a chosen brand reaches filterData.
    Session.setOnFliterListener(this);
    // Back press returns to the sub-category screen, rebuilt from that class's static id and name.
    Session.setFragmentOnBackpress(new SubCategoriesListFragment(
        SubCategoriesListFragment.subCategoryId,
        SubCategoriesListFragment.categoryName), "Home",
        getResources().getString(R.string.home), 1);
    MainActivity.sIvEditProfile.setVisibility(View.GONE);
    MainActivity.sIvSearch.setVisibility(View.GONE);
    Utils.setTitle(getActivity(), false, categoryName);
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) MainActivity.sToolbar
        .getLayoutParams();
    // The toolbar scrolls off with the list and comes back on any downward scroll.
    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    MainActivity.sToolbar.setLayoutParams(layoutParams);
    // Registers this fragment so that the Retrofit result of the requests below reaches
    // setApiPostResponse.
    Session.setRetrofit(this);
    MainActivity.sToolbar.setLayoutParams(layoutParams);


    gson = new Gson();
    type = new TypeToken<List<CustomerInfoResponse>>() {}.getType();

    mSession = new Session(getActivity());
    // The customer list is parsed from the JSON stored under "CustomInfoList"; the request
    // builders take the user id and token from its first entry.
    customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    rvCategoriesProduct.setLayoutManager(layoutManager);
    rvCategoriesProduct.setNestedScrollingEnabled(false);
    rvCategoriesProduct.setItemAnimator(new DefaultItemAnimator());
    // The adapter is attached before the request is sent, so the response only has to fill it.
    categoriesAdapter = new CategoriesListAdapter(getActivity());
    rvCategoriesProduct.setAdapter(categoriesAdapter);

    getCategoryListApi();

    setSearchView();

    return rootView;
  }

  private void setSearchView() {
    if (etSearch != null){
      // This watcher and the bound onTextChanged method both run filter for the same edit, with
      // the same text.
      etSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          filter(s + "");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }
  }


  /**
   * Keeps the items of mProductList whose name contains the text, matching case-sensitively; an
   * empty text matches every item, so clearing the field restores the full list. For example,
   * "Milk" matches "Fresh Milk" but not "fresh milk". The adapter receives the new list, and
   * mProductList itself is never changed here.
   */
  private void filter(String text) {
    List<AllCategoryProductsList> temp = new ArrayList();
    for(AllCategoryProductsList d: mProductList){

      if(d.getName().contains(text)){
        temp.add(d);
      }
    }
    //update recyclerview
    categoriesAdapter.updateList(temp);
  }




  /**
   * The filter row opens the product filter screen; the close icon hides the search bar, clears
   * the text and the adapter, hides the keyboard and fetches the list again.
   */
  @OnClick({R.id.ll_filter, R.id.iv_close_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_filter:
        startActivity(new Intent(getActivity(), ProductFilterActivity.class));
        break;

      case R.id.iv_close_search:
        llSearch.setVisibility(View.GONE);
        etSearch.setText("");
        categoriesAdapter.clear();
        Session.hideKeyboard(getActivity());
        getCategoryListApi();
        break;
    }
  }

  /**
   * Builds the request body and posts it under mApiIdentify; the reply arrives in
   * setApiPostResponse, which dismisses the progress dialog shown here.
   */
  private void getCategoryListApi() {
    JsonObject params = null;
    // If reading the stored customer throws, the stack trace is printed and the request is still
    // sent with whatever properties were added before that point.
    try {
      params = new JsonObject();
      // category_id is the parent taken from SubCategoriesListFragment's static field, while
      // sub_cat_id is this screen's own categoryId.
      params.addProperty("category_id", SubCategoriesListFragment.subCategoryId);
      params.addProperty("user_id", customerList.get(0).getId());
      params.addProperty("token", customerList.get(0).getToken());
      // No brand is sent here; filterData puts filterBrandId in this slot instead.
      params.addProperty("brand_id", "");
      params.addProperty("sub_cat_id", categoryId);
      // The vendor id comes from preferences, defaults to 0 and is sent as a string.
      params.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    AsyncProgressDialog.show(getActivity());
    RetrofitPostCallBack
        .callRetrofit(mApiService.getCategoryProductsList(params), mApiIdentify,
            getActivity());
  }

  /**
   * Sums quantity times child price over every product in the stored basket; for example, 2 at 3.5
   * plus 1 at 4.0 gives 11.0. With an empty basket, or when categoryId is 90, both basket views
   * are hidden instead.
   */
  private void basketView() {
    basketTotalPrice = 0.0;
    if (db.getAllProducts().size() > 0 && categoryId != 90) {
      MainActivity.llViewBasket.setVisibility(View.VISIBLE);
      MainActivity.sTxtBasketCount
          .setText(String.valueOf(db.getAllProducts().size()));
      MainActivity.sTxtTotalItems
          .setText(String.valueOf(db.getAllProducts().size()));

      for (int i = 0; i < db.getAllProducts().size(); i++) {
        basketTotalPrice = basketTotalPrice +
            db.getAllProducts().get(i).getQuantity() *
                db.getAllProducts().get(i).getProductChildPrice();
      }
      MainActivity.sTxtTotalPrice.setText(String.valueOf(basketTotalPrice));
    }
    else {
      MainActivity.llViewBasket.setVisibility(View.GONE);
      MainActivity.sFlBasket.setVisibility(View.GONE);

    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views, so a response that arrives later finds txtNoData null and returns
    // early.
    unbinder.unbind();
  }

  /**
   * Handles only replies tagged "productCategory". Success code 1 refreshes the list; success code
   * 0 with message code 1053 shows the session-expired message and calls Utils.invalidUser; any
   * other code shows the server's message in a red alert. Always returns null.
   */
  @Override
  public <T> T setApiPostResponse(Response<T> response,
      String identify) {
    AsyncProgressDialog.dismiss();
    if (response != null && identify.equalsIgnoreCase("productCategory")) {
      productCategoriesFinalResponse = (ProductCategoriesFinalResponse) response
          .body();
      if (productCategoriesFinalResponse.getSuccessCode() == 1) {

        brandList = productCategoriesFinalResponse.getBrands();
        categoriesAdapter.clear();
        // Views are unbound once the fragment's view is destroyed.
        if (txtNoData == null) {
          return null;
        }
        if (productCategoriesFinalResponse != null && productCategoriesFinalResponse.getAllCategoryProductsList().size() > 0) {
          // New lists are created so the name search works on this reply only; both lists receive
          // the same items.
          productList = new ArrayList<>();
          mProductList = new ArrayList<>();
          productList.addAll(productCategoriesFinalResponse.getAllCategoryProductsList());
          mProductList.addAll(productCategoriesFinalResponse.getAllCategoryProductsList());
          txtNoData.setVisibility(View.GONE);
          rlFilter.setVisibility(View.VISIBLE);
          sTxtTotalItems.setVisibility(View.VISIBLE);
          categoriesAdapter.addAll(productCategoriesFinalResponse.getAllCategoryProductsList(), categoryId, categoryName);
        } else {
          // INVISIBLE keeps the space of the item count in the layout, unlike GONE.
          sTxtTotalItems.setVisibility(View.INVISIBLE);
          txtNoData.setVisibility(View.VISIBLE);
        }
      } else if (productCategoriesFinalResponse.getSuccessCode() == 0 &&
          productCategoriesFinalResponse.getMessageCode() == 1053) {
        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT)
            .show();
        Utils.invalidUser(getActivity(), mSession);
      } else {
        Alerts.showCustomAlert(getActivity(),
            productCategoriesFinalResponse.getMessageText(),
            getResources().getColor(R.color.red));
      }
    }
    return null;
  }

  /**
   * Sends the same request as getCategoryListApi but uses the static filterBrandId as the brand,
   * and registers this fragment again for the reply.
   */
  @Override
  public void filterData(String pos, String brandId) {

    JsonObject params = null;
    try {
      params = new JsonObject();
      params.addProperty("category_id", SubCategoriesListFragment.subCategoryId);
      params.addProperty("user_id", customerList.get(0).getId());
      params.addProperty("token", customerList.get(0).getToken());
      params.addProperty("brand_id", filterBrandId);
      params.addProperty("sub_cat_id", categoryId);
      params.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    AsyncProgressDialog.show(getActivity());
    Session.setRetrofit(this);
    RetrofitPostCallBack
        .callRetrofit(mApiService.getCategoryProductsList(params), mApiIdentify,
            getActivity());
  }


}
