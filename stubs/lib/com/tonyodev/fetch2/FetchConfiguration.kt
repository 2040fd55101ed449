// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import android.content.Context

/** Settings of one Fetch, made with Builder. */
class FetchConfiguration private constructor(
    internal val namespace: String,
    internal val downloadConcurrentLimit: Int,
    internal val progressReportingIntervalMillis: Long,
    internal val loggingEnabled: Boolean,
    internal val notificationManager: DefaultFetchNotificationManager?,
    internal val createFileOnEnqueue: Boolean,
) {

    /**
     * The context is ignored here; Fetch's Builder keeps the application context of the one it is
     * given.
     */
    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context) {
        private var namespace = "fetch"
        /**
         * A limit below 1 is raised to 1 here; Fetch's Builder throws a FetchException for a
         * negative limit.
         */
        private var downloadConcurrentLimit = 1
        private var progressReportingIntervalMillis = 2000L
        private var loggingEnabled = false
        private var notificationManager: DefaultFetchNotificationManager? = null
        private var createFileOnEnqueue = false

        /** Names this Fetch: the tag of its log lines and the key its notification actions carry. */
        fun setNamespace(namespace: String): Builder = apply { this.namespace = namespace }

        /** How many downloads may run at once; the others wait in the queue. */
        fun setDownloadConcurrentLimit(limit: Int): Builder =
            apply { downloadConcurrentLimit = limit.coerceAtLeast(1) }

        /** Least time between two onProgress reports of a running download. */
        fun setProgressReportingInterval(progressReportingIntervalMillis: Long): Builder =
            apply { this.progressReportingIntervalMillis = progressReportingIntervalMillis }

        /** Logs every event to logcat under the namespace. */
        fun enableLogging(enabled: Boolean): Builder = apply { loggingEnabled = enabled }

        /** Shows a notification for each download through this manager. */
        fun setNotificationManager(fetchNotificationManager: DefaultFetchNotificationManager?): Builder =
            apply { notificationManager = fetchNotificationManager }

        /** Creates the (empty) file, and its folders, as soon as a request is enqueued. */
        fun createDownloadFileOnEnqueue(create: Boolean): Builder = apply { createFileOnEnqueue = create }

        fun build(): FetchConfiguration = FetchConfiguration(
            namespace, downloadConcurrentLimit, progressReportingIntervalMillis, loggingEnabled,
            notificationManager, createFileOnEnqueue,
        )
    }
}
