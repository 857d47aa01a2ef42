/*
 * Connects VendorActivity's search box and no-data text to their views by id, and sets those
 * fields back to null on unbind.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class VendorActivity_ViewBinding implements Unbinder {
  private VendorActivity target;

  @UiThread
  public VendorActivity_ViewBinding(VendorActivity target) {
    // Looks the views up under the activity window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorActivity_ViewBinding(VendorActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AutoCompleteTextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorActivity target = this.target;
    // A second unbind throws, because the first unbind sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.txtNoData = null;
  }
}
