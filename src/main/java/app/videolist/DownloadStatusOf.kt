package app.videolist

import app.ui.DownloadStatus
import com.tonyodev.fetch2.Status

/** The app's status for a download's status (VideoViewModel's name for DownloadStatus.valueOf). */
fun DownloadStatus.Companion.fromStatus(status: Status): DownloadStatus = DownloadStatus.valueOf(status)
