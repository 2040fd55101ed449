/*
 * Records a click on a subject. log() sends the subject's id and name as an analytics event, then
 * stores a type 6 local log row whose document holds both values as JSON.
 */
package app.logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.LetsLog
import sd.hassabo.apps.miritor.data.models.Subject

class SubjectClickedLogJob(logger: LetsLogger, subject: Subject) {
    private val logger = logger
    private val subject = subject
    suspend fun log(){
        withContext(Dispatchers.Default){
            val eventBundle = Bundle()
            // The id is turned into text because the item-id parameter is put as a string.
            eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID,subject.id.toString())
            eventBundle.putString(FirebaseAnalytics.Param.ITEM_NAME,subject.name)
            logger.analytics.logEvent("moh_subject_clicked", eventBundle)
            // The document comes from a string template. JsonPrimitive quotes and escapes the
            // name, so Math"s becomes "Math\"s", while the id goes in unquoted. trimIndent strips
            // the shared leading indentation.
            logger.database.letsLogDao().insert(
                LetsLog(
                    context = "",
                    logType = 6,
                    document = """
                    {
                        "id":${subject.id},
                        "name":${JsonPrimitive(subject.name)}
                    }
                """.trimIndent(),
                    message = ""
                )
            )
        }

    }
}
