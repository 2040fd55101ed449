/*
 * Carries one question record with its subject, its answer if any and a seen flag, parsed by Gson.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Only answer is nullable, so a question may arrive without one.
 */
data class Question(
    @SerializedName("id")
    val id: Long,
    @SerializedName("answer")
    val answer: String?,

    @SerializedName("question")
    val question: String,

    @SerializedName("subjectName")
    val subjectName: String,

    @SerializedName("seen")
    val seen: Boolean
)
