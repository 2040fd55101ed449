// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

/** Order in which queued downloads start: higher first, then in enqueue order. */
enum class Priority {
    LOW, NORMAL, HIGH
}
