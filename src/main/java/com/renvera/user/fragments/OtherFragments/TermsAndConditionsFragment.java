/*
 * Shows the terms and conditions page in a WebView inside the main activity. onCreateView sets the
 * title, pins the toolbar and starts loading Constants.WEB_URL plus TermsAndConditions. A progress
 * dialog stays up until the inner client reports that the page has finished, and links tapped
 * inside the page load in the same WebView.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

public class TermsAndConditionsFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    View rootView;
    private WebView webView1;
    private TextView mTxtAboutUs;
    private TextView mTxtAboutTitle;
    private ApiService mApiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Back press from here returns to HomeFragment, and the edit-profile and search icons of
        // the shared toolbar are hidden.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.TERMS_AND_CONDITIONS));
        MainActivity.sTvHeader.setSelected(true);

        webView1 = rootView.findViewById(R.id.webView1);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // Zero scroll flags keep the shared toolbar fixed while this page is shown.
        params.setScrollFlags(0);
        Session.setToolbarOnTop();
        MainActivity.sToolbar.setLayoutParams(params);
        webView1.setWebViewClient(new TermsAndConditionsFragment.WebViewClient());
        // loadUrl returns before the page loads, so showing the dialog after it still covers the
        // load; onPageFinished dismisses it.
        webView1.loadUrl(Constants.WEB_URL + "TermsAndConditions");
        AsyncProgressDialog.show(getActivity());
        webView1.setWebViewClient(new TermsAndConditionsFragment.WebViewClient());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Has the same name as the platform class it extends, so the superclass is written fully
     * qualified.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads every requested link in this same WebView and returns true, so the system does not
         * open it anywhere else.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            webView1.setVisibility(View.VISIBLE);
            return true;
        }

        /**
         * Runs for the first page and for each link followed, so each load ends by dismissing the
         * progress dialog and making the WebView visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AsyncProgressDialog.dismiss();
            webView1.setVisibility(View.VISIBLE);
        }
    }

}
