// Stand-in for Firebase Analytics (com.google.firebase.analytics), which can't be reached from
// here; not the library. Events are accepted and kept in memory (the last MAX_EVENTS, readable in
// a debugger through the field "events") and logged to logcat; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final int MAX_EVENTS = 1000;
    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    /**
     * Any name is accepted here, while Firebase Analytics checks an event's name (its length, its
     * characters and reserved prefixes) and does not log an event whose name breaks those rules.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (events) {
            if (events.size() == MAX_EVENTS) events.remove(0);
            events.add(new Pair<>(name, copy));
        }
        Log.d("FirebaseAnalytics", "event " + name + " " + copy);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }
}
