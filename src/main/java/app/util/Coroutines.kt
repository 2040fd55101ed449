/*
 * Launches a suspend block on the main or IO dispatcher in a new scope per call, returning its Job
 * for cancellation.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Coroutines {

    fun main(work: suspend () -> Unit) =
        CoroutineScope(Dispatchers.Main).launch {
            work()
        }

    fun io(work: suspend () -> Unit) =
        CoroutineScope(Dispatchers.IO).launch {
            work()
        }
}
