/*
 * Describes a revision video of a subject as read by Gson, where the video URL, thumbnail and
 * description may be null; the body fields hold local download state, start empty and are left out
 * of equals, hashCode and copy.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName
import app.ui.DownloadStatus

data class Revision(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("subjectId")
    val subjectId: Int,
    @SerializedName("subjectName")
    val subjectName: String,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("description")
    val description: String?
) {
    var downloaded: Boolean = false
    var eta: Long = 0L
    var progress: Int = 0
    var downloadStatus: DownloadStatus = DownloadStatus.None
}
