/*
 * Connects SubscriptionFragment to its inflated layout. The constructor looks up each bound view
 * by id and stores it in the fragment's fields, and for six views it installs a click listener
 * that forwards to the fragment's onViewClicked. The clickable views are also held in this object
 * so that unbind can detach their listeners later. unbind reverses the constructor and may be
 * called only once; the fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SubscriptionFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; tv_allTransactions and
     * tv_addMoney are held here, though the fragment has no fields for them.
     */
    private View view2131231343;
    private View view2131231321;
    private View view2131230930;
    private View view2131231329;
    private View view2131231263;
    private View view2131231260;

    @UiThread
    public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field when the id is missing from the
        // layout or the view has the wrong type, so the layout must contain every id used here.
        target.txtTotalWalletBalance = Utils.findRequiredViewAsType(source, R.id.txt_total_wallet_balance, "field 'txtTotalWalletBalance'", TextView.class);
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // For views that are both fields and click targets, the view is looked up once, cast for
        // the field, kept for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.txt_everyday, "field 'txtEveryday' and method 'onViewClicked'");
        target.txtEveryday = Utils.castView(view, R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
        view2131231343 = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_alternate, "field 'txtAlternate' and method 'onViewClicked'");
        target.txtAlternate = Utils.castView(view, R.id.txt_alternate, "field 'txtAlternate'", TextView.class);
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_calndr, "field 'ivCalndr' and method 'onViewClicked'");
        target.ivCalndr = Utils.castView(view, R.id.iv_calndr, "field 'ivCalndr'", ImageView.class);
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
        target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_change, "field 'txtChange' and method 'onViewClicked'");
        target.txtChange = Utils.castView(view, R.id.txt_change, "field 'txtChange'", TextView.class);
        view2131231329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are click targets only, with no matching field on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_allTransactions, "method 'onViewClicked'");
        view2131231263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addMoney, "method 'onViewClicked'");
        view2131231260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if the bindings were already cleared; otherwise it drops the target first, nulls
     * every view field on the fragment, then removes the listeners from the held views so none can
     * call back into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        SubscriptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTotalWalletBalance = null;
        target.tvSubTotal = null;
        target.btnConfirm = null;
        target.txtEveryday = null;
        target.txtAlternate = null;
        target.txtStartDate = null;
        target.tvSummary = null;
        target.etNotes = null;
        target.ivCalndr = null;
        target.llMain = null;
        target.txtProductName = null;
        target.txtQuantity = null;
        target.txtChange = null;

        view2131231343.setOnClickListener(null);
        view2131231343 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        view2131231329.setOnClickListener(null);
        view2131231329 = null;
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
        view2131231260.setOnClickListener(null);
        view2131231260 = null;
    }
}
