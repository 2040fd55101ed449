// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import java.io.File

/**
 * What the notification of one download shows. title is the file's name; the stand-in's requests
 * have no group, so groupId is 0 for all.
 */
class DownloadNotification internal constructor(download: Download, internal val namespace: String) {
    val status: Status = download.status
    val title: String = File(download.file).name
    val groupId: Int = 0
    val total: Long = download.total
    val progress: Int = download.progress
    internal val downloadId: Int = download.id
    internal val downloaded: Long = download.downloaded
    internal val etaInMilliSeconds: Long = download.etaInMilliSeconds

    val isCompleted: Boolean get() = status == Status.COMPLETED
    val isFailed: Boolean get() = status == Status.FAILED
    val isPaused: Boolean get() = status == Status.PAUSED

    /** The buttons a download notification can carry. */
    enum class ActionType {
        /**
         * Fetch also has DELETE, RETRY and the group-wide ALL actions, but this stub has only
         * these three.
         */
        PAUSE, RESUME, CANCEL
    }
}
