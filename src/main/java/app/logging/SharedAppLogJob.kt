/*
 * Records that the user shared the app. It sends a parameterless analytics event, then stores a
 * type 5 local log row.
 */
package app.logging

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.LetsLog

class SharedAppLogJob(logger: LetsLogger) {
    private val logger = logger
    suspend fun log(){
        withContext(Dispatchers.Default){
            // The bundle stays empty, and the row below has empty context, document and message
            // fields.
            val eventBundle = Bundle()
            logger.analytics.logEvent("moh_user_shared_app", eventBundle)
            logger.database.letsLogDao().insert(
                LetsLog(
                    context = "",
                    logType = 5,
                    document = "",
                    message = ""
                )
            )
        }
    }
}
