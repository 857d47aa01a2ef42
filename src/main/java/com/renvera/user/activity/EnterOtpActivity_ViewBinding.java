/*
 * Wires EnterOtpActivity's view fields from a root view and sends clicks on the resend and submit
 * views to its onClick. unbind reverses this by clearing the fields and listeners.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class EnterOtpActivity_ViewBinding implements Unbinder {
  private EnterOtpActivity target;

  private View view2131231387;

  private View view2131230791;

  @UiThread
  public EnterOtpActivity_ViewBinding(EnterOtpActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterOtpActivity_ViewBinding(final EnterOtpActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or has the wrong type, and the message
    // names the field.
    target.pinFirstEdittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pinFirstEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_resend_otp, "field 'txtResendOtp' and method 'onClick'");
    target.txtResendOtp = Utils.castView(view, R.id.txt_resend_otp, "field 'txtResendOtp'", TextView.class);
    // Kept so unbind can detach this view's listener.
    view2131231387 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterOtpActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinFirstEdittext = null;
    target.txtResendOtp = null;
    target.btnSubmit = null;
    target.scrollView = null;
    target.txtCountTime = null;
    target.llTimer = null;

    // Detaching the listeners drops their reference to the activity.
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
