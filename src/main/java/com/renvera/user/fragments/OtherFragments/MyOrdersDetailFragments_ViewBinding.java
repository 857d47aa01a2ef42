/*
 * Connects the ten view fields of a MyOrdersDetailFragments instance to views found by id in an
 * inflated layout, and clears them again later. The constructor does every lookup at once and
 * fails fast on a missing or wrongly typed view. unbind reverses this and may run only once per
 * binding object.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class MyOrdersDetailFragments_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks this binding as already cleared.
   */
  private MyOrdersDetailFragments target;

  @UiThread
  public MyOrdersDetailFragments_ViewBinding(MyOrdersDetailFragments target, View source) {
    this.target = target;

    // Each lookup takes the id, a field description used in the error text, and the expected
    // class. A view that is missing from source or has another type throws here instead of leaving
    // the field null.
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.rvMyOrdersDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_orders_detail, "field 'rvMyOrdersDetail'", RecyclerView.class);
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cv_address, "field 'cvAddress'", CardView.class);
    target.txtOrderCancel = Utils.findRequiredViewAsType(source, R.id.txt_order_cancel, "field 'txtOrderCancel'", TextView.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    target.rlPlaceHolder = Utils.findRequiredViewAsType(source, R.id.rl_place_holder, "field 'rlPlaceHolder'", RelativeLayout.class);
    target.txtTotalAmt = Utils.findRequiredViewAsType(source, R.id.txt_total_amt, "field 'txtTotalAmt'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersDetailFragments target = this.target;
    // A second unbind call lands here and throws, so callers must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so that tree can be
    // collected after the view is destroyed.
    target.txtOrderId = null;
    target.txtDate = null;
    target.txtStatus = null;
    target.rvMyOrdersDetail = null;
    target.cvAddress = null;
    target.txtOrderCancel = null;
    target.llCancelOrder = null;
    target.rlPlaceHolder = null;
    target.txtTotalAmt = null;
    target.txtTitle = null;
  }
}
