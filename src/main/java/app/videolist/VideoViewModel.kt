/*
 * Loads one subject's videos from the repository into LiveData and drives the screen through a
 * listener interface. It is also a fetch download listener: every event except block updates is
 * filtered to downloads whose type extra is "videos", then forwarded as the tag parsed to a row
 * position with the download's progress, mapped status and remaining time. The fragment sets the
 * listener and subjectId after creation; subjectId must be set before loadVideos, because the
 * coroutine reads it.
 */
package app.videolist

import android.util.Log

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock

import app.ui.DownloadStatus

import kotlinx.coroutines.launch

import app.logging.LetsLogger

import app.repository.VideoRepository
import app.repository.getVideos
import app.util.AppStorage

import sd.hassabo.apps.miritor.data.models.Video
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

class VideoViewModel(private val repository: VideoRepository,
                     fileHelper: AppStorage,
                     val logger: LetsLogger) : ViewModel(), FetchListener {

    /**
     * Nullable, so every callback is skipped until a listener is assigned.
     */
    var view: VideoViewModelListener? = null
    /**
     * Written only by a successful load; the fragment observes it to rebuild the list.
     */
    val videos = MutableLiveData<List<Video>>()
    var subjectId = 0

    /**
     * isRevision goes straight to the repository: the fragment's first load passes false, the
     * re-sync callback true. The loading panel is requested before the coroutine starts, and the
     * coroutine is cancelled with the model's scope.
     */
    fun loadVideos(isRevision: Boolean) {
        view?.showLoading()
        viewModelScope.launch {
            // A failed load shows its message (a string resource id) with a retry.
            try {
            // viewModelScope runs on the main dispatcher, which setting value requires.
            videos.value = repository.getVideos(subjectId, isRevision)
            } catch (e: ApiException) {
                // The exception's status code is passed on as the resource id to display.
                view?.showError(e.statusCode)
            } catch (e: Throwable) {
                logger.logError(e)
                view?.showError(R.string.error)
            }
        }
    }

    override fun onCompleted(download: Download) {
        // A missing type extra reads as an empty string, so downloads without it are ignored.
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        // The tag must be a numeric string: a null tag throws on !! and non-numeric text throws
        // NumberFormatException.
        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
    }

    override fun onWaitingNetwork(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onWaitingNetwork ${download.file} ")
    }

    override fun onResumed(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onResumed ${download.file} ")
    }

    /**
     * Only the status mapped from the download is passed on; the error and throwable arguments are
     * not forwarded.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onQueued ${download.file} ")
    }

    /**
     * Block-level updates are not forwarded; rows change only on the other events.
     */
    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

    }

    override fun onPaused(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onPaused ${download.file} ")
    }

    override fun onAdded(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onAdded ${download.file} ")
    }

    override fun onCancelled(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onCancelled ${download.file} ")
    }

    override fun onRemoved(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onRemoved ${download.file} ")
    }

    override fun onDeleted(download: Download) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onDeleted ${download.file} ")
    }

    /**
     * Progress and eta come from the download object, not from this method's own eta and speed
     * arguments.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
    }

    /**
     * Also logs the block count besides forwarding the start.
     */
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        if (download.extras.getString("type", "") != "videos") {
            return
        }

        view?.updateItem(
            id = download.tag!!.toInt(),
            progress = download.progress,
            downloadStatus = DownloadStatus.fromStatus(download.status),
            eta = download.etaInMilliSeconds
        )
        Log.d("AppLog", "onStarted ${download.file} total Blocks: ${totalBlocks}")
    }

    /**
     * Implemented by VideoFragment; ids and positions in it are list positions.
     */
    interface VideoViewModelListener {

        fun updateItem(id: Int, progress: Int, downloadStatus: DownloadStatus, eta: Long)

        fun downloadVideo(Video: Video, position: Int)

        fun showError(@StringRes id: Int)

        fun showLoading()

        fun showContent()

        fun openVideo(Video: Video)

    }

}
