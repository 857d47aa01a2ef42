// Stand-in for Firebase Instance ID: a random token made once and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    /**
     * Never null here, unlike Firebase Instance ID, which returns null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
