/*
 * Shows the installed version name and posts a "versions" request as soon as the screen is
 * created. The reply's message text goes into the version info field, or it leads to a logout or
 * an alert as on the other screens. Each link passes its fragment, tag and title to Session
 * through openInMain and then finishes. The listener is registered through Session.setRetrofit
 * before the request goes out, because getVersions sends it at once.
 */
package com.renvera.user.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.OtherFragments.CancellationFragment;
import com.renvera.user.fragments.OtherFragments.DisclaimerFragment;
import com.renvera.user.fragments.OtherFragments.GalleryFragment;
import com.renvera.user.fragments.OtherFragments.PrivacyPolicyFragment;
import com.renvera.user.fragments.OtherFragments.ReferFriendFragment;
import com.renvera.user.fragments.OtherFragments.TermsAndConditionsFragment;
import com.renvera.user.models.AppversionResponse.AppVersionResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import retrofit2.Response;

/**
 * The app's name and version, the backend's answer to "versions", and links to the static pages,
 * the gallery and refer-a-friend. A link opens its screen in MainActivity, below this one, and
 * closes this screen.
 */
public class AppInfoActivity extends AppCompatActivity implements RetrofitPostDataListener, View.OnClickListener {

    private TextView txtAppVersion;
    private TextView txtVersionInfo;
    private ApiService mApiService;
    private Session mSession;
    /**
     * Sent with the request and compared in setApiPostResponse, so replies to other calls are
     * ignored here.
     */
    private String mApiIdentify = "versions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        txtAppVersion = findViewById(R.id.txt_app_version);
        txtVersionInfo = findViewById(R.id.txt_version_info);
        // Back simply finishes; no listener has to be handed back.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.txt_terms_conditions).setOnClickListener(this);
        findViewById(R.id.txt_privacy_policy).setOnClickListener(this);
        findViewById(R.id.txt_disclaimer).setOnClickListener(this);
        findViewById(R.id.txt_cancellation).setOnClickListener(this);
        findViewById(R.id.txt_gallery).setOnClickListener(this);
        findViewById(R.id.txt_refer_friend).setOnClickListener(this);
        // Reads this package's own versionName; if the lookup fails, the layout's default text
        // stays.
        try {
            txtAppVersion.setText(getString(R.string.lbl_app_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Must come before getVersions, which posts straight away from onCreate.
        Session.setRetrofit(this);
        getVersions();
    }

    private void getVersions() {
        JsonObject jsonObject = new JsonObject();
        // The user id and token come from the first stored customer entry, which must exist.
        jsonObject.addProperty(Constants.USER_ID, Utils.getCustomerList(this).get(0).getId());
        jsonObject.addProperty(Constants.TOKEN, Utils.getCustomerList(this).get(0).getToken());
        // The vendor id comes from preferences, with 0 as the default, and is sent as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // When offline, only the no-internet dialog appears and the version info keeps its layout
        // text.
        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getVersionResponse(jsonObject), mApiIdentify, this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String identify) {
        // Dismissed first, so the progress dialog from getVersions closes whatever the reply is.
        AsyncProgressDialog.dismiss();
        if (mApiIdentify.equalsIgnoreCase(identify)) {
            AppVersionResponse versionResponse = (AppVersionResponse) response.body();
            if (versionResponse.getSuccessCode() == 1) {
                // On success, the server's message text itself is shown as the version
                // information.
                txtVersionInfo.setText(versionResponse.getMessageText());
            } else if (versionResponse.getSuccessCode() == 0 && versionResponse.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                Alerts.showCustomAlert(this, versionResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        // Always null; nothing is handed back.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_terms_conditions:
                // Terms, privacy and cancellation take their titles from string resources, while
                // disclaimer, gallery and refer-a-friend take theirs from Constants.
                openInMain(new TermsAndConditionsFragment(), "TermsAndConditionsFragment", getString(R.string.TERMS_AND_CONDITIONS));
                break;
            case R.id.txt_privacy_policy:
                openInMain(new PrivacyPolicyFragment(), "PrivacyPolicyFragment", getString(R.string.PRIVACY_POLICY));
                break;
            case R.id.txt_disclaimer:
                openInMain(new DisclaimerFragment(), "Disclaimer", Constants.DISCLAIMER);
                break;
            case R.id.txt_cancellation:
                openInMain(new CancellationFragment(), "CancellationFragment", getString(R.string.CANCELLATION));
                break;
            case R.id.txt_gallery:
                openInMain(new GalleryFragment(), "GalleryFragment", Constants.Gallery);
                break;
            case R.id.txt_refer_friend:
                openInMain(new ReferFriendFragment(), "ReferFriendFragment", Constants.REFER_FRIEND);
                break;
        }
    }

    /**
     * MainActivity, still open below this screen, shows the fragment once this screen closes.
     */
    private void openInMain(Fragment fragment, String tag, String title) {
        // The fragment is queued in Session and this screen closes, so MainActivity is in front
        // when it is shown.
        Session.setFragmentTransaction(fragment, tag, title, 0);
        finish();
    }
}
