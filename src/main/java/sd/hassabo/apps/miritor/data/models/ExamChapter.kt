/*
 * JSON-mapped chapter of a subject; subjectName starts null and is outside data-class equality.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

data class ExamChapter(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("subjectId") val subjectId: Long,
) {
    var subjectName: String? = null
}
