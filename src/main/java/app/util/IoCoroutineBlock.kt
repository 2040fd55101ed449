package app.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that runs a task on the scope it is launched in, as MultiListener passes it
 * to launch: `launch(block = IoCoroutineBlock(task, null))`.
 */
fun IoCoroutineBlock(
    task: suspend () -> Unit,
    continuation: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = { task() }
