package coroutines.room

import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Runs the callable and resumes the continuation with its result or its failure.
 */
class ExecuteJob(
    private val callable: Callable<Any?>,
    private val continuation: CancellableContinuation<Any?>
) {

    /**
     * The continuation is resumed once, with either the result or the exception.
     */
    fun invokeSuspend() {
        try {
            val result = callable.call()
            continuation.resume(result)
        } catch (throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }
    }
}
