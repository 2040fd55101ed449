/*
 * Status values for downloads, each with an integer code. valueOf converts the download library's
 * Status into one of these values.
 */
package app.ui

import com.tonyodev.fetch2.Status as DownloadStatus2

enum class DownloadStatus(val value: Int) {
    None(0),
    Started(1),
    Added(2),
    Cancelled(3),
    Completed(4),
    Deleted(5),
    Error(6),
    Paused(7),
    Progress(8),
    Queued(9),
    Removed(10),
    Resumed(11),
    WaitingNetwork(12),
    Failed(13),
    /**
     * Downloading has the same value as Failed, so the value alone cannot tell the two apart.
     */
    Downloading(13);


    companion object{
        // Maps the download library's status by its declaration order
        @JvmStatic
        fun valueOf(value: DownloadStatus2): DownloadStatus {
            // For example, ordinal 2 gives Progress. Any ordinal above 9 falls back to None, and
            // Started, Error, Resumed, WaitingNetwork and Downloading are never returned.
            val status = when(value.ordinal){
                0 -> None
                1 -> Queued
                2 -> Progress
                3 -> Paused
                4 -> Completed
                5 -> Cancelled
                6 -> Failed
                7 -> Removed
                8 -> Deleted
                9 -> Added
                else -> None
            }
            return status
        }
    }
}
