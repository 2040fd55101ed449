/*
 * Holds the state a revisions screen binds to, and relays download events from the Fetch library
 * to a registered listener. The getRevisions extension writes the loading flags, the error message
 * ID and the revisions list. The FetchListener callbacks only read each download and pass it on.
 * Every callback first ignores downloads whose extras "type" is not "revisions". Each download
 * that passes has its tag turned into an Int ID and its Fetch status mapped to
 * app.ui.DownloadStatus before onDownloadChanged is called.
 */
package revision

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.RevisionRepository
import app.util.AppStorage
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Revision

class RevisionViewModel internal constructor(
    internal val repository: RevisionRepository,
    fileHelper: AppStorage,
    internal val logger: LetsLogger
) : ViewModel(), FetchListener {

    /**
     * Receives revision clicks and download updates; while it is null the callbacks still filter
     * and log, but nothing is forwarded.
     */
    @JvmField internal var listener: RevisionListener? = null
    /**
     * getRevisions reads this ID when it queries the repository, so set it before loading; it
     * starts at 0.
     */
    internal var contentId: Int = 0
    val revisions = MutableLiveData<List<Revision>>()
    /**
     * isLoading, hasError and errorMessageId are data-binding observables updated by getRevisions;
     * errorMessageId starts as the generic error string resource.
     */
    @JvmField var isLoading = ObservableBoolean(false)
    @JvmField var hasError = ObservableBoolean(false)
    @JvmField var errorMessageId = ObservableInt(R.string.error)

    /**
     * Implemented by the hosting UI; of its three callbacks, only onDownloadChanged is called by
     * code in this class.
     */
    interface RevisionListener {
        fun onRevisionClicked(revision: Revision)

        fun onDownloadChanged(
            id: Int,
            downloadProgress: Int,
            status: app.ui.DownloadStatus,
            downloaded: Long
        )

        fun onRevisionProgress(
            revision: Revision,
            progress: Int
        )
    }

    override fun onAdded(download: Download) {
        // Only downloads tagged with extras type "revisions" go on; the empty default makes a
        // missing key fail this check rather than yield null.
        if (download.extras.getString("type","") != "revisions") return
        // The tag must hold a decimal integer, because the non-null assertion and toInt() throw on
        // a null or non-numeric tag.
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
    }

    override fun onCancelled(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
    }

    override fun onCompleted(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
    }

    override fun onDeleted(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        // Logged after the listener call, so the entry appears even when no listener is attached.
        Log.d("AppLog", "onDeleted ${download.file}")
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
    }

    override fun onError(
        download: Download,
        error: Error,
        throwable: Throwable?
    ) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
    }

    override fun onPaused(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        Log.d("AppLog", "onPaused ${download.file}")
    }

    /**
     * Called repeatedly while bytes arrive, after the same type filter as the other callbacks.
     */
    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            etaInMilliSeconds
        )
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        Log.d("AppLog", "onQueued ${download.file}")
    }

    override fun onRemoved(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        Log.d("AppLog", "onRemoved ${download.file}")
    }

    override fun onResumed(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        Log.d("AppLog", "onResumed ${download.file}")
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        // totalBlocks is only logged here; the block list itself is not read.
        Log.d("AppLog", "onStarted ${download.file} total Blocks: $totalBlocks")
    }

    override fun onWaitingNetwork(download: Download) {
        if (download.extras.getString("type","") != "revisions") return
        listener?.onDownloadChanged(
            download.tag!!.toInt(),
            download.progress,
            app.ui.DownloadStatus.from(download.status),
            download.downloaded
        )
        Log.d("AppLog", "onWaitingNetwork ${download.file}")
    }
}
