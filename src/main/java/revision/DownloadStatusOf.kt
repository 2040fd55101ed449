package revision

import app.ui.DownloadStatus
import com.tonyodev.fetch2.Status

/** The app's status for a download's status (RevisionViewModel's name for DownloadStatus.valueOf). */
fun DownloadStatus.Companion.from(status: Status): DownloadStatus = DownloadStatus.valueOf(status)
