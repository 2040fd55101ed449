/*
 * When invoked with any throwable or null, cancels the CancellationSignal first, then the Job.
 */
package coroutines.room

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelHandler(
    private val signal: CancellationSignal,
    private val job: Job
) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        signal.cancel()
        job.cancel()
    }
}
