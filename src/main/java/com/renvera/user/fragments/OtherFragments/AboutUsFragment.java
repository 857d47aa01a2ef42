/*
 * Sets up MainActivity's toolbar for a static page, then loads the about-us page into the WebView.
 * A WebViewClient keeps every link in the view and closes the progress dialog when a page
 * finishes. A back press from here leads to the home fragment, which Session records.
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

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

/**
 * Shows the about-us page from the web host in a WebView, with a blocking progress dialog until the
 * page finishes.
 */
public class AboutUsFragment extends Fragment {
    View rootView;
    private WebView webView1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Records HomeFragment as the back-press target for this screen.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        // The edit and search icons belong to other screens, so they are hidden here.
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.about_us));
        MainActivity.sTvHeader.setSelected(true);

        webView1 = rootView.findViewById(R.id.webView1);
        // Scroll flags of 0 keep the toolbar fixed while the page scrolls.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        Session.setToolbarOnTop();
        MainActivity.sToolbar.setLayoutParams(params);
        // Without this client, tapped links would leave the app.
        webView1.setWebViewClient(new AboutUsFragment.WebViewClient());
        // The page path is appended to Constants.WEB_URL.
        webView1.loadUrl(Constants.WEB_URL + "AboutUs");
        // onPageFinished is the only place that dismisses it.
        AsyncProgressDialog.show(getActivity());
        return rootView;
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Adds nothing to the default behaviour.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps every link inside this WebView instead of handing it to another app.
            view.loadUrl(url);
            // Setting the view visible here and again in onPageFinished means it shows even if it
            // started out hidden.
            webView1.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AsyncProgressDialog.dismiss();
            // Every finished page, the first one included, closes the dialog and shows the view.
            webView1.setVisibility(View.VISIBLE);
        }
    }
}
