/*
 * Connects ContactUsFragment's twelve @BindView fields to the views with matching ids in the
 * inflated layout, and nulls every one of them again on unbind. ButterKnife.bind returns an
 * instance of this class as the Unbinder the fragment keeps and releases in onDestroyView.
 * findRequiredViewAsType throws if an id is missing or its view is not of the expected type; the
 * description string names the field in that message. The field names do not always match the ids:
 * txtNoContact is bound to tv_no_contact and llContact to ll_contact_us.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Every lookup searches the view passed to ButterKnife.bind, so all twelve ids must exist in
    // fragment_contact_us.
    target.txtUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'txtUserAddress'", TextView.class);
    target.cvYourMilkman = Utils.findRequiredViewAsType(source, R.id.cv_your_milkman, "field 'cvYourMilkman'", CardView.class);
    target.tvCallUs = Utils.findRequiredViewAsType(source, R.id.tv_call_us, "field 'tvCallUs'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txtPhoneNo'", TextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txt_email_address, "field 'txtEmailAddress'", TextView.class);
    target.cvOfficeCall = Utils.findRequiredViewAsType(source, R.id.cv_office_call, "field 'cvOfficeCall'", CardView.class);
    target.txtOfficeNo = Utils.findRequiredViewAsType(source, R.id.txt_office_no, "field 'txtOfficeNo'", TextView.class);
    target.txtNoContact = Utils.findRequiredViewAsType(source, R.id.tv_no_contact, "field 'txtNoContact'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'llContact'", LinearLayout.class);
    target.cvRelationManager = Utils.findRequiredViewAsType(source, R.id.cv_relation_manager, "field 'cvRelationManager'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.txtUserAddress = null;
    target.cvYourMilkman = null;
    target.tvCallUs = null;
    target.txtName = null;
    target.txtPhoneNo = null;
    target.txtEmailAddress = null;
    target.cvOfficeCall = null;
    target.txtOfficeNo = null;
    target.txtNoContact = null;
    target.tvName = null;
    target.llContact = null;
    target.cvRelationManager = null;
  }
}
