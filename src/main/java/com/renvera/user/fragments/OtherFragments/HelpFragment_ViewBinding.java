/*
 * Binds HelpFragment's @BindView fields for ButterKnife. The constructor looks up each id in the
 * inflated view, casts it to the field's declared type and stores it on the fragment, and unbind
 * later sets those same fields back to null. unbind works once per binding: it drops its reference
 * to the fragment first, so a second call throws.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;
import com.renvera.user.utils.ExpandableHeightGridView;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; null once unbind has run.
   */
  private HelpFragment target;

  /**
   * Assigns 29 fields from the given root view. Each lookup is required, so a layout missing one
   * of these ids makes the constructor fail instead of leaving a null field.
   */
  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // The quoted text names the field and is used only in the error raised when the view is
    // missing or has the wrong type.
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdown'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.rlDeliveryIssue = Utils.findRequiredViewAsType(source, R.id.rl_deliveryIssue, "field 'rlDeliveryIssue'", CardView.class);
    target.ivServiceBack = Utils.findRequiredViewAsType(source, R.id.iv_service_back, "field 'ivServiceBack'", ImageView.class);
    target.dropdownServices = Utils.findRequiredViewAsType(source, R.id.dropdown_services, "field 'dropdownServices'", ImageView.class);
    target.rightServices = Utils.findRequiredViewAsType(source, R.id.right_services, "field 'rightServices'", ImageView.class);
    target.rlServices = Utils.findRequiredViewAsType(source, R.id.rl_services, "field 'rlServices'", CardView.class);
    target.ivProductBack = Utils.findRequiredViewAsType(source, R.id.iv_product_back, "field 'ivProductBack'", ImageView.class);
    target.dropdownProducts = Utils.findRequiredViewAsType(source, R.id.dropdown_products, "field 'dropdownProducts'", ImageView.class);
    target.rightProduct = Utils.findRequiredViewAsType(source, R.id.right_product, "field 'rightProduct'", ImageView.class);
    target.rlFeedbackProduct = Utils.findRequiredViewAsType(source, R.id.rl_feedback_product, "field 'rlFeedbackProduct'", CardView.class);
    target.txtSelectProduct = Utils.findRequiredViewAsType(source, R.id.txt_select_product, "field 'txtSelectProduct'", TextView.class);
    target.spProducts = Utils.findRequiredViewAsType(source, R.id.sp_products, "field 'spProducts'", Spinner.class);
    target.rlSelectProduct = Utils.findRequiredViewAsType(source, R.id.rl_select_product, "field 'rlSelectProduct'", CardView.class);
    target.ivOtherBack = Utils.findRequiredViewAsType(source, R.id.iv_other_back, "field 'ivOtherBack'", ImageView.class);
    target.dropdownOther = Utils.findRequiredViewAsType(source, R.id.dropdown_other, "field 'dropdownOther'", ImageView.class);
    target.rightOthers = Utils.findRequiredViewAsType(source, R.id.right_others, "field 'rightOthers'", ImageView.class);
    target.rlOthers = Utils.findRequiredViewAsType(source, R.id.rl_others, "field 'rlOthers'", CardView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.gvProducts = Utils.findRequiredViewAsType(source, R.id.gv_products, "field 'gvProducts'", ExpandableHeightGridView.class);
    target.llProductList = Utils.findRequiredViewAsType(source, R.id.ll_productList, "field 'llProductList'", LinearLayout.class);
    target.rlProductIssue = Utils.findRequiredViewAsType(source, R.id.rl_productIssue, "field 'rlProductIssue'", CardView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", CardView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set; the private views that HelpFragment finds with
   * findViewById are not touched here.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A second call finds target already null and fails with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call is detected at the check above even
    // though the fields are already null.
    this.target = null;

    // Nulling the references lets the old view hierarchy be collected while the fragment object
    // itself lives on.
    target.dropdown = null;
    target.right = null;
    target.rlDeliveryIssue = null;
    target.ivServiceBack = null;
    target.dropdownServices = null;
    target.rightServices = null;
    target.rlServices = null;
    target.ivProductBack = null;
    target.dropdownProducts = null;
    target.rightProduct = null;
    target.rlFeedbackProduct = null;
    target.txtSelectProduct = null;
    target.spProducts = null;
    target.rlSelectProduct = null;
    target.ivOtherBack = null;
    target.dropdownOther = null;
    target.rightOthers = null;
    target.rlOthers = null;
    target.ivDropdown = null;
    target.ivRight = null;
    target.flContainer = null;
    target.llContainer = null;
    target.gvProducts = null;
    target.llProductList = null;
    target.rlProductIssue = null;
    target.etFeedback = null;
    target.llFeedback = null;
    target.btnSubmit = null;
    target.llMain = null;
  }
}
