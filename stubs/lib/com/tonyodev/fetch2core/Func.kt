// Stand-in for the Fetch download library (com.tonyodev.fetch2core), which no registry here
// serves. It is not that library: written here from the app's calls.
package com.tonyodev.fetch2core

/** A callback that receives one result. The stand-in calls it on the main thread. */
fun interface Func<R> {
    fun call(result: R)
}
