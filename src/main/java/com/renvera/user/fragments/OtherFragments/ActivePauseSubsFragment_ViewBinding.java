/*
 * ButterKnife binding for ActivePauseSubsFragment: the constructor finds five views in the
 * inflated layout by id and assigns them to the fragment's fields. unbind nulls those fields and
 * drops the target. A required view that is missing or of the wrong type makes binding throw.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ActivePauseSubsFragment_ViewBinding implements Unbinder {
  private ActivePauseSubsFragment target;

  @UiThread
  public ActivePauseSubsFragment_ViewBinding(ActivePauseSubsFragment target, View source) {
    this.target = target;

    target.searchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'searchEditFrame'", TextView.class);
    target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivePauseSubsFragment target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditFrame = null;
    target.txtTapTry = null;
    target.mainLayout = null;
    target.llMainView = null;
    target.ivConnectionLost = null;
  }
}
