/*
 * Displays the cancellation web page, Constants.WEB_URL plus "Cancellation", in a WebView placed
 * on the about-us layout. onCreateView configures the shared activity toolbar, starts the page
 * load and shows a progress dialog. The nested client keeps followed links inside the WebView and
 * dismisses the dialog once a page finishes loading. Back press is routed to HomeFragment.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class CancellationFragment extends Fragment {


 @BindView(R.id.progressBar)
 ProgressBar progressBar;
 private WebView webView1;
 View rootView;
 private TextView mTxtAboutUs,mTxtAboutTitle;
 private ApiService mApiService;
 Unbinder unbinder;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  // Inflate the layout for this fragment
  rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
  // The returned Unbinder is kept so onDestroyView can release the bound progressBar.
  unbinder = ButterKnife.bind(this, rootView);
  mApiService = RestClient.getClient().create(ApiService.class);
  Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home),0);
  MainActivity.sIvEditProfile.setVisibility(View.GONE);
  MainActivity.sIvSearch.setVisibility(View.GONE);
  MainActivity.sFlBasket.setVisibility(View.GONE);
  Utils.setTitle(getActivity(), false, getResources().getString(R.string.CANCELLATION));
  MainActivity.sTvHeader.setSelected(true);
  webView1 = rootView.findViewById(R.id.webView1);

  AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) MainActivity.sToolbar
          .getLayoutParams();
  // Clearing every scroll flag keeps the toolbar fixed instead of letting it scroll off with the
  // content.
  layoutParams.setScrollFlags(0);
  Session.setToolbarOnTop();
  MainActivity.sToolbar.setLayoutParams(layoutParams);
  // Within this fragment, WebViewClient refers to the nested subclass below, not to the
  // android.webkit class.
  webView1.setWebViewClient(new WebViewClient());
  webView1.loadUrl(Constants.WEB_URL+"Cancellation");

  // The dialog is shown after the load starts; the page callbacks arrive later on the main thread,
  // so onPageFinished can dismiss it.
  AsyncProgressDialog.show(getActivity());
  webView1.setWebViewClient(new WebViewClient());
  return  rootView;
 }
 @Override
 public void onDestroyView() {
  super.onDestroyView();
  unbinder.unbind();
 }

 public class WebViewClient extends android.webkit.WebViewClient {
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
   super.onPageStarted(view, url, favicon);

  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

   // Loading the URL here and returning true keeps each followed link in this WebView rather than
   // handing it to another app.
   view.loadUrl(url);
   webView1.setVisibility(View.VISIBLE);
   return true;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
   super.onPageFinished(view, url);
   AsyncProgressDialog.dismiss();
   webView1.setVisibility(View.VISIBLE);
  }
 }

}
