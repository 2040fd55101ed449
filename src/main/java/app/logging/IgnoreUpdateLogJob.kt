/*
 * Records that the user ignored an update. log() sends an analytics event that carries the update
 * id, then inserts a local LetsLog row of type 4 that uses the same id as its context.
 */
package app.logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.LetsLog

class IgnoreUpdateLogJob(logger: LetsLogger, updateId: String) {
    private val logger = logger
    private val updateId = updateId
    suspend fun log(){
        // Both steps run on the Default dispatcher, and the caller suspends until the analytics
        // call and the database insert have both finished.
        withContext(Dispatchers.Default){
            val eventBundle = Bundle()
            eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID,updateId)
            logger.analytics.logEvent("moh_user_ignored_update", eventBundle)
            logger.database.letsLogDao().insert(
                LetsLog(
                    context = updateId,
                    logType = 4,
                    document = "",
                    message = ""
                )
            )
        }

    }
}
