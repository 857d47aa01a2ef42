// Stand-in for Firebase Auth's phone sign-in (PhoneAuthProvider): makes a verification id and a random
// 6-digit code for the number, "sends" the code by writing it to android.util.Log (tag "PhoneAuthProvider")
// and calls onCodeSent on the main looper. FirebaseAuth.signInWithCredential checks codes against these.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider sInstance = new PhoneAuthProvider();
    private static final SecureRandom sRandom = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> sVerifications = new HashMap<String, String[]>();

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return sInstance;
    }

    /**
     * The timeout, unit and activity are ignored and the number is not checked, so
     * onVerificationCompleted and onVerificationFailed are never called here, unlike Firebase
     * Auth, which can fail a malformed number or complete without a typed code.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", sRandom.nextInt(1000000));
        synchronized (sVerifications) {
            sVerifications.put(verificationId, new String[]{phoneNumber, code});
        }
        Log.i(TAG, "Verification code for " + phoneNumber + ": " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number whose code is smsCode for this verification id, or null. */
    static String phoneNumberFor(String verificationId, String smsCode) {
        String[] entry;
        synchronized (sVerifications) {
            entry = sVerifications.get(verificationId);
        }
        return entry != null && entry[1].equals(smsCode) ? entry[0] : null;
    }
}
