// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/** What to download (url) and where to write it (file path), with the HTTP headers to send. */
class Request(val url: String, val file: String) {
    val headers: MutableMap<String, String> = mutableMapOf()
    var tag: String? = null
    var extras: Extras = Extras(emptyMap())
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    var enqueueAction: EnqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
}
