/*
 * Lets the user enter or receive the six-digit SMS code, checks it with Firebase phone auth, then
 * posts the verified number to the backend and routes to the next screen. onCreate reads the
 * verification id and number from the intent and starts a 60-second countdown. Submit or
 * updateList runs submitOTP, then verifyPhoneNumberWithCode, signInWithPhoneAuthCredential and
 * getVerificationDataApi, and the reply lands in setApiPostResponse and setCustomerData. Resend
 * runs verifyPhoneNumber with mCallbacks, which replaces mVarificationCode and restarts the
 * countdown. The static sInst, set in onStart, lets outside code reach updateList through
 * instance().
 */
package com.renvera.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responseVerificationOtp.VarificationResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class EnterOtpActivity extends AppCompatActivity implements View.OnClickListener, RetrofitPostDataListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so every view field is null before that call.
     */
    @BindView(R.id.pin_first_edittext)
    EditText pinFirstEdittext;
    @BindView(R.id.txt_resend_otp)
    TextView txtResendOtp;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txt_count_time)
    TextView txtCountTime;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;

    /**
     * Written only by updateList and not read anywhere in this class.
     */
    public String mOtp;
    public Session mSession;
    private FirebaseAuth mAuth;
    /**
     * mVarificationCode is the Firebase verification id that getCredential pairs with the typed
     * code; onCodeSent replaces it after a resend. mPhoneNo is stored without the default_code
     * prefix, which the resend path adds back.
     */
    private String mPhoneNo, mVarificationCode;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private ApiService mApiService;
    /**
     * Becomes true once beforeTextChanged empties the one-character buffer, and after that
     * onTextChanged never appends again.
     */
    private boolean isFirstTime = false;
    /**
     * Holds the most recently started instance; nothing in this class clears it.
     */
    private static EnterOtpActivity sInst;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_first);

        ButterKnife.bind(this);

        Session.setRetrofit(this);

        // Used only by the resend path, because the first code is sent before this screen opens
        // and its id comes from the intent.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // On auto-verification a confirmation dialog appears, and its button calls the
                // backend with mPhoneNo directly, without a Firebase sign-in.
                openDialog();
                AsyncProgressDialog.dismiss();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                AsyncProgressDialog.dismiss();
            }

            @Override
            public void onCodeSent(String status, PhoneAuthProvider.ForceResendingToken token) {
                // A resend yields a new verification id, so codes from the earlier SMS no longer
                // match.
                mVarificationCode = status;
                showTimer();
                AsyncProgressDialog.dismiss();
            }
        };

        // Must run after bind because initUi touches the bound views.
        initUi();

        mApiService = RestClient.getClient().create(ApiService.class);

        // Starts at once, on the assumption that the code was sent just before this screen opened.
        showTimer();

        Intent mIntent = getIntent();
        mVarificationCode = mIntent.getStringExtra("Varification");
        mPhoneNo = mIntent.getStringExtra("PhoneNO");

        mSession = new Session(this);
        mAuth = FirebaseAuth.getInstance();
    }

    private void openDialog() {
        try {
            final Dialog MyDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            MyDialog.setContentView(R.layout.dialog_auto_varified);
            WindowManager.LayoutParams lp = MyDialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            MyDialog.getWindow().setAttributes(lp);
            MyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            MyDialog.setCancelable(true);
            // Back can close the dialog, but a touch outside it cannot.
            MyDialog.setCanceledOnTouchOutside(false);
            TextView textMessage = MyDialog.findViewById(R.id.textMessage);
            textMessage.setText(getResources().getString(R.string.txt_number_varified));
            TextView tv_yes = MyDialog.findViewById(R.id.tv_yes);

            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the stored number without the country prefix, the same form that
                    // signInWithPhoneAuthCredential produces.
                    getVerificationDataApi(mPhoneNo);
                    MyDialog.dismiss();
                }
            });
            MyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTimer() {
        llTimer.setVisibility(View.VISIBLE);
        txtResendOtp.setVisibility(View.GONE);
        // Runs 60000 ms and ticks every 1000 ms; the resend link stays hidden until onFinish.
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45999 ms shows as 45 followed by the txt_sec
                // suffix.
                txtCountTime.setText(millisUntilFinished / 1000 + getResources().getString(R.string.txt_sec));
            }

            @Override
            public void onFinish() {
                txtResendOtp.setVisibility(View.VISIBLE);
                llTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Returns null until some instance has reached onStart.
     */
    public static EnterOtpActivity instance() {
        return sInst;
    }

    @Override
    public void onStart() {
        super.onStart();
        sInst = this;
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            String PhoneNo = task.getResult().getUser().getPhoneNumber();
                            // Firebase returns the number with its country prefix, and removing
                            // default_code gives the backend the same form as mPhoneNo.
                            PhoneNo = PhoneNo.replace(getResources().getString(R.string.default_code), "");
                            getVerificationDataApi(PhoneNo);

                        } else {
                            AsyncProgressDialog.dismiss();
                            // A wrong code shows the invalid-code alert; other errors show their
                            // message, and an error with no message shows nothing beyond the
                            // dismissed dialog.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Alerts.showCustomAlert(EnterOtpActivity.this, getResources().getString(R.string.txt_invalid_code), getResources().getColor(R.color.red));
                            } else if (task.getException() != null && task.getException().getMessage() != null) {
                                Alerts.showCustomAlert(EnterOtpActivity.this, task.getException().getMessage(), getResources().getColor(R.color.red));
                            }
                        }
                    }
                });
    }

    private void verifyPhoneNumberWithCode(String verificationCode, String code) {
        try {
            // Exceptions while building the credential are caught and printed, so in that case no
            // sign-in is attempted.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUi() {
        // Keeps the keyboard up and scrolls to the bottom once the field takes focus, so the field
        // and button stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (pinFirstEdittext.requestFocus()) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
        // One-character buffer that records only the first character typed, guarded by
        // isFirstTime.
        final StringBuilder otp = new StringBuilder();
        pinFirstEdittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Six characters reveal the submit button and hide the countdown; a shorter text
                // leaves both as they are.
                if (s.length() == 6) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    llTimer.setVisibility(View.GONE);
                } else if (otp.length() == 0) {
                    pinFirstEdittext.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // On the edit after the first character, the buffer is emptied and isFirstTime
                // latches, so the buffer never fills again.
                if (otp.length() == 1) {
                    otp.deleteCharAt(0);
                    isFirstTime = true;
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appends only when the buffer is empty, the field holds exactly one character and
                // isFirstTime is still false.
                if (otp.length() == 0 && pinFirstEdittext.length() == 1 && !isFirstTime) {
                    otp.append(s);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.txt_resend_otp})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitOTP();
                break;
            case R.id.txt_resend_otp:
                // Resend needs a non-empty stored number and puts default_code in front of it; the
                // progress dialog is dismissed by mCallbacks.
                if (mPhoneNo != null && !mPhoneNo.equals("")) {
                    startPhoneNumberVerification(getResources().getString(R.string.default_code) + mPhoneNo);
                    AsyncProgressDialog.show(this);
                }
                break;
        }
    }

    private void submitOTP() {
        String verificationCode = pinFirstEdittext.getText().toString().trim();
        // Empty input is ignored without feedback; length is not checked, so a code shorter than
        // six digits is still sent.
        if (TextUtils.isEmpty(verificationCode)) {
            return;
        }
        verifyPhoneNumberWithCode(mVarificationCode, verificationCode);
        AsyncProgressDialog.show(this);
    }

    private void startPhoneNumberVerification(final String phoneNo) {
        // The 60-second timeout matches the countdown, and passing this activity ties the
        // callbacks to it.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNo,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks);

    }

    private void getVerificationDataApi(String mobileNo) {

        JsonObject mParameters = new JsonObject();
        // Location comes from a static field on EnterPhoneNumberActivity; when it is null, 0.0 and
        // 0.0 are sent instead.
        if (EnterPhoneNumberActivity.mCurrentLocation != null) {
            mParameters.addProperty(Constants.LAT, EnterPhoneNumberActivity.mCurrentLocation.getLatitude());
            mParameters.addProperty(Constants.LNG, EnterPhoneNumberActivity.mCurrentLocation.getLongitude());
        } else {
            mParameters.addProperty(Constants.LAT, 0.0);
            mParameters.addProperty(Constants.LNG, 0.0);
        }
        mParameters.addProperty(Constants.USER_TYPE, getResources().getString(R.string.txt_customer));
        mParameters.addProperty(Constants.MOBILE_NO, mobileNo);
        // The device id is the stored refresh token, with an empty string as the default.
        mParameters.addProperty(Constants.DEVICE_ID, mSession.getPrefrencesRefreshToken("RefreshedToken", "").toString());

        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            // HomeFragment.mApiIdentify is passed as the API tag, and the reply comes back through
            // setApiPostResponse.
            RetrofitPostCallBack.callRetrofit(mApiService.getVarifcationData(mParameters), HomeFragment.mApiIdentify, this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    /**
     * Called from outside through instance(): fills the field, hides the button and submits at
     * once.
     */
    public void updateList(String otp) {
        mOtp = otp;
        String otpFirst = otp;
        pinFirstEdittext.setText(otpFirst);
        btnSubmit.setVisibility(View.GONE);
        submitOTP();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> responseObj, String mApi) {
        // Casts the body to VarificationResponse whatever mApi says, and always returns null.
        if (responseObj != null) {
            VarificationResponse response = (VarificationResponse) responseObj.body();
            setCustomerData(response);
        }
        return null;
    }

    private void setCustomerData(VarificationResponse response) {
        AsyncProgressDialog.dismiss();
        // A 200 code stores the whole customer list as JSON under CustomInfoList, then decides the
        // next screen from the first entry only.
        if (response.getMessageCode() == 200) {
            List<CustomerInfoResponse> mList = response.getCustomerInfo();
            Gson gson = new Gson();
            String json = gson.toJson(mList);
            mSession.setPrefrences("CustomInfoList", json);
            // A named customer counts as an existing user: new_user becomes false and the next
            // screen depends on Constants.isWhiteLabel.
            if (mList.get(0).getName() != null && !mList.get(0).getName().isEmpty()) {
                mSession.setPrefrences("new_user", false);
                if (!Constants.isWhiteLabel) {
                    Session.hideKeyboard(EnterOtpActivity.this);
                    startActivity(new Intent(this, VendorActivity.class));
                    finish();
                } else {
                    Utils utils = new Utils();
                    utils.setVendorIdForWhiteLabel(EnterOtpActivity.this);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }

            } else {
                // Without a name, the profile screen opens but this activity is not finished, so
                // Back returns here.
                startActivity(new Intent(this, NewUserProfileActivity.class));
                mSession.setPrefrences("new_user", true);
            }
        } else {
            // Any other message code shows the server text as a red alert.
            Alerts.showCustomAlert(this, response.getMessageText().toString(), getResources().getColor(R.color.red));
        }
    }
}
