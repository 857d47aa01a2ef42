package com.renvera.user.fcmClasses;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.renvera.user.utils.Session;

/**
 * Stores the current registration token under "RefreshedToken" each time the token changes, so
 * later reads get the newest value.
 */
public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Only stores the new token; the next login sends it as device_id.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Session session = new Session(FirebaseInstanceIDService.this);
        session.setPrefrencesRefreshToken("RefreshedToken", refreshedToken);
    }
}
