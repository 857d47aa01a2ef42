/*
 * Binds the wv_payu WebView of PayuWebViewActivity into its wvPayu field and clears that field
 * again on unbind.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class PayuWebViewActivity_ViewBinding implements Unbinder {
  private PayuWebViewActivity target;

  @UiThread
  public PayuWebViewActivity_ViewBinding(PayuWebViewActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayuWebViewActivity_ViewBinding(PayuWebViewActivity target, View source) {
    this.target = target;

    target.wvPayu = Utils.findRequiredViewAsType(source, R.id.wv_payu, "field 'wvPayu'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayuWebViewActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPayu = null;
  }
}
