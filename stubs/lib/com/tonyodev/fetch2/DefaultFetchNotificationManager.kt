// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Posts one notification per download (its id is the download id) through NotificationManagerCompat
 * and removes it once the download is cancelled, removed or deleted. updateNotification fills in each
 * notification. The action buttons send a broadcast that this manager receives and passes to the
 * Fetch of the namespace (getFetchInstanceForNamespace).
 */
abstract class DefaultFetchNotificationManager(context: Context) {

    private val appContext: Context = context.applicationContext
    private val notificationManager = NotificationManagerCompat.from(appContext)
    private val actionName = appContext.packageName + ".fetch.NOTIFICATION_ACTION"

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val namespace = intent.getStringExtra(EXTRA_NAMESPACE) ?: return
            val downloadId = intent.getIntExtra(EXTRA_DOWNLOAD_ID, -1)
            val fetch = getFetchInstanceForNamespace(namespace)
            when (intent.getStringExtra(EXTRA_ACTION)) {
                DownloadNotification.ActionType.PAUSE.name -> fetch.pause(downloadId)
                DownloadNotification.ActionType.RESUME.name -> fetch.resume(downloadId)
                DownloadNotification.ActionType.CANCEL.name -> fetch.cancel(downloadId)
            }
        }
    }

    init {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Downloads")
                .build(),
        )
        ContextCompat.registerReceiver(
            appContext, actionReceiver, IntentFilter(actionName), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /** The Fetch that a notification action of this namespace acts on. */
    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch

    /** Sets the title, text, progress and ongoing state of a download's notification. */
    open fun updateNotification(
        notificationBuilder: NotificationCompat.Builder,
        downloadNotification: DownloadNotification,
        context: Context,
    ) {
        // Fetch adds pause, resume and cancel buttons here (built with getActionPendingIntent) and
        // clears the progress bar of a completed or failed download, but this stub adds no buttons
        // and keeps the bar at the download's progress.
        notificationBuilder.setContentTitle(downloadNotification.title)
            .setContentText(getSubtitleText(context, downloadNotification))
            .setOngoing(downloadNotification.status == Status.DOWNLOADING)
            .setProgress(100, downloadNotification.progress.coerceAtLeast(0), downloadNotification.total < 0)
    }

    /** The line under the title: the state, or for a running download its size and time left. */
    fun getSubtitleText(context: Context, downloadNotification: DownloadNotification): String =
        when (downloadNotification.status) {
            // These texts are fixed English here, while Fetch reads them from string resources, so
            // its texts follow the device's language.
            Status.COMPLETED -> "Download complete"
            Status.FAILED -> "Download failed"
            Status.PAUSED -> "Download paused"
            Status.QUEUED -> "Download queued"
            Status.DOWNLOADING -> {
                val size = Formatter.formatShortFileSize(context, downloadNotification.downloaded)
                if (downloadNotification.etaInMilliSeconds < 0) {
                    "Downloading: $size"
                } else {
                    "Downloading: $size, " +
                        DateUtils.formatElapsedTime(downloadNotification.etaInMilliSeconds / 1000) + " left"
                }
            }
            else -> ""
        }

    /** A broadcast that makes this manager pause, resume or cancel the notification's download. */
    fun getActionPendingIntent(
        downloadNotification: DownloadNotification,
        actionType: DownloadNotification.ActionType,
    ): PendingIntent {
        val intent = Intent(actionName)
            .setPackage(appContext.packageName)
            .putExtra(EXTRA_NAMESPACE, downloadNotification.namespace)
            .putExtra(EXTRA_DOWNLOAD_ID, downloadNotification.downloadId)
            .putExtra(EXTRA_ACTION, actionType.name)
        return PendingIntent.getBroadcast(
            appContext,
            downloadNotification.downloadId * 31 + actionType.ordinal,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Called by Fetch on the main thread for every event of a download. */
    internal fun postDownloadUpdate(download: Download, namespace: String) {
        when (download.status) {
            Status.CANCELLED, Status.REMOVED, Status.DELETED -> notificationManager.cancel(download.id)
            else -> {
                // Each download gets a lone notification here, while Fetch also groups them by
                // groupId under a summary notification, which this stub never posts.
                val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                updateNotification(builder, DownloadNotification(download, namespace), appContext)
                notificationManager.notify(download.id, builder.build())
            }
        }
    }

    private companion object {
        const val CHANNEL_ID = "fetch_downloads"
        const val EXTRA_NAMESPACE = "fetch_namespace"
        const val EXTRA_DOWNLOAD_ID = "fetch_download_id"
        const val EXTRA_ACTION = "fetch_action"
    }
}
