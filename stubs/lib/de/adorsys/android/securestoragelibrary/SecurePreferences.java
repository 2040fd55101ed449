// Stand-in for the adorsys secure storage library (de.adorsys.android.securestoragelibrary), which
// no registry here serves; not the library. Values are kept in the app's private SharedPreferences
// file "SecurePreferences" (MODE_PRIVATE). They are not encrypted: the library encrypts with an
// Android Keystore key, which this host does not have, and a key stored beside the data would add
// no protection.
package de.adorsys.android.securestoragelibrary;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SecurePreferences {

    private static final String FILE_NAME = "SecurePreferences";

    private SecurePreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(@NonNull Context context, @NonNull String key, @NonNull String value)
            throws SecureStorageException {
        if (!prefs(context).edit().putString(key, value).commit()) {
            throw new SecureStorageException("Could not store the value of " + key, null);
        }
    }

    @Nullable
    public static String getStringValue(@NonNull Context context, @NonNull String key, @Nullable String defValue)
            throws SecureStorageException {
        try {
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            throw new SecureStorageException("The value of " + key + " is not a string", e);
        }
    }
}
