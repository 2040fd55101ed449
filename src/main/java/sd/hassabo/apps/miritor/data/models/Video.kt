/*
 * Describes a video of a chapter within a subject as read by Gson, where the thumbnail, URL and
 * description may be null, and carries mutable download state set after parsing.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName
import app.ui.DownloadStatus

data class Video(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("chapterId")
    val chapterId: Int,
    @SerializedName("subjectId")
    val subjectId: Int,
    @SerializedName("chapterName")
    val chapterName: String,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("description")
    val description: String?
) {
    /**
     * Declared outside the constructor, so two videos with equal data compare equal whatever their
     * download progress.
     */
    var downloaded: Boolean = false
    var eta: Long = 0L
    var progress: Int = 0
    var downloadStatus: DownloadStatus = DownloadStatus.None
}
