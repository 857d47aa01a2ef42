/*
 * Binds the debit fragment's recycler view and empty-state label by id and forwards debounced
 * clicks on the recycler view to onViewClicked. unbind may run once: it clears the fragment's
 * fields and the click listener, and throws IllegalStateException if the bindings were already
 * cleared.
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

public class DebitTransectionFragment_ViewBinding implements Unbinder {
  private DebitTransectionFragment target;

  /**
   * Held so the listener can still be removed in unbind after the fragment's field is set to null.
   */
  private View rvTransactionsDebitView;

  @UiThread
  public DebitTransectionFragment_ViewBinding(final DebitTransectionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_transactions_debit, "field 'rvTransactionsDebit' and method 'onViewClicked'");
    target.rvTransactionsDebit = Utils.castView(view, R.id.rv_transactions_debit, "field 'rvTransactionsDebit'", RecyclerView.class);
    rvTransactionsDebitView = view;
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
    DebitTransectionFragment target = this.target;
    // A null target marks bindings already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactionsDebit = null;
    target.noTransection = null;

    rvTransactionsDebitView.setOnClickListener(null);
    rvTransactionsDebitView = null;
  }
}
