/*
 * JSON-mapped exam listing with mutable download state held in the body, outside the constructor.
 */
package sd.hassabo.apps.miritor.data.models

import app.ui.DownloadStatus
import com.google.gson.annotations.SerializedName

data class Exam (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("subjectId")
    val subjectId: Int,
    @SerializedName("subjectName")
    val subjectName: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("description")
    val description: String?
) {
    /**
     * Properties in the body are left out of data-class equals, hashCode, copy and toString, so
     * progress changes never alter equality.
     */
    var progress: Int = 0
    var downloadStatus: DownloadStatus = DownloadStatus.None
    var eta: Long = 0
    var downloaded: Boolean = false
}
