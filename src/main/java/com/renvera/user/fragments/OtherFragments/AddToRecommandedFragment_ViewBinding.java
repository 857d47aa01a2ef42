/*
 * Fills AddToRecommandedFragment's annotated view fields from an inflated layout and later clears
 * them. The constructor runs when ButterKnife.bind is called and looks up each id under the source
 * view. unbind sets every field back to null and drops its reference to the fragment.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class AddToRecommandedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private AddToRecommandedFragment target;

  @UiThread
  public AddToRecommandedFragment_ViewBinding(AddToRecommandedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when an id is missing from the
    // layout or its view has a different type, so the layout must contain all fourteen ids.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtPerKg = Utils.findRequiredViewAsType(source, R.id.txt_per_kg, "field 'txtPerKg'", TextView.class);
    target.rvChildQuantity = Utils.findRequiredViewAsType(source, R.id.rv_child_quantity, "field 'rvChildQuantity'", RecyclerView.class);
    target.imgAddQuantity = Utils.findRequiredViewAsType(source, R.id.img_add_quantity, "field 'imgAddQuantity'", ImageView.class);
    target.tvQuantityCount = Utils.findRequiredViewAsType(source, R.id.tv_quantity_count, "field 'tvQuantityCount'", TextView.class);
    target.imgMinusQuantity = Utils.findRequiredViewAsType(source, R.id.img_minus_quantity, "field 'imgMinusQuantity'", ImageView.class);
    target.tvPickDate = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'tvPickDate'", TextView.class);
    target.rlDatePicker = Utils.findRequiredViewAsType(source, R.id.rl_date_picker, "field 'rlDatePicker'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimePicker = Utils.findRequiredViewAsType(source, R.id.rl_time_picker, "field 'rlTimePicker'", RelativeLayout.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", TextView.class);
    target.cvCheese = Utils.findRequiredViewAsType(source, R.id.cv_cheese, "field 'cvCheese'", CardView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a repeat call finds null and throws rather
    // than clearing twice.
    AddToRecommandedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // itself lives on.
    target.txtProductName = null;
    target.txtPerKg = null;
    target.rvChildQuantity = null;
    target.imgAddQuantity = null;
    target.tvQuantityCount = null;
    target.imgMinusQuantity = null;
    target.tvPickDate = null;
    target.rlDatePicker = null;
    target.tvPickTime = null;
    target.ivTime = null;
    target.rlTimePicker = null;
    target.txtTotalAmount = null;
    target.cvCheese = null;
    target.btnConfirm = null;
  }
}
