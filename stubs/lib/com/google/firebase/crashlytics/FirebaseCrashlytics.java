// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which can't be reached from
// here; not the library. Recorded exceptions are logged to logcat and kept in memory (the last
// MAX_RECORDED, readable in a debugger through the field "recorded"); nothing is sent anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final int MAX_RECORDED = 100;
    private static FirebaseCrashlytics instance;

    private final FirebaseApp app;
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }

    /** Throws IllegalStateException when the default FirebaseApp has not been initialised. */
    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseCrashlytics(app);
        }
        return instance;
    }

    /**
     * A null throwable is stored and logged here like any other, while Crashlytics logs a warning
     * and ignores it.
     */
    public void recordException(@NonNull Throwable throwable) {
        synchronized (recorded) {
            if (recorded.size() == MAX_RECORDED) recorded.remove(0);
            recorded.add(throwable);
        }
        Log.e("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
