// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/**
 * One download as it stood when a callback or getDownloads reported it. progress is a percentage,
 * -1 while the size is unknown; total is -1 while unknown; etaInMilliSeconds is -1 while unknown.
 */
class Download internal constructor(
    val id: Int,
    val url: String,
    val file: String,
    val status: Status,
    val progress: Int,
    val downloaded: Long,
    val total: Long,
    val etaInMilliSeconds: Long,
    val downloadedBytesPerSecond: Long,
    val tag: String?,
    val extras: Extras,
    val error: Error,
    val headers: Map<String, String>,
)
