/*
 * Records that an update was received. log() sends an analytics event keyed by the update id, then
 * inserts a local LetsLog row of type 2 with that id as its context.
 */
package app.logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.LetsLog

class ReceivedUpdateLogJob(logger: LetsLogger, updateId: String) {
    private val logger = logger
    private val updateId = updateId
    suspend fun log(){
        withContext(Dispatchers.Default){
            val eventBundle = Bundle()
            // The id goes under Firebase's standard item-id parameter and is reused below as the
            // row's context, so both records point to the same update.
            eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID,updateId)
            logger.analytics.logEvent("moh_received_update", eventBundle)
            logger.database.letsLogDao().insert(
                LetsLog(
                    context = updateId,
                    logType = 2,
                    document = "",
                    message = ""
                )
            )
        }

    }
}
