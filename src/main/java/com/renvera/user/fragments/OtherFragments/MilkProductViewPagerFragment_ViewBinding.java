/*
 * Sets and clears MilkProductViewPagerFragment's grid field. The constructor finds the
 * gridView_mysubscriptions view in source and requires it to be an ExpandableHeightGridView.
 * unbind nulls both the field and the stored target.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;
import com.renvera.user.utils.ExpandableHeightGridView;

public class MilkProductViewPagerFragment_ViewBinding implements Unbinder {
  private MilkProductViewPagerFragment target;

  @UiThread
  public MilkProductViewPagerFragment_ViewBinding(MilkProductViewPagerFragment target,
      View source) {
    this.target = target;

    target.gridViewMysubscriptions = Utils.findRequiredViewAsType(source, R.id.gridView_mysubscriptions, "field 'gridViewMysubscriptions'", ExpandableHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkProductViewPagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewMysubscriptions = null;
  }
}
