/*
 * Binds a subcategory fragment's search bar, item count, filter rows, no-data label, search field
 * and grid to views found by id, and routes clicks on the filter row and the close-search icon to
 * the fragment's onViewClicked. The clicked views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields. Unbinding is allowed once per binding.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class SubCategoriesListFragment_ViewBinding implements Unbinder {
  private SubCategoriesListFragment target;

  /**
   * Held here so unbind can remove the listener even after the fragment's own field is nulled.
   */
  private View llFilterView;

  private View ivCloseSearchView;

  @UiThread
  public SubCategoriesListFragment_ViewBinding(SubCategoriesListFragment target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.sTxtTotalItems = Utils.findRequiredViewAsType(source, R.id.txt_total_items, "field 'sTxtTotalItems'", TextView.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    // DebouncingOnClickListener passes the click on only through doClick; both listeners call the
    // same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_search, "field 'ivCloseSearch' and method 'onViewClicked'");
    target.ivCloseSearch = Utils.castView(view, R.id.iv_close_search, "field 'ivCloseSearch'", ImageView.class);
    ivCloseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSubcategory = Utils.findRequiredViewAsType(source, R.id.rv_subcategory, "field 'rvSubcategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoriesListFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.sTxtTotalItems = null;
    target.rlFilter = null;
    target.txtNoData = null;
    target.llFilter = null;
    target.ivCloseSearch = null;
    target.etSearch = null;
    target.rvSubcategory = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captured at bind time.
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    ivCloseSearchView.setOnClickListener(null);
    ivCloseSearchView = null;
  }
}
