/*
 * Wraps one private SharedPreferences file holding session data: auth and push tokens, a login
 * flag, subscriber details, prices, an install id and a review-prompt date. Each value is read
 * through a getter with a fixed default and written through a setter, most strings via the
 * imported putString extension and other types via edit() with apply().
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import extensions.putString

import java.util.Calendar
import java.util.Date

class SessionPrefs(context: Context) {

    var prefs = context.getSharedPreferences("com.letuslearn.sharedpreferences", Context.MODE_PRIVATE)

    val authToken: String? get() = prefs.getString("AUTH_TOKEN", null)

    fun setAuthToken(token: String?) {
        prefs.putString("AUTH_TOKEN", token)
    }

    /**
     * Falls back to "00" when no price was stored; sudaniPrice uses the same default.
     */
    val syberPrice: String?
        get() = prefs.getString("SYBER_PRICE", "00")

    val bearerToken: String get() = "Bearer " + prefs.getString("AUTH_TOKEN", null)

    fun setCustomerRef(phoneNumberSanitize: String) {
        prefs.putString("CUSTOMER_REF", phoneNumberSanitize)
    }

    val firebaseToken: String? get() = prefs.getString("TOKEN_AUTH_FIREBASE", null)

    fun setFirebaseToken(token: String?) {
        prefs.putString("TOKEN_AUTH_FIREBASE", token)
    }

    var isAuthenticated: Boolean
        get() = prefs.getBoolean("IS_AUTH_TOKEN", false)
        set(isAuth) {
            prefs.edit().putBoolean("IS_AUTH_TOKEN", isAuth).apply()
        }

    val phoneNumber: String?
        get() = prefs.getString("PHONE_NUMBER", null)

    fun setPhoneNumber(phoneNumberSanitize: String) {
        prefs.putString("PHONE_NUMBER", phoneNumberSanitize)
    }

    val subscriberId: Long
        get() = prefs.getLong("SUBSCRIBER_ID", 0)

    /**
     * A null id is ignored, leaving any stored id in place; subscriberId reads 0 until one is set.
     */
    fun setSubscriberId(id: Long?) {
        if (id != null) {
            Log.d("AppLog", "Subscriber id set $id")
            prefs.edit().putLong("SUBSCRIBER_ID", id).apply()
        }
    }

    fun setAllExamsLoaded(allExamsLoaded: Boolean) {
        prefs.edit().putBoolean("ALL_EXAMS_LOADED_", allExamsLoaded).apply()
    }

    /**
     * Null removes the key, so order then reads -1.
     */
    fun setOrder(order: Int?) {
        if (order == null) {
            prefs.edit().remove("SUBSCRIBER_TYPE").apply()
        } else {
            prefs.edit().putInt("SUBSCRIBER_TYPE", order!!).apply()
        }
    }

    val order: Int
        get() = prefs.getInt("SUBSCRIBER_TYPE", -1)

    val sudaniPrice: String?
        get() = prefs.getString("SUDANI_PRICE", "00")

    /**
     * The first call stores a date three days ahead and returns false; later calls parse that date
     * and return true only once the current time is past it, so the prompt turns on three days
     * after the first call, as precise as the stored format allows.
     */
    fun shouldShowReviewPrompt(): Boolean {
        /* review show after 3 days of first use */
        val value = prefs.getString("REVIEW_SHOWED_DATE", null)
        if (value == null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 3)
            prefs.edit().putString("REVIEW_SHOWED_DATE", formatDate(calendar.time)).apply()
        } else {
            val date = dateFormat.parse(value)
            return Date().after(date)
        }
        return false
    }

    val installId: String?
        get() = prefs.getString("INSTALL_ID", null)

    fun setFullName(fullName: String?) {
        prefs.putString("SUBSCRIBER_FULL_NAME", fullName)
    }

    fun setEmail(email: String?) {
        prefs.putString("SUBSCRIBER_EMAIL", email)
    }

    fun setInstallId(installId: String) {
        prefs.putString("INSTALL_ID", installId)
    }
}
