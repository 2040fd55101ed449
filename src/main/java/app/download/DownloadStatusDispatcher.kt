/*
 * Keeps the latest download list passed in through the DownloadListener callback, and forwards
 * each update as a DownloadTask posted to DownloadStore.mainHandler. Updates whose reason is
 * DOWNLOAD_BLOCK_UPDATED are not forwarded.
 */
package app.download

import app.download.store.DownloadStore
import downloader.Download
import downloader.DownloadListener
import downloader.DownloadObserver
import downloader.DownloadStatus2
import downloadcore.DownloadReason

internal class DownloadStatusDispatcher(id: Int, namespace: String) :
    DownloadListener {

    private val listeners = mutableSetOf<DownloadObserver>()

    @Volatile
    var downloads: List<Download>? = null

    fun dispatchStatus(
        downloads: List<Download>,
        download: Download?,
        reason: DownloadReason
    ) {
        this.downloads = downloads

        val queued = downloads.filter { it.status == DownloadStatus2.QUEUED }
        val added = downloads.filter { it.status == DownloadStatus2.ADDED }
        val paused = downloads.filter { it.status == DownloadStatus2.PAUSED }
        val downloadingList = downloads.filter { it.status == DownloadStatus2.DOWNLOADING }
        val completed = downloads.filter { it.status == DownloadStatus2.COMPLETED }
        val cancelled = downloads.filter { it.status == DownloadStatus2.CANCELLED }
        val failed = downloads.filter { it.status == DownloadStatus2.FAILED }
        val deleted = downloads.filter { it.status == DownloadStatus2.DELETED }
        val removed = downloads.filter { it.status == DownloadStatus2.REMOVED }

        // A block-level update only refreshes the stored list. Any other reason posts a task
        // carrying this dispatcher, the whole list, the reason and the download, which may be
        // null.
        if(reason != DownloadReason.DOWNLOAD_BLOCK_UPDATED) {
            DownloadStore.mainHandler.post(DownloadTask(this, downloads, reason, download))
        }
    }


}
