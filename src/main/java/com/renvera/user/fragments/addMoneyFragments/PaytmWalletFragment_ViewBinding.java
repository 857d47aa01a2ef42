/*
 * Connects a PaytmWalletFragment to its inflated layout. The constructor finds the submit button,
 * stores it in btnSubmit and sends its clicks to onViewClicked, which starts the payment. unbind,
 * called from the fragment's onDestroyView, drops the button reference and the listener, and may
 * run only once per binding.
 */
package com.renvera.user.fragments.addMoneyFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class PaytmWalletFragment_ViewBinding implements Unbinder {
    private PaytmWalletFragment target;

    private View view2131230791;

    @UiThread
    public PaytmWalletFragment_ViewBinding(final PaytmWalletFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted field and method names if btn_submit is missing from
        // the layout given as source.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230791 = view;
        // Rapid repeat taps are ignored while a click is being handled, so one tap does not start
        // two payment transactions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaytmWalletFragment target = this.target;
        // target is non-null only while the binding is live, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSubmit = null;

        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}
