/*
 * Holds an owner coroutine context and two parallel arrays of a fixed capacity, one for values and
 * one for ThreadContextElements, with a count that starts at zero.
 */
package util.heap

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class SlotTable(val owner: CoroutineContext, capacity: Int) {
    var size = 0
    val values = arrayOfNulls<Any?>(capacity)
    val jobs = arrayOfNulls<ThreadContextElement<Any?>?>(capacity)
}
