/*
 * Fills AllTransectionFragment's two view fields from the inflated layout, and unbind sets them
 * back to null; a second unbind throws.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class AllTransectionFragment_ViewBinding implements Unbinder {
  private AllTransectionFragment target;

  @UiThread
  public AllTransectionFragment_ViewBinding(AllTransectionFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of another type there.
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions_all_subscription, "field 'rvTransactions'", RecyclerView.class);
    target.noTransection = Utils.findRequiredViewAsType(source, R.id.no_transection, "field 'noTransection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTransectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail.
    this.target = null;

    target.rvTransactions = null;
    target.noTransection = null;
  }
}
