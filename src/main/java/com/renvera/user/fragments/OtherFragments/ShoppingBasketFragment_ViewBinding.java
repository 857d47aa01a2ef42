/*
 * Looks up a shopping-basket fragment's no-data label and category list by id in a given root
 * view, stores them in the fragment's fields, and clears them again. The constructor fills both
 * fields at once, and unbind can run only once per binding.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ShoppingBasketFragment_ViewBinding implements Unbinder {
  private ShoppingBasketFragment target;

  @UiThread
  public ShoppingBasketFragment_ViewBinding(ShoppingBasketFragment target, View source) {
    this.target = target;

    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.rvShoppingCategory = Utils.findRequiredViewAsType(source, R.id.rv_shopping_category, "field 'rvShoppingCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBasketFragment target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoData = null;
    target.rvShoppingCategory = null;
  }
}
