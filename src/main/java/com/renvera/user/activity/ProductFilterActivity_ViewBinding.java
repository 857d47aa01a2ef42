/*
 * Wires ProductFilterActivity's views for ButterKnife. Each @BindView field is looked up in the
 * given root and cast to its declared type, and each view named in @OnClick gets a debounced
 * listener that forwards to target.onViewClicked. The clickable views are also kept in fields of
 * this binding so unbind can detach their listeners, after which it nulls the target's fields and
 * the stored views. Construction must follow setContentView, since every lookup is required.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ProductFilterActivity_ViewBinding implements Unbinder {
  private ProductFilterActivity target;

  private View view2131231333;

  private View view2131231117;

  private View view2131231116;

  private View view2131231031;

  private View view2131231038;

  private View view2131230927;

  private View view2131231323;

  private View view2131231112;

  @UiThread
  public ProductFilterActivity_ViewBinding(ProductFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFilterActivity_ViewBinding(final ProductFilterActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the target field, saved
    // in its binding field, and then given a listener.
    View view;
    // A required lookup throws if the id is missing from the layout, and the cast throws if the
    // view is not an ImageView, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230927 = view;
    // Every clickable view forwards to the same onViewClicked, which tells the views apart by id.
    // The debouncing base filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refine, "field 'llRefine' and method 'onViewClicked'");
    target.llRefine = Utils.castView(view, R.id.ll_refine, "field 'llRefine'", LinearLayout.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sortby, "field 'llSortby' and method 'onViewClicked'");
    target.llSortby = Utils.castView(view, R.id.ll_sortby, "field 'llSortby'", LinearLayout.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they are only looked up and cast, and no binding field
    // is kept for them.
    target.llItemSortBy = Utils.findRequiredViewAsType(source, R.id.ll_item_sort_by, "field 'llItemSortBy'", LinearLayout.class);
    target.rvRefinePrice = Utils.findRequiredViewAsType(source, R.id.rv_refine_price, "field 'rvRefinePrice'", RecyclerView.class);
    target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_list_view, "field 'llListView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
    target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_price_high_to_low, "field 'rbPriceHighToLow' and method 'onViewClicked'");
    target.rbPriceHighToLow = Utils.castView(view, R.id.rb_price_high_to_low, "field 'rbPriceHighToLow'", RadioButton.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_price_low_to_high, "field 'rbPriceLowToHigh' and method 'onViewClicked'");
    target.rbPriceLowToHigh = Utils.castView(view, R.id.rb_price_low_to_high, "field 'rbPriceLowToHigh'", RadioButton.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alphabetic, "field 'rbAlphabetic' and method 'onViewClicked'");
    target.rbAlphabetic = Utils.castView(view, R.id.rb_alphabetic, "field 'rbAlphabetic'", RadioButton.class);
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_filter, "field 'txtClearFilter' and method 'onViewClicked'");
    target.txtClearFilter = Utils.castView(view, R.id.txt_clear_filter, "field 'txtClearFilter'", TextView.class);
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the views.
    target.ivBack = null;
    target.llRefine = null;
    target.llSortby = null;
    target.llItemSortBy = null;
    target.rvRefinePrice = null;
    target.llListView = null;
    target.txtApply = null;
    target.rbPriceHighToLow = null;
    target.rbPriceLowToHigh = null;
    target.rbAlphabetic = null;
    target.txtClearFilter = null;

    // Each listener is an anonymous class holding target, so removing it keeps the views from
    // referencing the activity after unbind.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
  }
}
