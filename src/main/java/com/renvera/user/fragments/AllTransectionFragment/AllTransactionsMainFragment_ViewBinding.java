/*
 * Connects AllTransactionsMainFragment's bound fields to views in the inflated layout, and routes
 * clicks on the balance text and the add-money view to onViewClicked. The constructor fills the
 * fields. unbind clears them and removes the two click listeners, and a second unbind throws.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class AllTransactionsMainFragment_ViewBinding implements Unbinder {
  private AllTransactionsMainFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View mainBalView;

  private View addMoneyView;

  @UiThread
  public AllTransactionsMainFragment_ViewBinding(AllTransactionsMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.txt_main_bal, "field 'txtMainBal' and method 'onViewClicked'");
    target.txtMainBal = Utils.castView(view, R.id.txt_main_bal, "field 'txtMainBal'", TextView.class);
    mainBalView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_money, "field 'llAddMoney' and method 'onViewClicked'");
    target.llAddMoney = Utils.castView(view, R.id.ll_add_money, "field 'llAddMoney'", LinearLayout.class);
    addMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
    target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTransactionsMainFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMainBal = null;
    target.llAddMoney = null;
    target.llMainView = null;
    target.txtTapTry = null;
    target.ivConnectionLost = null;
    target.pager = null;
    target.tabLayout = null;

    // The listeners are removed because each one holds the target fragment.
    mainBalView.setOnClickListener(null);
    mainBalView = null;
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
  }
}
