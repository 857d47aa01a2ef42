/*
 * Wires a HomeFragment to its inflated layout. The constructor finds each required child of
 * source, casts it to the declared widget type and stores it in the matching fragment field. It
 * also attaches a debouncing click listener to six of those views, and each listener forwards to
 * the fragment's single onViewClicked(View) handler. The six clickable views are kept in this
 * object's own fields so unbind can detach their listeners later. unbind clears every field it set
 * on the fragment and then removes the six listeners; a second call throws IllegalStateException.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;
import com.renvera.user.utils.ExpandableHeightGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private HomeFragment target;

  /**
   * Holds the same view as target.tvChangeOrder, so unbind can remove its listener after the
   * fragment field has already been nulled.
   */
  private View view2131231267;

  /**
   * Like the field above, each of these keeps one clickable view for unbind: llLocation, llCall,
   * mTvAllTransactions, txtNextDelivery and tvAddMoney, in that order.
   */
  private View view2131231015;

  private View view2131230986;

  private View view2131231263;

  private View view2131231356;

  private View view2131231260;

  /**
   * Must run on the UI thread. Each findRequired call throws if source lacks the id or the view
   * has the wrong type, so a layout missing any of these 30 views fails here instead of leaving a
   * null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast for the field, so the
    // field and the listener get the same instance.
    View view;
    target.itemRecyler = Utils.findRequiredViewAsType(source, R.id.item_recyler, "field 'itemRecyler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_order, "field 'tvChangeOrder' and method 'onViewClicked'");
    target.tvChangeOrder = Utils.castView(view, R.id.tv_change_order, "field 'tvChangeOrder'", TextView.class);
    view2131231267 = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so one handler can serve all six clickable views.
        target.onViewClicked(p0);
      }
    });
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNxtDelAmt = Utils.findRequiredViewAsType(source, R.id.txt_nxt_del_amt, "field 'txtNxtDelAmt'", TextView.class);
    target.txtNoFound = Utils.findRequiredViewAsType(source, R.id.txt_no_found, "field 'txtNoFound'", TextView.class);
    target.llChangeOrder = Utils.findRequiredViewAsType(source, R.id.ll_change_order, "field 'llChangeOrder'", LinearLayout.class);
    target.txtTotalWalletBalance = Utils.findRequiredViewAsType(source, R.id.txt_total_wallet_balance, "field 'txtTotalWalletBalance'", TextView.class);
    target.txtTimeDelivery = Utils.findRequiredViewAsType(source, R.id.txt_time_delivery, "field 'txtTimeDelivery'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allTransactions, "field 'mTvAllTransactions' and method 'onViewClicked'");
    target.mTvAllTransactions = Utils.castView(view, R.id.tv_allTransactions, "field 'mTvAllTransactions'", TextView.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNewUsr = Utils.findRequiredViewAsType(source, R.id.ll_new_usr, "field 'llNewUsr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_next_delivery, "field 'txtNextDelivery' and method 'onViewClicked'");
    target.txtNextDelivery = Utils.castView(view, R.id.txt_next_delivery, "field 'txtNextDelivery'", TextView.class);
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRupess = Utils.findRequiredViewAsType(source, R.id.txt_rupess, "field 'txtRupess'", TextView.class);
    target.txtLowBal = Utils.findRequiredViewAsType(source, R.id.txt_low_bal, "field 'txtLowBal'", TextView.class);
    target.txtGlobalTime = Utils.findRequiredViewAsType(source, R.id.txt_global_time, "field 'txtGlobalTime'", TextView.class);
    target.txtWallet = Utils.findRequiredViewAsType(source, R.id.txt_wallet, "field 'txtWallet'", TextView.class);
    target.llMilkmanDetail = Utils.findRequiredViewAsType(source, R.id.ll_milkmanDetail, "field 'llMilkmanDetail'", LinearLayout.class);
    target.txtNoDriverFound = Utils.findRequiredViewAsType(source, R.id.txt_no_driver_found, "field 'txtNoDriverFound'", TextView.class);
    target.llNextDeliveryView = Utils.findRequiredViewAsType(source, R.id.ll_next_delivery_view, "field 'llNextDeliveryView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addMoney, "field 'tvAddMoney' and method 'onViewClicked'");
    target.tvAddMoney = Utils.castView(view, R.id.tv_addMoney, "field 'tvAddMoney'", TextView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    // The view at txt_tap_try must be a LinearLayout here, or the type check throws.
    target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
    target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
    target.llMainImg = Utils.findRequiredViewAsType(source, R.id.ll_main_img, "field 'llMainImg'", LinearLayout.class);
    target.llTabView = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabView'", LinearLayout.class);
    target.txtTimeAndDate = Utils.findRequiredViewAsType(source, R.id.txt_time_and_date, "field 'txtTimeAndDate'", TextView.class);
    target.txtNoCategory = Utils.findRequiredViewAsType(source, R.id.txt_no_category, "field 'txtNoCategory'", TextView.class);
    // The layout must declare the app's ExpandableHeightGridView for this id, since the cast
    // requires that class.
    target.gridViewMysubscriptions = Utils.findRequiredViewAsType(source, R.id.gridView_mysubscriptions, "field 'gridViewMysubscriptions'", ExpandableHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method use the fragment
    // while this object already reads as unbound.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these keeps the fragment from holding the old view tree after its view is gone.
    target.itemRecyler = null;
    target.tvChangeOrder = null;
    target.llUserName = null;
    target.llLocation = null;
    target.llCall = null;
    target.txtNxtDelAmt = null;
    target.txtNoFound = null;
    target.llChangeOrder = null;
    target.txtTotalWalletBalance = null;
    target.txtTimeDelivery = null;
    target.txtDriverName = null;
    target.mTvAllTransactions = null;
    target.llNewUsr = null;
    target.txtNextDelivery = null;
    target.txtRupess = null;
    target.txtLowBal = null;
    target.txtGlobalTime = null;
    target.txtWallet = null;
    target.llMilkmanDetail = null;
    target.txtNoDriverFound = null;
    target.llNextDeliveryView = null;
    target.tvAddMoney = null;
    target.llMainView = null;
    target.txtTapTry = null;
    target.ivConnectionLost = null;
    target.llMainImg = null;
    target.llTabView = null;
    target.txtTimeAndDate = null;
    target.txtNoCategory = null;
    target.gridViewMysubscriptions = null;

    // Listeners are removed through the kept references because the fragment fields were just
    // nulled. Dropping each listener also releases the target it captured.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
  }
}
