/*
 * Sets the two button fields of an OrderConfirmationFragment from the inflated layout, throwing if
 * either view is missing or is not a Button. It clears them again on unbind.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class OrderConfirmationFragment_ViewBinding implements Unbinder {
  private OrderConfirmationFragment target;

  @UiThread
  public OrderConfirmationFragment_ViewBinding(OrderConfirmationFragment target, View source) {
    this.target = target;

    target.btnReviewSubscription = Utils.findRequiredViewAsType(source, R.id.btn_review_order, "field 'btnReviewSubscription'", Button.class);
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmationFragment target = this.target;
    // Calling unbind a second time throws here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReviewSubscription = null;
    target.btnBackHome = null;
  }
}
