/*
 * Shows the disclaimer page in a WebView. The address is Constants.WEB_URL followed by
 * "Disclaimer", loaded in a layout shared with the about-us screen. A blocking progress dialog
 * opens once the load is requested, and the inner WebViewClient closes it when a page finishes.
 * The same client keeps any followed link inside the same WebView. Back returns to HomeFragment.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

public class DisclaimerFragment extends Fragment {
  View rootView;
  Unbinder unbinder;
  private WebView webView1;
  /**
   * Bound by ButterKnife in onCreateView and released in onDestroyView.
   */
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
    MainActivity.sIvEditProfile.setVisibility(View.GONE);
      MainActivity.sIvSearch.setVisibility(View.GONE);
    Utils.setTitle(getActivity(), false,  getResources().getString(R.string.DISCLAIMER));
      // Marks the header as selected, which lets a marquee-style TextView scroll a long title.
      MainActivity.sTvHeader   .setSelected(true);
    webView1 = rootView.findViewById(R.id.webView1);
      AppBarLayout.LayoutParams params =
              (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
      params.setScrollFlags(0);
      Session.setToolbarOnTop();
      MainActivity.sToolbar.setLayoutParams(params);

      // Force links and redirects to open in the WebView instead of in a browser
    webView1.setWebViewClient(new WebViewClient());
    // The page name is appended directly to the base URL, so WEB_URL must already end with the
    // needed separator.
    String url=Constants.WEB_URL+"Disclaimer";
    // Load the initial URL
    webView1.loadUrl(url);
    // loadUrl only starts the load, so this dialog closes later, in onPageFinished.
    AsyncProgressDialog.show(getActivity());
    webView1.setWebViewClient(new WebViewClient());
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
  /**
   * An inner class, so it can reach webView1 of the enclosing fragment.
   */
  public class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);


    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
      webview.loadUrl(url);
      webView1.setVisibility(View.VISIBLE);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Closes the dialog opened in onCreateView. A redirect or a followed link can finish more
      // pages later, each calling dismiss again.
      AsyncProgressDialog.dismiss();
      webView1.setVisibility(View.VISIBLE);
    }
  }
}
