/*
 * Shows the shopping basket by reading every product saved in the local database through
 * DatabaseHelper.getAllProducts and handing that list to a ShoppingBasketAdapter on a vertical
 * RecyclerView. onCreateView binds the views with ButterKnife and hides the shared MainActivity
 * icons for product search, basket, notifications, profile edit and search. It then fixes the
 * toolbar in place, sets HomeFragment as the back target, configures the list and loads the data.
 * The ButterKnife binding is released in onDestroyView.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.ShoppingBasketAdapter;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

@SuppressLint("ValidFragment")
public class ShoppingBasketFragment extends Fragment {

    View rootView;
    Unbinder unbinder;
    @BindView(R.id.rv_shopping_category)
    RecyclerView rvShoppingCategory;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private Gson gson;
    private Type type;
    private Session mSession;
    public static String mApiIdentify = "productCategory";
    private ShoppingBasketAdapter shoppingBasketAdapter;
    private DatabaseHelper db;


    /**
     * Rows loaded from the local database, read again each time the view is created.
     */
    private List<AllCategoryProductsList> dbAllProducts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shopping_basket, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        MainActivity.sIvProductSearch.setVisibility(View.GONE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getString(R.string.txt_shopping_basket));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // Zero scroll flags stop the toolbar from collapsing while the basket list scrolls. The
        // changed params are written back after setToolbarOnTop.
        params.setScrollFlags(0);
        Session.setToolbarOnTop();
        MainActivity.sToolbar.setLayoutParams(params);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mSession = new Session(getActivity());
        // Vertical and not reversed, so the first database row appears at the top.
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvShoppingCategory.setLayoutManager(mlayoutManager);
        rvShoppingCategory.setItemAnimator(new DefaultItemAnimator());
        rvShoppingCategory.setAdapter(shoppingBasketAdapter);


        // Reads every stored product each time the view is created, so the list matches the
        // database at that moment.
        db = new DatabaseHelper(getActivity());
        dbAllProducts = db.getAllProducts();
        shoppingBasketAdapter.addAll(dbAllProducts);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views when the view is destroyed, since the fragment can
        // outlive its view.
        unbinder.unbind();
    }

}
