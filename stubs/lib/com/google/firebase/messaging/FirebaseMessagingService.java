// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which can't be reached
// from here; not the library. A started service: an intent with action
// "com.google.android.c2dm.intent.RECEIVE" is a message (its extras are the message bundle), one
// with "com.google.firebase.messaging.NEW_TOKEN" carries a new token in the extra "token".
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each callback runs here on the main thread, once per start, while FCM calls
        // onMessageReceived and onNewToken on a background thread.
        try {
            if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                if (token != null) onNewToken(token);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
