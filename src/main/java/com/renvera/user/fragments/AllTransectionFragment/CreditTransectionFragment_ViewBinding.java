/*
 * Binds the credit fragment's recycler view and empty-state label by id, and routes debounced
 * clicks on the recycler view to onViewClicked. The constructor assigns the fragment's fields.
 * unbind reverses this once, nulling those fields and removing the listener, and a second unbind
 * throws IllegalStateException.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class CreditTransectionFragment_ViewBinding implements Unbinder {
  private CreditTransectionFragment target;

  /**
   * Kept here because unbind nulls the fragment's field before it removes the click listener from
   * this view.
   */
  private View rvTransactionsCreditView;

  @UiThread
  public CreditTransectionFragment_ViewBinding(final CreditTransectionFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text goes into the exception raised when the id is missing from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.rv_transactions_credit, "field 'rvTransactions' and method 'onViewClicked'");
    target.rvTransactions = Utils.castView(view, R.id.rv_transactions_credit, "field 'rvTransactions'", RecyclerView.class);
    rvTransactionsCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noTransection = Utils.findRequiredViewAsType(source, R.id.no_transection, "field 'noTransection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditTransectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactions = null;
    target.noTransection = null;

    rvTransactionsCreditView.setOnClickListener(null);
    rvTransactionsCreditView = null;
  }
}
