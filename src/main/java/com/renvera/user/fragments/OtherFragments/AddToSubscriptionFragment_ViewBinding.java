/*
 * Binds the views of the AddToSubscriptionFragment layout to the fragment's fields and later
 * detaches them. The constructor looks up each view by resource id inside source and assigns it to
 * the matching target field. The add-address and select-address buttons also get a debouncing
 * click listener that forwards to target.onViewClicked, and both buttons are kept in fields so
 * unbind can remove those listeners. unbind may run only once per binding: it clears every field
 * the constructor set and both listeners, and a second call throws.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class AddToSubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AddToSubscriptionFragment target;

  /**
   * Keeps the add-address button so unbind can remove its click listener; the constructor reuses
   * its local view variable for the next button, so this field is the only lasting reference.
   */
  private View view2131230767;

  /**
   * Same role for the select-address button.
   */
  private View view2131230790;

  /**
   * Must run on the main thread. Every lookup is required: Butter Knife's find-and-cast helpers
   * throw IllegalStateException, naming the field given in the quoted description, when the id is
   * missing from source or the view has another type. A layout without one of these ids therefore
   * fails here rather than leaving a null field.
   */
  @UiThread
  public AddToSubscriptionFragment_ViewBinding(final AddToSubscriptionFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtPerKg = Utils.findRequiredViewAsType(source, R.id.txt_per_kg, "field 'txtPerKg'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.img_add_quantity, "field 'ivPlus'", ImageView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.img_minus_quantity, "field 'ivMinus'", ImageView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    target.btnNextDelivery = Utils.findRequiredViewAsType(source, R.id.btn_nextDelivery, "field 'btnNextDelivery'", Button.class);
    target.rvChildQuantity = Utils.findRequiredViewAsType(source, R.id.rv_child_quantity, "field 'rvChildQuantity'", RecyclerView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.cvCheese = Utils.findRequiredViewAsType(source, R.id.cv_cheese, "field 'cvCheese'", CardView.class);
    target.llAddToNext = Utils.findRequiredViewAsType(source, R.id.ll_add_to_next, "field 'llAddToNext'", LinearLayout.class);
    target.llForSubscription = Utils.findRequiredViewAsType(source, R.id.ll_for_subscription, "field 'llForSubscription'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvQuantityCount = Utils.findRequiredViewAsType(source, R.id.tv_quantity_count, "field 'tvQuantityCount'", TextView.class);
    target.tvPickDate = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'tvPickDate'", TextView.class);
    target.rlDatePicker = Utils.findRequiredViewAsType(source, R.id.rl_date_picker, "field 'rlDatePicker'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.rlEndDate = Utils.findRequiredViewAsType(source, R.id.rl_end_date, "field 'rlEndDate'", RelativeLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimePicker = Utils.findRequiredViewAsType(source, R.id.rl_time_picker, "field 'rlTimePicker'", RelativeLayout.class);
    target.txtEveryday = Utils.findRequiredViewAsType(source, R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
    target.txtAlternate = Utils.findRequiredViewAsType(source, R.id.txt_alternate, "field 'txtAlternate'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    target.ivImgProduct = Utils.findRequiredViewAsType(source, R.id.iv_img_product, "field 'ivImgProduct'", ImageView.class);
    target.txtProductDesc = Utils.findRequiredViewAsType(source, R.id.txt_product_desc, "field 'txtProductDesc'", TextView.class);
    target.llPerUnit = Utils.findRequiredViewAsType(source, R.id.ll_per_unit, "field 'llPerUnit'", LinearLayout.class);
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
    // The clickable buttons are fetched as plain views first, so the same object can be cast into
    // the field, stored for unbind and given a listener; the description names both the field and
    // the method, so a failure reports both.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    view2131230767 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons call the same handler and pass the clicked view, so the handler receives
        // which button was pressed.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_address, "field 'btnSelectAddress' and method 'onViewClicked'");
    target.btnSelectAddress = Utils.castView(view, R.id.btn_select_address, "field 'btnSelectAddress'", Button.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.txt_customer_address, "field 'txtCustomerAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
    target.btnAddMoreItem = Utils.findRequiredViewAsType(source, R.id.btn_add_more_item, "field 'btnAddMoreItem'", Button.class);
    target.btnGoToCart = Utils.findRequiredViewAsType(source, R.id.btn_go_to_cart, "field 'btnGoToCart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToSubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set; a field added to the constructor needs a matching
    // line here.
    target.txtPerKg = null;
    target.ivPlus = null;
    target.ivMinus = null;
    target.btnSubscribe = null;
    target.btnNextDelivery = null;
    target.rvChildQuantity = null;
    target.txtProductName = null;
    target.cvCheese = null;
    target.llAddToNext = null;
    target.llForSubscription = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvQuantityCount = null;
    target.tvPickDate = null;
    target.rlDatePicker = null;
    target.tvPickTime = null;
    target.rlEndDate = null;
    target.tvEndDate = null;
    target.ivTime = null;
    target.rlTimePicker = null;
    target.txtEveryday = null;
    target.txtAlternate = null;
    target.tvSummary = null;
    target.etNotes = null;
    target.ivImgProduct = null;
    target.txtProductDesc = null;
    target.llPerUnit = null;
    target.btnAddToCart = null;
    target.btnAddAddress = null;
    target.btnSelectAddress = null;
    target.txtCustomerAddress = null;
    target.llAddress = null;
    target.llDeliveryAddress = null;
    target.llSummary = null;
    target.btnAddMoreItem = null;
    target.btnGoToCart = null;

    // The anonymous listeners capture the target parameter, so they are removed from the buttons
    // before the buttons are dropped.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
