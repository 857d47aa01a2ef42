// Stand-in for Firebase Auth's FirebaseAuth (phone sign-in only): signInWithCredential succeeds with the
// number's user only when the code is the one PhoneAuthProvider made for that verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        // The task is already complete when returned, unlike Firebase Auth, which completes it
        // later after a server check.
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<AuthResult>();
        String phoneNumber = PhoneAuthProvider.phoneNumberFor(credential.verificationId, credential.smsCode);
        if (phoneNumber != null) {
            source.setResult(new AuthResult(new FirebaseUser(phoneNumber)));
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException(
                    "The verification code is invalid for this verification id."));
        }
        return source.getTask();
    }
}
