package app.download.ui

/**
 * A video download as shown in the download list
 */
data class VideoDownload(
    var title: String,
    var progress: Int,
    var status: com.tonyodev.fetch2.Status,
    var downloadId: Int,
    var url: String,
    var tag: String?,
    var videoId: String,
    var etaInMilliSeconds: Long,
    var savePath: String
)
