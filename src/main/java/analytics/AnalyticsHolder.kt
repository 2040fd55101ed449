/*
 * A lazily filled FirebaseAnalytics slot. @Volatile makes an instance written under lock visible
 * to threads that read the field without taking the lock.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The one analytics instance LetsLogger shares, created under the lock on first use. */
object AnalyticsHolder {
    @Volatile
    var analytics: FirebaseAnalytics? = null
    val lock = Any()
}
