/*
 * JSON-mapped correct answer for a question, keyed by examQuestionId; label may be null, value may
 * not.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

data class CorrectAnswer(
    @field:SerializedName("examQuestionId") val examQuestionId: Long,
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("value") val value: Int,
)
