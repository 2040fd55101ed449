package coroutines.room

import java.util.concurrent.Callable

/**
 * Runs the callable inside a coroutine and returns its result.
 */
class ExecuteCallableSuspend(private val callable: Callable<Any?>) {

    /**
     * The callable runs on the caller's thread, and its exceptions reach the caller.
     */
    suspend fun invokeSuspend(): Any? {
        return callable.call()
    }
}
