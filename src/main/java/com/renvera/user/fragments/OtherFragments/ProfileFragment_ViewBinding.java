/*
 * Connects ProfileFragment's @BindView fields to the views of an inflated layout and later
 * releases them, as the Unbinder that ButterKnife.bind returns. The constructor looks up each id
 * in the source view and casts it to the field's type, and unbind clears the same fields. A view
 * field added to the fragment needs a matching line in both places.
 */
package com.renvera.user.fragments.OtherFragments;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null once unbind has run, which is how a second unbind is
     * detected.
     */
    private ProfileFragment target;

    @UiThread
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.img_user_profile, "field 'imgUserProfile'", CircleImageView.class);
        target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
        target.tvNoDriver = Utils.findRequiredViewAsType(source, R.id.tv_noDriver, "field 'tvNoDriver'", TextView.class);
        target.txtSubscriptionCount = Utils.findRequiredViewAsType(source, R.id.txt_subscription_count, "field 'txtSubscriptionCount'", TextView.class);
        target.txtWalletMoney = Utils.findRequiredViewAsType(source, R.id.txt_wallet_money, "field 'txtWalletMoney'", TextView.class);
        target.txtUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'txtUserAddress'", TextView.class);
        target.imgMilkamanProfile = Utils.findRequiredViewAsType(source, R.id.img_milkaman_profile, "field 'imgMilkamanProfile'", CircleImageView.class);
        target.txtMilkmanName = Utils.findRequiredViewAsType(source, R.id.txt_milkman_name, "field 'txtMilkmanName'", TextView.class);
        target.txtMilkmanPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_milkman_phone_number, "field 'txtMilkmanPhoneNumber'", TextView.class);
        target.btnCallNow = Utils.findRequiredViewAsType(source, R.id.btn_call_now, "field 'btnCallNow'", TextView.class);
        target.llWalletMoney = Utils.findRequiredViewAsType(source, R.id.ll_wallet_money, "field 'llWalletMoney'", LinearLayout.class);
        target.llSubscription = Utils.findRequiredViewAsType(source, R.id.ll_subscription, "field 'llSubscription'", LinearLayout.class);
        target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cv_address, "field 'cvAddress'", CardView.class);
        target.cvCallNow = Utils.findRequiredViewAsType(source, R.id.cv_call_now, "field 'cvCallNow'", CardView.class);
        target.cvYourMilkman = Utils.findRequiredViewAsType(source, R.id.cv_your_milkman, "field 'cvYourMilkman'", CardView.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
        target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
        target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.ll_milkmanDetail = Utils.findRequiredViewAsType(source, R.id.ll_milkmanDetail, "field 'll_milkmanDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserProfile = null;
        target.txtUsername = null;
        target.tvNoDriver = null;
        target.txtSubscriptionCount = null;
        target.txtWalletMoney = null;
        target.txtUserAddress = null;
        target.imgMilkamanProfile = null;
        target.txtMilkmanName = null;
        target.txtMilkmanPhoneNumber = null;
        target.btnCallNow = null;
        target.llWalletMoney = null;
        target.llSubscription = null;
        target.cvAddress = null;
        target.cvCallNow = null;
        target.cvYourMilkman = null;
        target.llMainView = null;
        target.txtTapTry = null;
        target.ivConnectionLost = null;
        target.llAddress = null;
        target.ll_milkmanDetail = null;
    }
}
