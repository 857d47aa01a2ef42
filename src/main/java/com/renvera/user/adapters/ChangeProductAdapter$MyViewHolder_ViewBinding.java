/*
 * Connects a holder in ChangeProductAdapter to the views of its inflated row and later disconnects
 * it. The constructor looks up each view by id in the row and stores it in the matching holder
 * field. unbind releases the holder and sets those fields back to null, and it can run only once
 * per binding.
 */
package com.renvera.user.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ChangeProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields this binding fills. unbind sets it to null, and a second unbind
   * call uses that null to detect that the bindings are already cleared.
   */
  private ChangeProductAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from the row or
   * the view cannot be cast to the requested class, and its message includes the quoted field
   * description. The layout ids must therefore match these fields.
   */
  @UiThread
  public ChangeProductAdapter$MyViewHolder_ViewBinding(ChangeProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.llcustom = Utils.findRequiredViewAsType(source, R.id.ll_custom_order, "field 'llcustom'", LinearLayout.class);
    target.llsubs = Utils.findRequiredViewAsType(source, R.id.ll_suscription, "field 'llsubs'", LinearLayout.class);
    target.txtProductHeader = Utils.findRequiredViewAsType(source, R.id.txt_product_header, "field 'txtProductHeader'", TextView.class);
    target.txtItemPrice = Utils.findRequiredViewAsType(source, R.id.txt_item_price, "field 'txtItemPrice'", TextView.class);
    target.sTxtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'sTxtTotalPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.ivDecrement = Utils.findRequiredViewAsType(source, R.id.iv_decrement, "field 'ivDecrement'", ImageView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.ivIncrement = Utils.findRequiredViewAsType(source, R.id.iv_increment, "field 'ivIncrement'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_updateQty, "field 'llUpdate'", LinearLayout.class);
    target.tvSubsType = Utils.findRequiredViewAsType(source, R.id.txt_subsType, "field 'tvSubsType'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProductAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched, so a repeated call always fails at
    // the check above.
    this.target = null;

    // Setting each field to null stops the holder from referencing the row's views through these
    // fields after unbinding.
    target.llcustom = null;
    target.llsubs = null;
    target.txtProductHeader = null;
    target.txtItemPrice = null;
    target.sTxtTotalPrice = null;
    target.tvProductName = null;
    target.ivDecrement = null;
    target.txtQuantity = null;
    target.ivIncrement = null;
    target.ivDelete = null;
    target.tvPrice = null;
    target.tvProductPrice = null;
    target.llUpdate = null;
    target.tvSubsType = null;
    target.cardView = null;
  }
}
