// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread

/**
 * Downloads files over HTTP (HttpURLConnection), each on its own background thread, and reports
 * every step to the listeners and the notification manager on the main thread. The downloads are
 * kept in memory by this instance (one instance per namespace). A download's id comes from its url
 * and file, so the same request enqueued twice is the same download.
 */
class Fetch private constructor(private val configuration: FetchConfiguration) {

    companion object Impl {
        /**
         * Every call makes a new Fetch with no downloads, while in the library, instances of one
         * namespace share a database that outlives the process.
         */
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()

    /** Guards records and every Record field. */
    private val lock = Any()
    private val records = LinkedHashMap<Int, Record>()

    fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    /** func gets the request once it is queued (or kept, see EnqueueAction). */
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch {
        // func2 is never called by enqueue here, while in Fetch it gets the error when an enqueue
        // fails.
        val id = 31 * request.url.hashCode() + request.file.hashCode()
        synchronized(lock) {
            val known = records[id]
            if (known != null && request.enqueueAction == EnqueueAction.UPDATE_ACCORDINGLY) {
                val kept = known.status == Status.QUEUED || known.status == Status.DOWNLOADING ||
                    known.status == Status.PAUSED ||
                    (known.status == Status.COMPLETED && File(known.file).exists())
                if (kept) {
                    known.take(request)
                    if (known.status == Status.PAUSED) resume(id)
                    mainHandler.post { func?.call(request) }
                    return this
                }
            }
            known?.run = null
            records.remove(id)
            val record = Record(id, request.url, request.file)
            record.take(request)
            records[id] = record
            if (configuration.createFileOnEnqueue) {
                val file = File(record.file)
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            report(record) { onAdded(it) }
            record.status = Status.QUEUED
            // waitingOnNetwork is always false here, while Fetch passes true when the download
            // waits for an allowed network.
            report(record) { onQueued(it, false) }
            mainHandler.post { func?.call(request) }
            startQueued()
        }
        return this
    }

    fun pause(id: Int): Fetch {
        synchronized(lock) {
            val record = records[id] ?: return this
            if (record.status != Status.QUEUED && record.status != Status.DOWNLOADING) return this
            record.stop(Status.PAUSED)
            report(record) { onPaused(it) }
            startQueued()
        }
        return this
    }

    fun resume(id: Int): Fetch {
        synchronized(lock) {
            val record = records[id] ?: return this
            if (record.status != Status.PAUSED) return this
            record.status = Status.QUEUED
            report(record) { onResumed(it) }
            startQueued()
        }
        return this
    }

    fun cancel(id: Int): Fetch {
        synchronized(lock) {
            val record = records[id] ?: return this
            if (record.status == Status.COMPLETED || record.status == Status.CANCELLED) return this
            record.stop(Status.CANCELLED)
            report(record) { onCancelled(it) }
            startQueued()
        }
        return this
    }

    /** Forgets the download and deletes its file; func2 gets REQUEST_DOES_NOT_EXIST for an unknown id. */
    fun delete(id: Int, func: Func<Download>? = null, func2: Func<Error>? = null): Fetch {
        synchronized(lock) {
            val record = records.remove(id)
            if (record == null) {
                mainHandler.post { func2?.call(Error.REQUEST_DOES_NOT_EXIST) }
                return this
            }
            record.stop(Status.DELETED)
            File(record.file).delete()
            val download = report(record) { onDeleted(it) }
            mainHandler.post { func?.call(download) }
            startQueued()
        }
        return this
    }

    fun getDownloads(func: Func<List<Download>>): Fetch {
        val downloads = synchronized(lock) { records.values.map { it.snapshot() } }
        mainHandler.post { func.call(downloads) }
        return this
    }

    /** Called with lock held: hands the download as it is now to the listeners on the main thread. */
    private fun report(record: Record, event: FetchListener.(Download) -> Unit): Download {
        val download = record.snapshot()
        if (configuration.loggingEnabled) {
            Log.d(configuration.namespace, "${download.status} ${download.progress}% ${download.id} ${download.file}")
        }
        mainHandler.post {
            for (listener in listeners) listener.event(download)
            configuration.notificationManager?.postDownloadUpdate(download, configuration.namespace)
        }
        return download
    }

    /** Called with lock held: starts queued downloads, highest priority first, up to the limit. */
    private fun startQueued() {
        var free = configuration.downloadConcurrentLimit - records.values.count { it.run != null }
        while (free > 0) {
            val next = records.values.filter { it.status == Status.QUEUED && it.run == null }
                .maxByOrNull { it.priority.ordinal } ?: return
            val run = Any()
            next.run = run
            thread(isDaemon = true, name = "${configuration.namespace}-${next.id}") { transfer(next, run) }
            free--
        }
    }

    /**
     * Runs on a background thread. Every step checks, under the lock, that run is still the
     * record's current transfer: a pause, cancel, delete or new enqueue ends it without a report.
     */
    private fun transfer(record: Record, run: Any) {
        var connection: HttpURLConnection? = null
        try {
            val url: String
            val headers: Map<String, String>
            val start: Long
            synchronized(lock) {
                if (record.run !== run) return
                url = record.url
                headers = HashMap(record.headers)
                // A paused download goes on from the bytes already in its file.
                start = if (record.downloaded > 0 && File(record.file).length() == record.downloaded) record.downloaded else 0L
            }
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000
            for ((name, value) in headers) connection.setRequestProperty(name, value)
            if (start > 0) connection.setRequestProperty("Range", "bytes=$start-")
            val code = connection.responseCode
            if (code !in 200..299) {
                fail(record, run, Error("HTTP_ERROR", Error.HttpResponse(code)), null)
                return
            }
            val offset = if (code == HttpURLConnection.HTTP_PARTIAL) start else 0L
            val length = connection.contentLengthLong
            val file = File(record.file)
            file.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                FileOutputStream(file, offset > 0).use { output ->
                    val startedAt = System.nanoTime()
                    var lastAt = startedAt
                    var lastBytes = offset
                    synchronized(lock) {
                        if (record.run !== run) return
                        record.downloaded = offset
                        record.total = if (length >= 0) offset + length else -1L
                        record.status = Status.DOWNLOADING
                        report(record) { onStarted(it, emptyList(), 1) }
                    }
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        synchronized(lock) {
                            if (record.run !== run) return
                            output.write(buffer, 0, read)
                            record.downloaded += read
                            val now = System.nanoTime()
                            if ((now - lastAt) / 1_000_000 >= configuration.progressReportingIntervalMillis) {
                                record.measure(now - lastAt, record.downloaded - lastBytes)
                                lastAt = now
                                lastBytes = record.downloaded
                                report(record) { onProgress(it, it.etaInMilliSeconds, it.downloadedBytesPerSecond) }
                            }
                        }
                    }
                    synchronized(lock) {
                        if (record.run !== run) return
                        record.measure(System.nanoTime() - startedAt, record.downloaded - offset)
                    }
                }
            }
            synchronized(lock) {
                if (record.run !== run) return
                record.run = null
                record.total = record.downloaded
                record.status = Status.COMPLETED
                record.etaInMilliSeconds = 0
                report(record) { onProgress(it, it.etaInMilliSeconds, it.downloadedBytesPerSecond) }
                report(record) { onCompleted(it) }
                startQueued()
            }
        } catch (e: Exception) {
            // Any exception here becomes CONNECTION_ERROR, a failed file write as well as a
            // network fault, while Fetch sorts throwables into its own Error values, such as a
            // timeout or an unknown host.
            fail(record, run, Error("CONNECTION_ERROR", null), e)
        } finally {
            connection?.disconnect()
        }
    }

    private fun fail(record: Record, run: Any, error: Error, throwable: Throwable?) {
        synchronized(lock) {
            if (record.run !== run) return
            record.stop(Status.FAILED)
            record.error = error
            report(record) { onError(it, error, throwable) }
            startQueued()
        }
    }

    /** A download as this Fetch keeps it; run is the token of its current transfer, if any. */
    private class Record(val id: Int, val url: String, val file: String) {
        var headers: Map<String, String> = emptyMap()
        var tag: String? = null
        var extras = Extras(emptyMap())
        var priority = Priority.NORMAL
        var status = Status.ADDED
        var downloaded = 0L
        var total = -1L
        var etaInMilliSeconds = -1L
        var downloadedBytesPerSecond = 0L
        var error = Error.NONE
        var run: Any? = null

        fun take(request: Request) {
            headers = HashMap(request.headers)
            tag = request.tag
            extras = request.extras
            priority = request.priority
        }

        fun stop(status: Status) {
            run = null
            this.status = status
            etaInMilliSeconds = -1
            downloadedBytesPerSecond = 0
        }

        fun measure(nanos: Long, bytes: Long) {
            downloadedBytesPerSecond = if (nanos > 0) bytes * 1_000_000_000 / nanos else 0
            etaInMilliSeconds = if (total >= 0 && downloadedBytesPerSecond > 0) {
                (total - downloaded) * 1000 / downloadedBytesPerSecond
            } else {
                -1
            }
        }

        fun snapshot(): Download {
            val progress = when {
                status == Status.COMPLETED -> 100
                total > 0 -> (downloaded * 100 / total).toInt()
                else -> -1
            }
            return Download(
                id, url, file, status, progress, downloaded, total, etaInMilliSeconds,
                downloadedBytesPerSecond, tag, extras, error, HashMap(headers),
            )
        }
    }
}
