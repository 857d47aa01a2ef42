/*
 * Connects ChangeOrderFragment's two @BindView fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. ButterKnife.bind returns an instance of this
 * class as the Unbinder that the fragment keeps. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and uses the field description in its message.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class ChangeOrderFragment_ViewBinding implements Unbinder {
    private ChangeOrderFragment target;

    @UiThread
    public ChangeOrderFragment_ViewBinding(ChangeOrderFragment target, View source) {
        this.target = target;

        // Both lookups run against the view passed to ButterKnife.bind, so the layout must contain
        // both ids.
        target.rc_change_order = Utils.findRequiredViewAsType(source, R.id.change_order_list, "field 'rc_change_order'", RecyclerView.class);
        target.txtChangeOrder = Utils.findRequiredViewAsType(source, R.id.txt_changeOrder, "field 'txtChangeOrder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeOrderFragment target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_change_order = null;
        target.txtChangeOrder = null;
    }
}
