/*
 * Displays an expanding grid for one product category page. It shows a no-products or a
 * no-other-products message depending on the category data it holds. onCreateView restores that
 * data from the arguments when the fragment was created through the empty constructor, then binds
 * the views and checks the data.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.renvera.user.R;
import com.renvera.user.models.responsecategoryProducts.ProductCategoryFinalResponse;
import com.renvera.user.utils.ExpandableHeightGridView;
import com.renvera.user.utils.Session;

/**
 * Shows a grid of products for one category page; data comes in through the constructor, which
 * also keeps it in the arguments.
 */
@SuppressLint("ValidFragment")
public class OtherProductViewpagerFragment  extends Fragment {

    public Unbinder unbinder;
    private ProductCategoryFinalResponse categoryProductData;
    @BindView(R.id.gridview)
    public ExpandableHeightGridView gridViewMysubscriptions;
    @BindView(R.id.txt_no_products)
    TextView txtNoProducts;
    @BindView(R.id.txt_no_other_products)
    TextView txtNoOtherProducts;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public OtherProductViewpagerFragment() {
    }

    @SuppressLint("ValidFragment")
    public OtherProductViewpagerFragment(ProductCategoryFinalResponse categoryProductData) {
        this.categoryProductData = categoryProductData;
        Bundle arguments = new Bundle();
        // The data is stored as a JSON string under "categoryProductData", the same key that
        // onCreateView reads back.
        arguments.putString("categoryProductData", new Gson().toJson(categoryProductData));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null value here means the instance came from the empty constructor, for example on
        // re-creation, so the data is decoded from the arguments instead.
        if (categoryProductData == null) {
            categoryProductData = new Gson().fromJson(getArguments().getString("categoryProductData"), ProductCategoryFinalResponse.class);
        }
        View rootView = inflater.inflate(R.layout.fragment_other_product_viewpager, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        gridViewMysubscriptions.setExpanded(true);
        if(categoryProductData != null ){
            try{
                // Reads the second category list (index 1); when that list has no products, the
                // no-other-products text is shown.
                if(categoryProductData.getAllCategoryProductsList().get(1).getProducts().size() <= 0){
                    txtNoOtherProducts.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
                txtNoProducts.setVisibility(View.VISIBLE);
            }

        }else{
            txtNoProducts.setVisibility(View.VISIBLE);
        }
        Session.setToolbarOnTop();
        return rootView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views using the Unbinder created in onCreateView.
        unbinder.unbind();
    }
}
