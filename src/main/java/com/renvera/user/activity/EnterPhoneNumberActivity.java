/*
 * Collects a phone number, starts Firebase phone verification for it, and sends the user onward
 * once the number is confirmed. onCreate binds the views, builds the verification callbacks and
 * requests vendor details under the "currency" tag. The submit button checks the number and calls
 * verifyPhoneNumber. If Firebase sends a code, control moves to EnterOtpActivity; if it verifies
 * the number automatically, a dialog asks for confirmation and getVerificationDataApi then posts
 * the number under "autovarified". Every Retrofit reply returns through setApiPostResponse, which
 * picks its handler by request tag, while locationChangeCallBack fills the static mCurrentLocation
 * that requests read.
 */
package com.renvera.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.CallBackLocationChange;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.VendorDetailModel.VendorDetailResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responseVerificationOtp.VarificationResponse;
import com.renvera.user.models.vendorListResponse.VendorResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.FusedCurrentLocation;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.renvera.user.utils.ValidateClass;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * Acts as its own Retrofit listener, submit click listener and location callback, so all network
 * replies and location updates arrive on this instance.
 */
public class EnterPhoneNumberActivity extends AppCompatActivity implements RetrofitPostDataListener, View.OnClickListener, CallBackLocationChange {
    @BindView(R.id.edt_mobile_number)
    EditText edtMobileNumber;
    @BindView(R.id.img_tick)
    ImageView imgTick;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Static, so a location delivered to any instance is shared; it stays null until
     * locationChangeCallBack receives a non-null fix, and until then requests send 0.00
     * coordinates.
     */
    public static Location mCurrentLocation;
    private Session mSession;
    private ApiService mApiService;
    private VarificationResponse mVarificationOtpResponseData;
    /**
     * Created once in onCreate and handed to every verifyPhoneNumber call, so each verification
     * reports back to these three handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private VendorResponse vendorResponse;
    /**
     * Request code matched in onActivityResult to start a location lookup when the settings screen
     * returns RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Returns false at the first permission not granted; below API 23, or with a null context or
     * null permission array, the loop is skipped and the result is true, as it also is for an
     * empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to EasyPermissions with this activity as the receiver, so its
        // permission callbacks fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);
        Session.setRetrofit(this);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Each handler dismisses the progress dialog that onClick shows once verification starts.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Automatic verification skips the OTP screen: the dialog's confirm action goes
                // straight to getVerificationDataApi.
                openDialog();
                AsyncProgressDialog.dismiss();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                AsyncProgressDialog.dismiss();
                Alerts.showCustomAlert(EnterPhoneNumberActivity.this, getResources().getString(R.string.phone_not_valid), getResources().getColor(R.color.red));
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                AsyncProgressDialog.dismiss();
                // Passes the verification id, the number as typed without the default_code prefix,
                // and the current location (possibly null) to EnterOtpActivity, then closes this
                // screen.
                startActivity(new Intent(EnterPhoneNumberActivity.this, EnterOtpActivity.class)
                        .putExtra("Varification", verificationId)
                        .putExtra("PhoneNO", edtMobileNumber.getText().toString())
                        .putExtra("Location", mCurrentLocation));
                finish();
            }
        };
        // Runs before getVendorCurrency, which reads Constants.VENDOR_ID from the session
        // preferences.
        if (Constants.isWhiteLabel) {
            Utils utils = new Utils();
            utils.setVendorIdForWhiteLabel(this);
        }

        getVendorCurrency();
        // All three hooks apply the same checkPhoneNumber test to the trimmed text;
        // afterTextChanged runs last, on the edited text, and so sets the tick's final visibility.
        edtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (ValidateClass.checkPhoneNumber(charSequence.toString().trim())) {
                    imgTick.setVisibility(View.VISIBLE);
                } else {
                    imgTick.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (ValidateClass.checkPhoneNumber(charSequence.toString().trim())) {
                    imgTick.setVisibility(View.VISIBLE);
                } else {
                    imgTick.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ValidateClass.checkPhoneNumber(editable.toString().trim())) {
                    imgTick.setVisibility(View.VISIBLE);
                } else {
                    imgTick.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Posts the stored vendor id, 0 when none is saved, converted to a string; the reply is
     * handled under the "currency" tag in setApiPostResponse. When offline it only shows the
     * no-internet dialog.
     */
    private void getVendorCurrency() {
        if (Connectivity.isConnected(this)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            RetrofitPostCallBack.callRetrofit(mApiService.vendorDetails(jsonObject), "currency", this);
        } else AsyncProgressDialog.noInternetDialog(this);
    }

    /**
     * Builds a translucent, untitled dialog with the screen behind it dimmed to 0.7; the back
     * button closes it but touches outside do not. Any exception while building is printed, and no
     * dialog appears.
     */
    private void openDialog() {
        try {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_auto_varified);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textView = dialog.findViewById(R.id.textMessage);
            textView.setText(getResources().getString(R.string.txt_number_varified));
            TextView tv_no = dialog.findViewById(R.id.tv_yes);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the number without the default_code prefix, the same text that the
                    // code path sends to EnterOtpActivity.
                    getVerificationDataApi(edtMobileNumber.getText().toString());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound both by ButterKnife and as View.OnClickListener; the id check stops any other view
     * routed here from starting verification.
     */
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The empty test trims the text but the validity test uses it raw, so leading or
            // trailing spaces reach checkPhoneNumber.
            if (edtMobileNumber.getText().toString().trim().isEmpty()) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.txt_enter_phone_no), getResources().getColor(R.color.red));
            } else if (!ValidateClass.checkPhoneNumber(edtMobileNumber.getText().toString())) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.txt_enter_valid_no), getResources().getColor(R.color.red));
            } else {
                // The number sent to Firebase is the default_code resource followed by the typed
                // digits; the progress dialog stays up until one of mCallbacks dismisses it.
                startPhoneNumberVerification(getResources().getString(R.string.default_code) + edtMobileNumber.getText().toString());
                AsyncProgressDialog.show(this);
            }
        }
    }

    private void startPhoneNumberVerification(String phoneNumber) {
        // Uses a 60-second timeout and ties the callbacks to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, EnterPhoneNumberActivity.this, mCallbacks);
    }

    private void getVerificationDataApi(String mobileNumber) {
        // Sets up Retrofit and the session again before building the request body.
        Session.setRetrofit(EnterPhoneNumberActivity.this);
        mSession = new Session(this);
        JsonObject jsonObject = new JsonObject();
        // Without a known location the request still carries coordinates, sent as 0.00 each.
        if (mCurrentLocation != null) {
            jsonObject.addProperty(Constants.LAT, mCurrentLocation.getLatitude());
            jsonObject.addProperty(Constants.LNG, mCurrentLocation.getLongitude());
        } else {
            jsonObject.addProperty(Constants.LAT, 0.00);
            jsonObject.addProperty(Constants.LNG, 0.00);
        }
        jsonObject.addProperty(Constants.USER_TYPE, getResources().getString(R.string.txt_customer));
        jsonObject.addProperty(Constants.MOBILE_NO, mobileNumber);
        // The device id comes from the stored "RefreshedToken" preference, or an empty string when
        // none is saved.
        jsonObject.addProperty(Constants.DEVICE_ID, mSession.getPrefrencesRefreshToken("RefreshedToken", "").toString());

        if (Connectivity.isConnected(EnterPhoneNumberActivity.this)) {
            AsyncProgressDialog.show(this);
            // The reply arrives in setApiPostResponse under "autovarified" and goes to
            // setCustomerData, which dismisses this progress dialog.
            RetrofitPostCallBack.callRetrofit(mApiService.getVarifcationData(jsonObject), "autovarified", EnterPhoneNumberActivity.this);
        } else AsyncProgressDialog.noInternetDialog(EnterPhoneNumberActivity.this);
    }

    /**
     * Dispatches on the request tag, compared ignoring case; unknown tags are ignored, and the
     * method always returns null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> tResponse, String mRequestTag) {
        if (mRequestTag.equalsIgnoreCase("autovarified")) {
            mVarificationOtpResponseData = (VarificationResponse) tResponse.body();
            setCustomerData(mVarificationOtpResponseData);
        } else if (mRequestTag.equalsIgnoreCase("currency")) {
            VendorDetailResponse mVendorDetailsResponse = (VendorDetailResponse) tResponse.body();
            AsyncProgressDialog.dismiss();
            // A success code of 1 stores the currency and the prepaid flag in the session. Code 0
            // with message code 1053 shows the session_expired text and calls Utils.invalidUser.
            // Any other reply shows the server's message in a red alert.
            if (mVendorDetailsResponse.getSuccessCode() == 1) {
                mSession.setPrefrences("CurrencyCode", mVendorDetailsResponse.getVendorInfo().getCurrency());
                mSession.setPrefrences("is_prepaid", mVendorDetailsResponse.getVendorInfo().isPrepaid());
            } else if (mVendorDetailsResponse.getSuccessCode() == 0 && mVendorDetailsResponse.getMessageCode() == 1053) {
                Toast.makeText(EnterPhoneNumberActivity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(EnterPhoneNumberActivity.this, mSession);
            } else {
                Alerts.showCustomAlert(EnterPhoneNumberActivity.this, mVendorDetailsResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (mRequestTag.equalsIgnoreCase("Vendorlist")) {
            // A non-empty vendor list is turned into JSON with Gson and passed to VendorActivity
            // under Constants.VENDOR; otherwise the login flag is cleared and a toast is shown.
            vendorResponse = (VendorResponse) tResponse.body();
            if (vendorResponse != null && vendorResponse.getVendorResults().size() > 0) {
                Session.hideKeyboard(this);
                Intent mar = new Intent(EnterPhoneNumberActivity.this, VendorActivity.class);
                Gson gson = new Gson();
                mar.putExtra(Constants.VENDOR, gson.toJson(vendorResponse.getVendorResults()));
                startActivity(mar);
            } else {
                mSession.setPrefrences("isLogin", false);
                Toast.makeText(this, getResources().getString(R.string.txt_unable_login), Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here and in onDestroy keeps the shared progress dialog from outliving this
        // screen.
        AsyncProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        AsyncProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Only message code 200 counts as success; any other code just shows the server text in a
     * toast and leaves the user on this screen.
     */
    private void setCustomerData(VarificationResponse varificationOtpResponse) {
        AsyncProgressDialog.dismiss();
        if (varificationOtpResponse.getMessageCode() == 200) {
            List<CustomerInfoResponse> responseList = varificationOtpResponse.getCustomerInfo();
            Gson gson = new Gson();
            // The whole customer list is saved as JSON under "CustomInfoList", and the login flag
            // is set before the next screen is chosen.
            String data = gson.toJson(responseList);
            mSession.setPrefrences("CustomInfoList", data);
            mSession.setPrefrences("isLogin", true);
            // The first customer entry decides the route. A non-empty name marks an existing user,
            // who goes to VendorActivity, or to MainActivity after the white-label vendor id is
            // set, and this screen finishes.
            if (responseList.get(0).getName() != null && !responseList.get(0).getName().isEmpty()) {
                mSession.setPrefrences("new_user", false);
                if (!Constants.isWhiteLabel) {
                    Session.hideKeyboard(EnterPhoneNumberActivity.this);
                    startActivity(new Intent(EnterPhoneNumberActivity.this, VendorActivity.class));
                    finish();
                } else {
                    Utils utils = new Utils();
                    utils.setVendorIdForWhiteLabel(this);
                    Intent intent = new Intent(EnterPhoneNumberActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                // A missing or empty name opens NewUserProfileActivity and sets new_user; this
                // activity is not finished, so it stays on the back stack.
                startActivity(new Intent(EnterPhoneNumberActivity.this, NewUserProfileActivity.class));
                mSession.setPrefrences("new_user", true);
            }
        } else {
            Toast.makeText(EnterPhoneNumberActivity.this, "" + varificationOtpResponse.getMessageText(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getVendorResponse(List<CustomerInfoResponse> response) {
        if (Connectivity.isConnected(this)) {
            RetrofitPostCallBack.callRetrofit(mApiService.getVendorList("https://api.vendor-host.example/customerApiv2/vendorColection?user_id=" + response.get(0).getId()), "Vendorlist", EnterPhoneNumberActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void locationChangeCallBack(Location currentLocation) {
        try {
            AsyncProgressDialog.dismiss();
            if (currentLocation != null) {
                AsyncProgressDialog.dismiss();
                mCurrentLocation = currentLocation;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the settings screen returns OK, a progress dialog is shown and FusedCurrentLocation
        // is constructed with this activity as both its context and its CallBackLocationChange,
        // whose locationChangeCallBack dismisses the dialog.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                AsyncProgressDialog.show(this);
                FusedCurrentLocation fusedCurrentLocation = new FusedCurrentLocation(this, this);
            }
        }
    }
}
