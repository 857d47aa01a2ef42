/*
 * Binds LowBalanceFragment's add-money button and clears it again. The constructor looks the
 * button up and fails if it is absent or not a Button. unbind nulls the field once and throws if
 * it is called a second time.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class LowBalanceFragment_ViewBinding implements Unbinder {
  private LowBalanceFragment target;

  @UiThread
  public LowBalanceFragment_ViewBinding(LowBalanceFragment target, View source) {
    this.target = target;

    target.btnAddMoney = Utils.findRequiredViewAsType(source, R.id.btn_add_money, "field 'btnAddMoney'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddMoney = null;
  }
}
