/*
 * Looks up the review and back-home buttons of the subscription confirmation fragment by id and
 * stores them in its fields, then clears both fields on unbind. No click handling is set here; the
 * fragment attaches its own listeners.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class SubscriptionConfirmationFragment_ViewBinding implements Unbinder {
  private SubscriptionConfirmationFragment target;

  @UiThread
  public SubscriptionConfirmationFragment_ViewBinding(SubscriptionConfirmationFragment target,
      View source) {
    this.target = target;

    target.btnReviewSubscription = Utils.findRequiredViewAsType(source, R.id.btn_review_subscription, "field 'btnReviewSubscription'", Button.class);
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionConfirmationFragment target = this.target;
    // Only one unbind per binding; a second finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReviewSubscription = null;
    target.btnBackHome = null;
  }
}
