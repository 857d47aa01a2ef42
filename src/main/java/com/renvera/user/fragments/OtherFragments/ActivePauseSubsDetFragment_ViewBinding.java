/*
 * Connects a subscription-detail fragment to its inflated layout using ButterKnife. The
 * constructor looks up each required view by resource id, casts it to the fragment's declared
 * field type and assigns it to that field. For eighteen of the views it also keeps a private
 * reference and attaches a debouncing click listener that forwards every click to the fragment's
 * single onViewClicked handler. unbind reverses this: it clears the fragment's fields and the
 * listeners, and it may run only once per binding.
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

/**
 * The fragment keeps the Unbinder returned here and calls unbind when its view is torn down; it is
 * the only way these references and listeners are released.
 */
public class ActivePauseSubsDetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled by unbind, and a null value
   * marks the binding as already cleared.
   */
  private ActivePauseSubsDetFragment target;

  /**
   * The eighteen View fields below hold the clickable views separately from the fragment's own
   * fields, so unbind can still reach them to remove their listeners after it has nulled the
   * fragment's fields.
   */
  private View btnReSubscribeView;
  private View rlTimePickerView;
  private View rlDatePickerView;
  private View rlEndDateView;
  private View llDeliveryAddressView;
  private View txtScheduleView;
  private View txtQuantityView;
  private View spannableDeliveryTimeView;
  private View btnPauseView;
  private View btnCancelOrderView;
  private View ivEditSubsView;
  private View imgAddQuantityView;
  private View imgMinusQuantityView;
  private View txtEverydayView;
  private View txtAlternateView;
  private View btnConfirmView;
  private View btnCancelView;
  private View imgProductView;

  /**
   * Must run on the main thread, with source as the root of the fragment's layout. If any lookup
   * throws, fields assigned before it stay set, the rest stay null, and no binding object is
   * returned to unbind.
   */
  @UiThread
  public ActivePauseSubsDetFragment_ViewBinding(final ActivePauseSubsDetFragment target, View source) {
    this.target = target;

    // Reused scratch variable holding each clickable view between its lookup, its cast and its
    // listener registration.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class; the quoted text names the field in that error message.
    target.tvPickDate = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'tvPickDate'", TextView.class);
    target.cvCheese = Utils.findRequiredViewAsType(source, R.id.cv_cheese, "field 'cvCheese'", CardView.class);
    // Looks the view up without a type check first, so the same View can be stored for listener
    // removal and then cast for the fragment's typed field.
    view = Utils.findRequiredView(source, R.id.btn_re_subscribe, "field 'btnReSubscribe' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button, which means the layout and
    // the field type must stay in agreement.
    target.btnReSubscribe = Utils.castView(view, R.id.btn_re_subscribe, "field 'btnReSubscribe'", Button.class);
    btnReSubscribeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards here with itself as v, so the fragment tells them apart by
        // v.getId(); adding a clickable view means adding a matching id case there.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are assigned directly and get no entry in the private View
    // fields.
    target.txtRepeatOn = Utils.findRequiredViewAsType(source, R.id.txt_repeat_on, "field 'txtRepeatOn'", TextView.class);
    target.rvChildQuantity = Utils.findRequiredViewAsType(source, R.id.rv_child_quantity, "field 'rvChildQuantity'", RecyclerView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    // The time and date pickers and the end-date row are layout containers, so the whole row is
    // the click target rather than only its text or icon.
    view = Utils.findRequiredView(source, R.id.rl_time_picker, "field 'rlTimePicker' and method 'onViewClicked'");
    target.rlTimePicker = Utils.castView(view, R.id.rl_time_picker, "field 'rlTimePicker'", RelativeLayout.class);
    rlTimePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notes field is bound only for reading and writing text; no listener is attached to it.
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_date_picker, "field 'rlDatePicker' and method 'onViewClicked'");
    target.rlDatePicker = Utils.castView(view, R.id.rl_date_picker, "field 'rlDatePicker'", RelativeLayout.class);
    rlDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, store and listen sequence as the other clickable views; the fragment sees
    // this click with v.getId() equal to R.id.rl_end_date.
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'rlEndDate' and method 'onViewClicked'");
    target.rlEndDate = Utils.castView(view, R.id.rl_end_date, "field 'rlEndDate'", RelativeLayout.class);
    rlEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.txtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.txt_customer_address, "field 'txtCustomerAddress'", TextView.class);
    // The delivery-address row is clickable as a whole LinearLayout, while the address text views
    // above it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress' and method 'onViewClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    llDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_schedule, "field 'txtSchedule' and method 'onViewClicked'");
    target.txtSchedule = Utils.castView(view, R.id.txt_schedule, "field 'txtSchedule'", TextView.class);
    txtScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The quantity and delivery-time text views are clickable, so onViewClicked must handle
    // R.id.txt_quantity and R.id.spannable_delivery_time as well as the buttons.
    view = Utils.findRequiredView(source, R.id.txt_quantity, "field 'txtQuantity' and method 'onViewClicked'");
    target.txtQuantity = Utils.castView(view, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    txtQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spannable_delivery_time, "field 'spannableDeliveryTime' and method 'onViewClicked'");
    target.spannableDeliveryTime = Utils.castView(view, R.id.spannable_delivery_time, "field 'spannableDeliveryTime'", TextView.class);
    spannableDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pause and cancel-order buttons share the common handler; no separate confirmation step
    // is wired in this binding.
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", Button.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit icon is an ImageView that acts as a button through its click listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_subs, "field 'ivEditSubs' and method 'onViewClicked'");
    target.ivEditSubs = Utils.castView(view, R.id.iv_edit_subs, "field 'ivEditSubs'", ImageView.class);
    ivEditSubsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Product name and per-unit text are display-only and receive no listener.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtPerKg = Utils.findRequiredViewAsType(source, R.id.txt_per_kg, "field 'txtPerKg'", TextView.class);
    // The add and minus icons both reach the same handler, so any change to the quantity happens
    // in onViewClicked according to which id it receives.
    view = Utils.findRequiredView(source, R.id.img_add_quantity, "field 'imgAddQuantity' and method 'onViewClicked'");
    target.imgAddQuantity = Utils.castView(view, R.id.img_add_quantity, "field 'imgAddQuantity'", ImageView.class);
    imgAddQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minus_quantity, "field 'imgMinusQuantity' and method 'onViewClicked'");
    target.imgMinusQuantity = Utils.castView(view, R.id.img_minus_quantity, "field 'imgMinusQuantity'", ImageView.class);
    imgMinusQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain container that holds the schedule options; only the everyday and alternate texts
    // inside it receive clicks.
    target.llSubscriptionManully = Utils.findRequiredViewAsType(source, R.id.ll_subscription_manully, "field 'llSubscriptionManully'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_everyday, "field 'txtEveryday' and method 'onViewClicked'");
    target.txtEveryday = Utils.castView(view, R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
    txtEverydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alternate, "field 'txtAlternate' and method 'onViewClicked'");
    target.txtAlternate = Utils.castView(view, R.id.txt_alternate, "field 'txtAlternate'", TextView.class);
    txtAlternateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the other container fields, this layout is bound for visibility or content changes and
    // is not clickable.
    target.llSubscriptionType = Utils.findRequiredViewAsType(source, R.id.ll_subscription_type, "field 'llSubscriptionType'", LinearLayout.class);
    // The confirm and cancel buttons reach onViewClicked with ids R.id.btn_confirm and
    // R.id.btn_cancel, which the handler uses to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Note the two address text fields: txtAddress here and tvAddress earlier are separate views
    // under different ids.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // This lookup uses R.id.cv_milk, so a click on the product image reaches onViewClicked with
    // v.getId() equal to R.id.cv_milk.
    view = Utils.findRequiredView(source, R.id.cv_milk, "field 'imgProduct' and method 'onViewClicked'");
    target.imgProduct = Utils.castView(view, R.id.cv_milk, "field 'imgProduct'", ImageView.class);
    imgProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final lookup; once it returns, every one of the thirty-five fragment fields cleared in
    // unbind has been assigned.
    target.llPerUnit = Utils.findRequiredViewAsType(source, R.id.ll_per_unit, "field 'llPerUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the fragment's view fields can still be cleared after
    // this.target is set to null.
    ActivePauseSubsDetFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes any later unbind call fail at the null
    // check above.
    this.target = null;

    // Clearing the fragment's fields stops it from holding onto the destroyed view tree when the
    // fragment object outlives its view.
    target.tvPickDate = null;
    target.cvCheese = null;
    target.btnReSubscribe = null;
    target.txtRepeatOn = null;
    target.rvChildQuantity = null;
    target.tvPickTime = null;
    target.ivTime = null;
    target.rlTimePicker = null;
    target.etNotes = null;
    target.rlDatePicker = null;
    target.rlEndDate = null;
    target.tvEndDate = null;
    target.tvAddress = null;
    target.txtCustomerAddress = null;
    target.llDeliveryAddress = null;
    target.txtSchedule = null;
    target.txtQuantity = null;
    target.spannableDeliveryTime = null;
    target.btnPause = null;
    target.btnCancelOrder = null;
    target.ivEditSubs = null;
    target.txtProductName = null;
    target.txtPerKg = null;
    target.imgAddQuantity = null;
    target.imgMinusQuantity = null;
    target.llSubscriptionManully = null;
    target.txtEveryday = null;
    target.txtAlternate = null;
    target.llSubscriptionType = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.imgProduct = null;
    target.llPerUnit = null;

    // Each listener captures the fragment through the final target parameter; removing it lets the
    // fragment be collected and stops a late click from calling onViewClicked after its view
    // fields are null.
    btnReSubscribeView.setOnClickListener(null);
    btnReSubscribeView = null;
    rlTimePickerView.setOnClickListener(null);
    rlTimePickerView = null;
    rlDatePickerView.setOnClickListener(null);
    rlDatePickerView = null;
    rlEndDateView.setOnClickListener(null);
    rlEndDateView = null;
    llDeliveryAddressView.setOnClickListener(null);
    llDeliveryAddressView = null;
    txtScheduleView.setOnClickListener(null);
    txtScheduleView = null;
    txtQuantityView.setOnClickListener(null);
    txtQuantityView = null;
    spannableDeliveryTimeView.setOnClickListener(null);
    spannableDeliveryTimeView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    ivEditSubsView.setOnClickListener(null);
    ivEditSubsView = null;
    imgAddQuantityView.setOnClickListener(null);
    imgAddQuantityView = null;
    imgMinusQuantityView.setOnClickListener(null);
    imgMinusQuantityView = null;
    txtEverydayView.setOnClickListener(null);
    txtEverydayView = null;
    txtAlternateView.setOnClickListener(null);
    txtAlternateView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    // The last clickable view is released the same way; with all eighteen cleared, this binding
    // holds no view or fragment references.
    imgProductView.setOnClickListener(null);
    imgProductView = null;
  }
}
