/*
 * Links twenty views of NewUserProfileActivity's profile form, its image picker and its
 * address-type choices to the activity's fields, and releases them on unbind. The constructor
 * fills every field from one root view, and unbind clears them all. No click handlers are
 * registered here, so unbind only has to null fields and has no listeners to remove.
 */
package com.renvera.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewUserProfileActivity_ViewBinding implements Unbinder {
  private NewUserProfileActivity target;

  @UiThread
  public NewUserProfileActivity_ViewBinding(NewUserProfileActivity target) {
    // The decor view is the lookup root, so this must run after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserProfileActivity_ViewBinding(NewUserProfileActivity target, View source) {
    this.target = target;

    // The profile image is bound as CircleImageView, so the layout must use that class for this id
    // or the lookup throws.
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.img_user_profile, "field 'imgUserProfile'", CircleImageView.class);
    target.btnChooseImage = Utils.findRequiredViewAsType(source, R.id.btn_choose_image, "field 'btnChooseImage'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edt_full_name, "field 'edtFullName'", EditText.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_email_address, "field 'edtEmailAddress'", EditText.class);
    target.edtRegion = Utils.findRequiredViewAsType(source, R.id.edt_region, "field 'edtRegion'", EditText.class);
    // ivCurrLoc and txtChange are bound as ImageView, while txtHome, txtWork and txtOthers are
    // bound as TextView; the activity's field types must match these classes.
    target.ivCurrLoc = Utils.findRequiredViewAsType(source, R.id.iv_curr_loc, "field 'ivCurrLoc'", ImageView.class);
    target.edtAreaLocation = Utils.findRequiredViewAsType(source, R.id.edt_area_location, "field 'edtAreaLocation'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edtState'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.editLandMark = Utils.findRequiredViewAsType(source, R.id.edit_land_mark, "field 'editLandMark'", EditText.class);
    target.edtAreaCode = Utils.findRequiredViewAsType(source, R.id.edt_area_code, "field 'edtAreaCode'", EditText.class);
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txtChange'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
    target.txtOthers = Utils.findRequiredViewAsType(source, R.id.txt_others, "field 'txtOthers'", TextView.class);
    // Every id here is required: a missing view, such as et_nickname or tl_other_option, stops
    // binding with an exception that names the field.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tlOtherOption = Utils.findRequiredViewAsType(source, R.id.tl_other_option, "field 'tlOtherOption'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserProfileActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so any field the
    // activity reads after unbind is null.
    target.imgUserProfile = null;
    target.btnChooseImage = null;
    target.rlMain = null;
    target.edtFullName = null;
    target.edtEmailAddress = null;
    target.edtRegion = null;
    target.ivCurrLoc = null;
    target.edtAreaLocation = null;
    target.edtAddress = null;
    target.btnUpdate = null;
    target.edtState = null;
    target.edtCity = null;
    target.editLandMark = null;
    target.edtAreaCode = null;
    target.txtChange = null;
    target.txtHome = null;
    target.txtWork = null;
    target.txtOthers = null;
    target.etNickname = null;
    target.tlOtherOption = null;
  }
}
