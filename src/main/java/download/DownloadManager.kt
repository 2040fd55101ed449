/*
 * Creates the app's Fetch instance and gives it a notification manager that draws each download's
 * system notification. The manager and its NotificationProvider point at each other: the provider
 * is built in init before fetch is assigned and reads downloadManager.fetch only when Fetch asks
 * for it, so it must not be queried before init finishes. updateNotification picks the icon,
 * progress bar, action buttons and auto-dismiss timeout from the download's status.
 */
package download

import android.content.Context

import app.util.AppStorage
import app.util.SessionPrefs

import sd.hassabo.apps.miritor.R

import androidx.core.app.NotificationCompat

import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.DownloadNotification
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status

class DownloadManager(
    context: Context,
    val fileHelper: AppStorage,
    val sharedPref: SessionPrefs,
) {
    @JvmField
    var fetch: Fetch

    init {
        val appContext = context.applicationContext

        val notificationProvider =
            NotificationProvider(
                context = context,
                downloadManager = this@DownloadManager,
            )

        // ✅ Config موحد
        // The app also asked for auto start, retry on network gain, no hash check, file exist
        // checks, an active-downloads check every 300000 ms, auto retry -1 and pre-allocation: the
        // stand-in has no database, network watch or retries, so it takes none of these.
        val fetchConfiguration =
            FetchConfiguration.Builder(appContext)
                .setNamespace("LibGlobalFetchLib")
                .setDownloadConcurrentLimit(1)
                .setProgressReportingInterval(2000L)
                .enableLogging(true)
                .setNotificationManager(notificationProvider)
                .createDownloadFileOnEnqueue(true)
                .build()

        // The configuration sets a concurrent limit of 1, so only one download runs at a time,
        // reports progress every 2000 ms and creates each file when it is enqueued.
        fetch = Fetch.getInstance(fetchConfiguration)
    }

    /**
     * Detaches a listener from the shared fetch instance.
     */
    fun removeListener(request: FetchListener) {
        fetch.removeListener(request)
    }

    class NotificationProvider(
        context: Context,
        private val downloadManager: DownloadManager,
    ) : DefaultFetchNotificationManager(context) {
        /**
         * Ignores the namespace and always returns the manager's instance.
         */
        override fun getFetchInstanceForNamespace(namespace: String): Fetch {
            return downloadManager.fetch
        }

        override fun updateNotification(
            builder: NotificationCompat.Builder,
            download: DownloadNotification,
            context: Context,
        ) {
            val statusIcon = when {
                download.status == Status.DOWNLOADING -> android.R.drawable.stat_sys_download
                else -> android.R.drawable.stat_sys_download_done
            }

            // Priority 0 is the default notification priority.
            builder.setPriority(0)
            builder.setSmallIcon(statusIcon)

            builder.setContentTitle(download.title)
            builder.setContentText(
                this.getSubtitleText(
                    context,
                    download,
                ),
            )

            // ongoing (flag 2) only for status ordinals 1 and 2
            builder.setOngoing(download.status.ordinal == 1 || download.status.ordinal == 2)
            // Downloads are grouped by their groupId string, and none of them is marked as the
            // group summary.
            builder.setGroup(download.groupId.toString())
            builder.setGroupSummary(false)

            if (download.isFailed || download.isCompleted) {
                builder.setProgress(0, 0, false)
            } else {
                // An unknown total (-1) gives an indeterminate bar with max 0; otherwise progress
                // is a percentage, e.g. 45 gives setProgress(100, 45, false), and a negative
                // progress is raised to 0.
                val hasExpectedSize = download.total != -1L
                val maxProgress = if (hasExpectedSize) 100 else 0
                val currentProgress = download.progress.coerceAtLeast(0)
                builder.setProgress(maxProgress, currentProgress, !hasExpectedSize)
            }

            // الأكشن البتن
            when (download.status) {
                Status.DOWNLOADING -> {
                    // setTimeoutAfter cancels the notification 10 s after it is posted, so it
                    // stays only while updates keep re-posting it.
                    builder.setTimeoutAfter(10000)
                    builder.addAction(
                        R.drawable.ic_cast_pause,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_pause,
                                )
                                ),
                        this.getActionPendingIntent(download, DownloadNotification.ActionType.PAUSE),
                    )
                    builder.addAction(
                        R.drawable.ic_cast_close,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_cancel,
                                )
                                ),
                        this.getActionPendingIntent(download, DownloadNotification.ActionType.CANCEL),
                    )
                }

                else -> if (download.isPaused) {
                    // Paused downloads get resume and cancel actions with the same 10 s timeout.
                    builder.setTimeoutAfter(10000)
                    builder.addAction(
                        R.drawable.ic_cast_play,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_resume,
                                )
                                ),
                        this.getActionPendingIntent(download, DownloadNotification.ActionType.RESUME),
                    )
                    builder.addAction(
                        R.drawable.ic_cast_close,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_cancel,
                                )
                                ),
                        this.getActionPendingIntent(download, DownloadNotification.ActionType.CANCEL),
                    )
                } else if (download.status == Status.QUEUED) {
                    // A queued download shows no actions.
                    builder.setTimeoutAfter(10000)
                } else {
                    // Every other status keeps the notification for 360 days, 31,104,000,000 ms;
                    // the 360L literal makes the product a Long, since it exceeds Int.MAX_VALUE.
                    builder.setTimeoutAfter(
                        (360L * 24 * 60 * 60 * 1000)) // 360 يوم
                }
            }

            // Only the first post alerts the user, so the repeated progress updates stay silent.
            builder.setOnlyAlertOnce(true)
        }
    }
}
