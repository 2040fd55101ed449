/*
 * Pairs an exam year's id with its name, as read from JSON.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

data class ExamYear(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
)
