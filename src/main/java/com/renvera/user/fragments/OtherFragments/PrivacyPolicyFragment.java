/*
 * Loads the privacy policy page into a WebView, sets the screen title, and sets Home as the back
 * target. A progress dialog is shown once the load has started, and the inner WebViewClient
 * dismisses it when a page finishes. Links followed inside the page also load in the same WebView.
 */
package com.renvera.user.fragments.OtherFragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

public class PrivacyPolicyFragment extends Fragment {
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.webView1) WebView webView1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.PRIVACY_POLICY));
        // The custom client is set before loadUrl, so the first page's finish event reaches it and
        // closes the dialog.
        webView1.setWebViewClient(new WebViewClient());
        webView1.loadUrl("https://app.policy-host.example/PrivacyPolicy");

        // Shown after loadUrl has started; the client's onPageFinished dismisses it when the first
        // page finishes.
        AsyncProgressDialog.show(getActivity());

        // Pressing back from this screen leads to HomeFragment.
        Session.setFragmentOnBackpress(new HomeFragment(),"Home",getResources().getString(R.string.home),0);
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(0);
        Session.setToolbarOnTop();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // Keeps navigation inside the WebView and hides the progress dialog once a page has loaded
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for each finished page, including pages opened from links, so dismiss can be
            // called more than once over the screen's life.
            AsyncProgressDialog.dismiss();
        }
    }

}
