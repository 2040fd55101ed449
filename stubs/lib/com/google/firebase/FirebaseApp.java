// Stand-in for Firebase (com.google.firebase), whose services can't be reached from here; not the
// library. The default app only holds the application context; no options, no network.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseApp {

    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Makes the default app, or returns it if this application already has it. A new Application
     * object (as Robolectric makes one per test) gets a new default app; in one process on a device
     * there is only one Application, so this is the library's behaviour there.
     */
    @Nullable
    public static FirebaseApp initializeApp(@NonNull Context context) {
        // Never returns null, unlike Firebase, which gives null when the app's resources hold no
        // options.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (defaultApp == null || defaultApp.applicationContext != appContext) {
                defaultApp = new FirebaseApp(appContext);
            }
            return defaultApp;
        }
    }

    /** The default app; throws IllegalStateException when initializeApp has not run. */
    @NonNull
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }
}
