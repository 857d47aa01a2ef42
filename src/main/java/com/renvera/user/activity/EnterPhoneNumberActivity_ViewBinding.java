/*
 * Connects EnterPhoneNumberActivity's annotated fields and its submit click handler to the views
 * in its layout, and later disconnects them. The constructor looks up each view by id, and unbind
 * clears both the fields and the button's listener.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class EnterPhoneNumberActivity_ViewBinding implements Unbinder {
  private EnterPhoneNumberActivity target;

  private View btnSubmitView;

  @UiThread
  public EnterPhoneNumberActivity_ViewBinding(EnterPhoneNumberActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPhoneNumberActivity_ViewBinding(final EnterPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edtMobileNumber'", EditText.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imgTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener passes clicks on to the activity's onClick while filtering out rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPhoneNumberActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobileNumber = null;
    target.imgTick = null;
    target.btnSubmit = null;

    // The button view is kept in its own field so its listener can be removed after the activity's
    // fields are cleared.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
