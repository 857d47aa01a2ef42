/*
 * Looks up the three referral-form views in the inflated layout and stores them in
 * ReferFriendFragment's fields, then sets those fields to null on unbind. ButterKnife.bind returns
 * an instance of this class, which the fragment keeps as its Unbinder and calls from
 * onDestroyView.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ReferFriendFragment_ViewBinding implements Unbinder {
  private ReferFriendFragment target;

  @UiThread
  public ReferFriendFragment_ViewBinding(ReferFriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    target.btnReferNow = Utils.findRequiredViewAsType(source, R.id.btn_refer_now, "field 'btnReferNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferFriendFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops references to the destroyed view tree while the fragment instance
    // lives on.
    target.txtName = null;
    target.etPhoneNo = null;
    target.btnReferNow = null;
  }
}
