/*
 * Connects a PayUFragment to its inflated layout. The constructor finds the pay button, stores it
 * in the fragment's btPayMoney field and sends its clicks to onViewClicked. unbind undoes both
 * steps, so the fragment keeps no reference to the view afterwards.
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

public class PayUFragment_ViewBinding implements Unbinder {
    private PayUFragment target;

    private View view2131230766;

    @UiThread
    public PayUFragment_ViewBinding(final PayUFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if bt_pay_money is absent,
        // so the layout passed as source must contain that button.
        view = Utils.findRequiredView(source, R.id.bt_pay_money, "field 'btPayMoney' and method 'onViewClicked'");
        target.btPayMoney = Utils.castView(view, R.id.bt_pay_money, "field 'btPayMoney'", Button.class);
        view2131230766 = view;
        // The debouncing listener ignores a second tap that arrives while a click is still being
        // handled, so quick double taps do not call onViewClicked twice in a row.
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
        PayUFragment target = this.target;
        // target doubles as the bound flag: it is non-null only while the binding is live, so a
        // second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btPayMoney = null;

        view2131230766.setOnClickListener(null);
        view2131230766 = null;
    }
}
