// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library. The state of one download, in the order the app's DownloadStatus
// mapping reads by ordinal.
package com.tonyodev.fetch2

enum class Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
