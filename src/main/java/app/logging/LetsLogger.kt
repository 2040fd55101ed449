/*
 * Records user actions in two places: a Firebase Analytics event and a row in the local database's
 * log table through letsLogDao. Each public method returns at once and hands its work to a
 * background coroutine, either GlobalScope on Dispatchers.IO or Coroutines.io for the share and
 * subject-click jobs, so the writes of separate calls may finish in any order. The analytics
 * instance lives in AnalyticsHolder, so every LetsLogger shares one FirebaseAnalytics. Job classes
 * such as LogClickUpdateJob read the public database and analytics fields to write their own
 * entries.
 */
package app.logging

import analytics.AnalyticsHolder
import app.util.Coroutines
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.LetsLog
import sd.hassabo.apps.miritor.data.models.Subject

class LetsLogger(
    db : AppDatabase,
    gson: Gson
) {
    val database = db

    // Reuses the shared analytics instance, creating it once under the lock
    val analytics: FirebaseAnalytics = run {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. FirebaseApp
        // must already be initialized, or getInstance throws here during construction.
        if (AnalyticsHolder.analytics == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.analytics == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        AnalyticsHolder.analytics!!
    }
    val crashReporter = FirebaseCrashlytics.getInstance()

    fun logError(throwable: Throwable) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                crashReporter.recordException(throwable)
            }
        }
    }

    fun logScreenView( screenName : String , screenClass : String ) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                analytics.logEvent("screen_view" , Bundle().apply {
                    putString("screen_name",screenName)
                    putString("screen_class",screenClass)
                })

                // Screen views are stored with type code 1, the screen name in the second field
                // and the screen class in the fifth; video clicks below use 7.
                database.letsLogDao().insert(
                    LetsLog(0L, screenName, 1, "", screenClass, null)
                )
            }
        }
    }

    fun logVideoClicked(id : Int , name:String , category:String) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                analytics.logEvent("moh_video_clicked" , Bundle().apply {
                    putString("item_id",id.toString())
                    putString("item_name", name)
                    putString("item_category",category)
                })

                // Name and category go in as JSON strings, quoted and escaped.
                val json = """
                    {
                        "id": ${id},
                        "name":${JsonPrimitive(name)},
                        "type": ${JsonPrimitive(category)}
                    }
                """.trimIndent()

                database.letsLogDao().insert(
                    LetsLog(0L, "", 7, json, "", null)
                )
            }
        }
    }

    /** The form the video list calls: a click on (or download of) a video, as logVideoClicked. */
    fun logEvent(video: Int, videoName: String, type: String) = logVideoClicked(video, videoName, type)

    fun logAppShare() {
        // Sharing and subject clicks are written by their own job classes, which receive this
        // logger for access to its analytics and database.
        Coroutines.io { SharedAppLogJob(this).log() }
    }

    fun logSubjectClicked(subject: Subject) {
        Coroutines.io { SubjectClickedLogJob(this, subject).log() }
    }
}
