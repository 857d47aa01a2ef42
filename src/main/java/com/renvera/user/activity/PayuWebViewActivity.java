/*
 * Opens a payment page in a WebView for an amount passed in the launching intent, and closes
 * itself once the page reaches a known result address. onCreate reads the stored customer list and
 * vendor id from Session, builds a query string from the first customer, and loads it. The
 * WebViewClient installed afterwards drives a progress dialog on each page load and watches the
 * URLs of finished pages. The shared AsyncProgressDialog is shown in onPageStarted and dismissed
 * in onPageFinished, and again in onDestroy, so it is closed when the activity goes away.
 */
package com.renvera.user.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;

import java.lang.reflect.Type;
import java.util.List;

public class PayuWebViewActivity extends AppCompatActivity {

    @BindView(R.id.wv_payu)
    WebView wvPayu;
    //Session
    private Session mSession;
    private String mAmount;
    private List<CustomerInfoResponse> customerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payu_web_view);
        ButterKnife.bind(this);
        //Session
        mSession = new Session(PayuWebViewActivity.this);
        // Appended to the query unencoded, unlike the name, email and phone values, which pass
        // through Uri.encode.
        mAmount = getIntent().getStringExtra("amount");
        // Enables DOM storage.
        wvPayu.getSettings().setDomStorageEnabled(true);
        // Enable JavaScript in a WebView.
        wvPayu.getSettings().setJavaScriptEnabled(true);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // The session holds the customer list as JSON, and only its first entry is used below, so
        // the stored list must be present and hold at least one customer.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        String vendorId = new Session(PayuWebViewActivity.this).getPrefrences(Constants.VENDOR_ID, 0).toString();
        // When the stored email is null or empty, the email parameter is built from the encoded
        // name followed by a fixed domain, so the query always carries some email value.
        if (customerList.get(0).getEmailId() != null && !customerList.get(0).getEmailId().equals(""))
            wvPayu.loadUrl("https://app.shopserver.example/customerApiv2/payumoney?id=" + customerList.get(0).getId().toString() + "&amount=" + mAmount + "&firstname=" + Uri.encode(customerList.get(0).getName()) + "&email=" + Uri.encode(customerList.get(0).getEmailId()) + "&phone=" + Uri.encode(customerList.get(0).getPhoneNo()) + "&vendor_id=" + vendorId + "&productinfo=vsdsa");
        else
            wvPayu.loadUrl("https://app.shopserver.example/customerApiv2/payumoney?id=" + customerList.get(0).getId().toString() + "&amount=" + mAmount + "&firstname=" + Uri.encode(customerList.get(0).getName()) + "&email=" + Uri.encode(customerList.get(0).getName()) + "@mailinator.com&phone=" + Uri.encode(customerList.get(0).getPhoneNo()) + "&vendor_id=" + vendorId + "&productinfo=vsdsa");

        wvPayu.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AsyncProgressDialog.show(PayuWebViewActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed on every finished page, and the URL test comes after it,
                // so a result page also clears the dialog before the toast and finish.
                super.onPageFinished(view, url);
                AsyncProgressDialog.dismiss();
                // Matching is whole-string and case-insensitive, so a result address carrying a
                // query string or a trailing slash does not match and the activity stays open.
                if (url.equalsIgnoreCase("https://app.shopserver.example/customer-api/success")) {
                    Toast.makeText(PayuWebViewActivity.this, getResources().getString(R.string.txt_money_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (url.equalsIgnoreCase("https://app.shopserver.example/customer-api/failure")) {
                    Toast.makeText(PayuWebViewActivity.this, getResources().getString(R.string.txt_money_failure), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default keeps every navigation inside this WebView, which is what
                // lets onPageFinished see the result pages.
                return super.shouldOverrideUrlLoading(view, url);

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here too because a page may still be loading when the activity is destroyed,
        // which would leave the dialog shown.
        AsyncProgressDialog.dismiss();
        super.onDestroy();
    }
}
