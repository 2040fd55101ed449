/*
 * Records a click on an update: on the IO dispatcher it sends the moh_user_click_on_update event
 * with the item id, then inserts a log row of type 3 holding that id.
 */
package app.logging

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.LetsLog

class LogClickUpdateJob(
    private val logger: LetsLogger,
    private val itemId: String
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            logger.analytics.logEvent("moh_user_click_on_update", Bundle().apply {
                putString("item_id", itemId)
            })

            logger.database.letsLogDao().insert(
                LetsLog(0L, itemId, 3, "", "", null)
            )
        }
    }
}
