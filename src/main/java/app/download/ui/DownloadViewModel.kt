package app.download.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.DownloadManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock

/**
 * Every callback but onDownloadBlockUpdated forwards to notifyListener, so block-level progress
 * is not reported.
 */
class DownloadViewModel(@JvmField val downloader: DownloadManager) : ViewModel(), FetchListener {
    val downloads: MutableLiveData<List<Download>> = MutableLiveData()

    /**
     * With no listener set, updates are dropped silently.
     */
    var listener: DownloadListener? = null

    override fun onPaused(download: Download) {
        notifyListener(download)
        Log.d("MohLog", "onPaused ${download.file}")
    }

    override fun onAdded(download: Download) {
        notifyListener(download)
    }

    override fun onResumed(download: Download) {
        notifyListener(download)
        Log.d("MohLog", "onResumed ${download.file}")
    }

    override fun onCompleted(download: Download) {
        notifyListener(download)
    }

    override fun onStarted(download: Download, blocks: List<DownloadBlock>, totalBlocks: Int) {
        notifyListener(download)
        Log.d("MohLog", "onStarted ${download.tag} total Blocks: $totalBlocks")
    }

    override fun onProgress(download: Download, downloaded: Long, total: Long) {
        notifyListener(download)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        notifyListener(download)
        Log.d("MohLog", "onError ${download.file}")
    }

    override fun onDownloadBlockUpdated(download: Download, block: DownloadBlock, index: Int) {}

    /**
     * Sends id, progress, status and ETA, matching the field order used for
     * VideoDownload.
     */
    fun notifyListener(download: Download) {
        listener?.onDownloadChanged(
            download.id,
            download.progress,
            download.status,
            download.etaInMilliSeconds
        )
    }

    override fun onRemoved(download: Download) {
        notifyListener(download)
        Log.d("MohLog", "onRemoved ${download.file}")
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        notifyListener(download)
        Log.d("MohLog", "onQueued ${download.file}")
    }

    override fun onWaitingNetwork(download: Download) {
        notifyListener(download)
        Log.d("MohLog", "onWaitingNetwork ${download.file}")
    }

    override fun onCancelled(download: Download) {
        notifyListener(download)
    }

    override fun onDeleted(download: Download) {
        notifyListener(download)
        // A deleted download leaves the list: it is read again (a finished row is not tracked by
        // position, so the row's own update would not remove it).
        downloader.fetch.getDownloads { onDownloadsLoaded(it) }
    }

    /** Fetch's answer to getDownloads, called on the main thread: every download it keeps. */
    fun onDownloadsLoaded(downloads: List<Download>) {
        this.downloads.value = downloads
    }

    interface DownloadListener {
        fun onDownloadChanged(downloadId: Int, progress: Int, status: Status, etaInMilliSeconds: Long)
    }
}
