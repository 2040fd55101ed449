package app.download.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.DownloadManager

/**
 * Every download callback forwards to the same notifyListener except a(), so block-level progress
 * is not reported.
 */
class DownloadViewModel(val downloader: DownloadManager) : ViewModel(), mc.l_2 {
    val downloads: MutableLiveData<List<mc.c_2>> = MutableLiveData()

    /**
     * With no listener set, updates are dropped silently.
     */
    var listener: DownloadListener? = null

    override fun C(download: mc.c_2) {
        notifyListener(download)
        Log.d("MohLog", "onPaused ${download.P()}")
    }

    override fun E(download: mc.c_2) {
        notifyListener(download)
    }

    override fun K(download: mc.c_2) {
        notifyListener(download)
        Log.d("MohLog", "onResumed ${download.P()}")
    }

    override fun H(download: mc.c_2) {
        notifyListener(download)
    }

    override fun b(download: mc.c_2, blocks: List<nc.c_2>, totalBlocks: Int) {
        notifyListener(download)
        Log.d("MohLog", "onStarted ${download.d()} total Blocks: $totalBlocks")
    }

    override fun c(download: mc.c_2, downloaded: Long, total: Long) {
        notifyListener(download)
    }

    override fun d(download: mc.c_2, error: mc.e_2, throwable: Throwable?) {
        notifyListener(download)
        Log.d("MohLog", "onError ${download.P()}")
    }

    override fun a(download: mc.c_2, block: nc.c_2, index: Int) {}

    /**
     * Sends id, progress (x), status (z) and ETA (j), matching the field order used for
     * VideoDownload.
     */
    fun notifyListener(download: mc.c_2) {
        listener?.onDownloadChanged(
            download.id,
            download.x(),
            download.z(),
            download.j()
        )
    }

    override fun o(download: mc.c_2) {
        notifyListener(download)
        Log.d("MohLog", "onRemoved ${download.P()}")
    }

    override fun r(download: mc.c_2, waitingOnNetwork: Boolean) {
        notifyListener(download)
        Log.d("MohLog", "onQueued ${download.P()}")
    }

    override fun u(download: mc.c_2) {
        notifyListener(download)
        Log.d("MohLog", "onWaitingNetwork ${download.P()}")
    }

    override fun W(download: mc.c_2) {
        notifyListener(download)
    }

    override fun x(download: mc.c_2) {
        notifyListener(download)
    }

    interface DownloadListener {
        fun onDownloadChanged(downloadId: Int, progress: Int, status: mc.r_2, etaInMilliSeconds: Long)
    }
}
