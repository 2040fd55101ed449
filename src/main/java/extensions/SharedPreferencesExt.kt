/*
 * Writes one string in a single call; apply updates the preferences in memory at once and saves to
 * disk in the background.
 */
package extensions

import android.content.SharedPreferences

/** Stores one string (null removes the key) and applies the change. */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
