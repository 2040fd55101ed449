/*
 * Carries a question's text with the subscriber and subject ids as a request body whose JSON keys
 * Gson takes from the annotations.
 */
package sd.hassabo.apps.miritor.data.network.requests

import com.google.gson.annotations.SerializedName

data class AskQuestion(
    @SerializedName("subscriberId") val subscriberId: Long,
    @SerializedName("subjectId") val subjectId: Int,
    @SerializedName("question") val question: String
)
