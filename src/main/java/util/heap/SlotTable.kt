package util.heap

import kotlinx.coroutines.ThreadContextElement as j1
import kotlin.coroutines.CoroutineContext as f_2

/**
 * values and jobs share one fixed capacity set at construction and never grow.
 */
class SlotTable(val owner: f_2, capacity: Int) {
    var size = 0
    val values = arrayOfNulls<Any?>(capacity)
    val jobs = arrayOfNulls<j1<Any?>?>(capacity)
}
