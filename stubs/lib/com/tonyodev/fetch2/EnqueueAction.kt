// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

/** What enqueue does when this Fetch already knows a download with the same id (url + file). */
enum class EnqueueAction {
    /** Drop the known download and start again from the first byte. */
    REPLACE_EXISTING,

    /**
     * Keep a queued, running or completed download (its file still there) and take the new
     * request's headers, tag and extras; a paused one goes on where it stopped; any other starts
     * again.
     */
    UPDATE_ACCORDINGLY
}
