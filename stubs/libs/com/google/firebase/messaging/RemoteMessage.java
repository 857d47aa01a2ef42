// Stand-in for Firebase Cloud Messaging's RemoteMessage: built from the message's data; its "body" is the
// notification body (no "body": no notification, as for a data-only message).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<String, String>(data);
    }

    public Notification getNotification() {
        return data.containsKey("body") ? new Notification(data.get("body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
