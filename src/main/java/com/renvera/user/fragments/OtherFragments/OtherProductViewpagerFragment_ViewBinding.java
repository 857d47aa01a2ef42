/*
 * Fills the grid and the two message views of an OtherProductViewpagerFragment from its inflated
 * layout, throwing at once if an id is missing or a view has another type. On unbind it nulls them
 * so the fragment drops its old views.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;
import com.renvera.user.utils.ExpandableHeightGridView;

public class OtherProductViewpagerFragment_ViewBinding implements Unbinder {
  private OtherProductViewpagerFragment target;

  @UiThread
  public OtherProductViewpagerFragment_ViewBinding(OtherProductViewpagerFragment target,
      View source) {
    this.target = target;

    // The grid is looked up as the ExpandableHeightGridView class, so a view of another class
    // under this id fails the type check.
    target.gridViewMysubscriptions = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridViewMysubscriptions'", ExpandableHeightGridView.class);
    target.txtNoProducts = Utils.findRequiredViewAsType(source, R.id.txt_no_products, "field 'txtNoProducts'", TextView.class);
    target.txtNoOtherProducts = Utils.findRequiredViewAsType(source, R.id.txt_no_other_products, "field 'txtNoOtherProducts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProductViewpagerFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewMysubscriptions = null;
    target.txtNoProducts = null;
    target.txtNoOtherProducts = null;
  }
}
