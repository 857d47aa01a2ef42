/*
 * Binds each of the details fragment's thirteen views by id and type into its fields, and clears
 * all of them again in unbind. No click listeners are bound here, so unbind only nulls fields.
 * unbind runs once, and a second call finds target null and throws IllegalStateException.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class TransectionDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private TransectionDetailsFragment target;

  @UiThread
  public TransectionDetailsFragment_ViewBinding(TransectionDetailsFragment target, View source) {
    // Fields are assigned straight into the target, so this must run after the layout is inflated
    // and before the fragment reads any bound view.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or if the view there has another type.
    target.rvTransectionItem = Utils.findRequiredViewAsType(source, R.id.rv_transection_item, "field 'rvTransectionItem'", RecyclerView.class);
    target.txtDetailsType = Utils.findRequiredViewAsType(source, R.id.txt_details_type, "field 'txtDetailsType'", TextView.class);
    target.txtAmt = Utils.findRequiredViewAsType(source, R.id.txt_amt, "field 'txtAmt'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.txtWalletTransId = Utils.findRequiredViewAsType(source, R.id.txt_wallet_trans_id, "field 'txtWalletTransId'", TextView.class);
    target.llOrderDetails = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'llOrderDetails'", LinearLayout.class);
    target.txtPaytmId = Utils.findRequiredViewAsType(source, R.id.txt_paytm_id, "field 'txtPaytmId'", TextView.class);
    target.llPatymView = Utils.findRequiredViewAsType(source, R.id.ll_patym_view, "field 'llPatymView'", LinearLayout.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
    target.tvWalletBal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bal, "field 'tvWalletBal'", TextView.class);
    target.txtPaytm = Utils.findRequiredViewAsType(source, R.id.txt_paytm, "field 'txtPaytm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransectionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    // Nulling the references lets the destroyed view hierarchy be released while the fragment
    // itself lives on.
    target.rvTransectionItem = null;
    target.txtDetailsType = null;
    target.txtAmt = null;
    target.txtStatus = null;
    target.ivType = null;
    target.tvDate = null;
    target.txtWalletTransId = null;
    target.llOrderDetails = null;
    target.txtPaytmId = null;
    target.llPatymView = null;
    target.txtReason = null;
    target.tvWalletBal = null;
    target.txtPaytm = null;
  }
}
