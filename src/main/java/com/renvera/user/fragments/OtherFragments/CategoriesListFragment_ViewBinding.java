/*
 * Connects CategoriesListFragment's annotated fields and handlers to its inflated view, and undoes
 * the connection later. The constructor looks up each required view by id, stores it in the
 * matching field and attaches the listeners. Clicks on the filter row and the close icon go to
 * onViewClicked, and text changes in the search field go to onTextChanged. unbind sets those
 * fields to null and detaches the listeners, and it may run only once per binding.
 */
package com.renvera.user.fragments.OtherFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvera.user.R;

public class CategoriesListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call to unbind is detected.
     */
    private CategoriesListFragment target;

    /**
     * The views that received listeners are kept so that unbind can detach those listeners after
     * the target's fields are cleared.
     */
    private View llFilterView;
    private View ivCloseSearchView;
    private View etSearchView;
    private TextWatcher etSearchTextWatcher;

    @UiThread
    public CategoriesListFragment_ViewBinding(final CategoriesListFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type, and
        // the message names the field so the failure points to it.
        target.rvCategoriesProduct = Utils.findRequiredViewAsType(source, R.id.rv_categories_product, "field 'rvCategoriesProduct'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.sTxtTotalItems = Utils.findRequiredViewAsType(source, R.id.txt_total_items, "field 'sTxtTotalItems'", TextView.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        llFilterView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_search, "field 'ivCloseSearch' and method 'onViewClicked'");
        target.ivCloseSearch = Utils.castView(view, R.id.iv_close_search, "field 'ivCloseSearch'", ImageView.class);
        ivCloseSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only onTextChanged forwards to the fragment; the watcher is kept in a field because
        // removing it later needs the same instance.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoriesListFragment target = this.target;
        // A second call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategoriesProduct = null;
        target.llSearch = null;
        target.sTxtTotalItems = null;
        target.rlFilter = null;
        target.txtNoData = null;
        target.llFilter = null;
        target.ivCloseSearch = null;
        target.etSearch = null;

        // Detaching the listeners stops further clicks and edits from reaching a fragment whose
        // views are gone.
        llFilterView.setOnClickListener(null);
        llFilterView = null;
        ivCloseSearchView.setOnClickListener(null);
        ivCloseSearchView = null;
        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
    }
}
