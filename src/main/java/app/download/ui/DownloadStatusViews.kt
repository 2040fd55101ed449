/*
 * Maps a DownloadStatus onto Android views. One helper shows a view only while data is arriving.
 * StatusTextBinder writes an Arabic status label and hides the status text while a download is
 * finished or under way. Every method is @JvmStatic, so Java callers can use them without an
 * instance.
 */
package app.download.ui

import android.view.View
import android.widget.TextView
import app.ui.DownloadStatus

object DownloadStatusViews {

    @JvmStatic
    fun setVisibilityForStatus(
        view: View,
        downloadStatus: DownloadStatus?
    ) {
        // Shown only while data is arriving (Progress or Downloading); every other status,
        // including Started, Queued and none, hides the view.
        view.visibility =
            if (downloadStatus == DownloadStatus.Progress || downloadStatus == DownloadStatus.Downloading) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    object StatusTextBinder {

        @JvmStatic
        fun setStatusText(
            tvStatus: TextView,
            status: DownloadStatus,
            progressine: Int,
            isDownloaded: Boolean
        ) {
            // isDownloaded is checked first, so a finished item gets the downloaded label even if
            // its status still reads Progress. A not-downloaded item with status None gets its own
            // label before the status switch runs.
            val text: String = when {
                isDownloaded ->
                   "تم التحميل"

                !isDownloaded && status == DownloadStatus.None ->
                    "لم يتم التحميل"

                else -> when (status) {

                    DownloadStatus.Started ->
                        "جاري التحميل"

                    DownloadStatus.Downloading ->
                        "جاري التحميل rr"

                    DownloadStatus.Cancelled,
                    DownloadStatus.Removed,
                    DownloadStatus.Deleted ->
                        "تم الغاء العملية"

                    DownloadStatus.Completed ->
                        "تم التحميل"

                    // progressine is inserted as is, with no range check; for example, 42 yields
                    // the label ending in "42 %".
                    DownloadStatus.Progress ->
                        "جاري التحميل $progressine %"

                    DownloadStatus.WaitingNetwork ->
                        "لايوجد اتصال"

                    DownloadStatus.Failed ->
                        "خطأ اثناء التحميل"

                    else ->
                        "قيد الانتظار"
                }
            }

            tvStatus.text = text
        }

        @JvmStatic
        fun updateVisibility(
            tvStatus: View,
            isDownloaded: Boolean,
            status: DownloadStatus
        ) {
            // The text is hidden when the item is downloaded or in an active or pending state. It
            // stays visible for None, Failed, Cancelled, Removed, Deleted, WaitingNetwork and any
            // other status, so the user sees why nothing is downloading.
            val visibility = when {
                isDownloaded -> View.GONE
                status == DownloadStatus.Progress -> View.GONE
                status == DownloadStatus.Downloading -> View.GONE
                status == DownloadStatus.Queued -> View.GONE
                status == DownloadStatus.Completed -> View.GONE
                status == DownloadStatus.Added -> View.GONE
                status == DownloadStatus.Started -> View.GONE
                else -> View.VISIBLE
            }

            tvStatus.visibility = visibility
        }
    }
}
