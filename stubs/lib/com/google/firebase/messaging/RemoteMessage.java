// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which can't be reached
// from here; not the library. A received message, read from the Bundle it arrives in.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The data payload: the bundle's string entries less the transport's own keys
     * ("google.*", "gcm.*", "from", "message_type", "collapse_key").
     */
    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !isTransportKey(key)) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    /**
     * The notification part: from "gcm.notification.title"/"gcm.notification.body" when the
     * message has them, else from the data keys "title"/"body"; null when there is none of these.
     */
    @Nullable
    public Notification getNotification() {
        // Only the gcm.notification. keys are read here, while FCM also reads the shorter gcm.n.
        // ones.
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        if (title != null || body != null) {
            return new Notification(title, body);
        }
        // The fallback to the data keys "title" and "body" exists only in this stub, since FCM's
        // getNotification gives null for a message without a notification part, whatever its data
        // holds.
        Map<String, String> data = getData();
        title = data.get("title");
        body = data.get("body");
        if (title != null || body != null) {
            return new Notification(title, body);
        }
        return null;
    }

    private static boolean isTransportKey(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.")
                || key.equals("from") || key.equals("message_type") || key.equals("collapse_key");
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
