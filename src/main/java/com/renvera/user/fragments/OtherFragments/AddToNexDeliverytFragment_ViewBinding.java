/*
 * Connects the fragment's annotated view fields to views found by id in an inflated layout, and
 * later clears them. The constructor looks up each required view with its expected class. unbind
 * nulls the same eleven fields and can run only once per binding.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class AddToNexDeliverytFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private AddToNexDeliverytFragment target;

  /**
   * Each lookup is required: a missing id or a view of another class makes ButterKnife throw, and
   * the message names the quoted field.
   */
  @UiThread
  public AddToNexDeliverytFragment_ViewBinding(AddToNexDeliverytFragment target, View source) {
    this.target = target;

    target.txtPerKg = Utils.findRequiredViewAsType(source, R.id.txt_per_kg, "field 'txtPerKg'", TextView.class);
    target.imgAddQuantity = Utils.findRequiredViewAsType(source, R.id.img_add_quantity, "field 'imgAddQuantity'", ImageView.class);
    target.imgMinusQuantity = Utils.findRequiredViewAsType(source, R.id.img_minus_quantity, "field 'imgMinusQuantity'", ImageView.class);
    target.tvPickDate = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'tvPickDate'", TextView.class);
    target.rlDatePicker = Utils.findRequiredViewAsType(source, R.id.rl_date_picker, "field 'rlDatePicker'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.rlTimePicker = Utils.findRequiredViewAsType(source, R.id.rl_time_picker, "field 'rlTimePicker'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.rvChildQuantity = Utils.findRequiredViewAsType(source, R.id.rv_child_quantity, "field 'rvChildQuantity'", RecyclerView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToNexDeliverytFragment target = this.target;
    // Clearing target first means a second call throws this exception instead of clearing again.
    // The fragment's static views are not touched here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPerKg = null;
    target.imgAddQuantity = null;
    target.imgMinusQuantity = null;
    target.tvPickDate = null;
    target.rlDatePicker = null;
    target.tvPickTime = null;
    target.rlTimePicker = null;
    target.btnConfirm = null;
    target.rvChildQuantity = null;
    target.ivTime = null;
    target.txtProductName = null;
  }
}
