package app.download.ui

/**
 * A video download as shown in the download list
 */
data class VideoDownload(
    @JvmField
    var title: String,
    @JvmField
    var progress: Int,
    @JvmField
    var status: com.tonyodev.fetch2.Status,
    @JvmField
    var downloadId: Int,
    var url: String,
    var tag: String?,
    var videoId: String,
    var etaInMilliSeconds: Long,
    @JvmField
    var savePath: String
)
