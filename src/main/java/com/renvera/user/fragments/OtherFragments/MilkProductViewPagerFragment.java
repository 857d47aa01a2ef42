/*
 * Inflates a layout holding a subscriptions grid, binds the grid, calls setExpanded(true) on it
 * and pins the toolbar on top. The binding is released when the view is destroyed.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.utils.ExpandableHeightGridView;
import com.renvera.user.utils.Session;

@SuppressLint("ValidFragment")
public class MilkProductViewPagerFragment extends Fragment {



    @BindView(R.id.gridView_mysubscriptions)
    ExpandableHeightGridView gridViewMysubscriptions;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_milk_product_viewpager, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needs the bind above; before it, gridViewMysubscriptions is null.
        gridViewMysubscriptions.setExpanded(true);
        Session.setToolbarOnTop();

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Not null-checked, so it relies on onCreateView having set unbinder for this view.
        unbinder.unbind();
    }
}
