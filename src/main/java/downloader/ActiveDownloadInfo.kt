/*
 * Pairs an optional download observer with a flag, defaulting to null and false.
 */
package downloader

data class ActiveDownloadInfo(val fetchObserver: FetchObserver<Download?>? = null, val includeAddedDownloads: Boolean = false)
