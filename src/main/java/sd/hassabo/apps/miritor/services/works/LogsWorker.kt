/*
 * Runs a WorkManager job that sends logs. It resolves a LetsLogRepository through Kodein, using
 * the DI container closest to the application context, and passes it to SendLogsJob. The job
 * reports success, or failure on any throwable.
 */
package sd.hassabo.apps.miritor.services.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import app.repository.LetsLogRepository
import app.repository.SendLogsJob

class LogsWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams), DIAware {

    private val repo: LetsLogRepository by instance()

    /**
     * The repo property above is looked up in this container when doWork first reads it, so di
     * must resolve before then.
     */
    override val di by closestDI { appContext }

    override suspend fun doWork(): Result {
        return try {
            // Returning Result.failure rather than Result.retry means WorkManager does not
            // reschedule this run after an error.
            SendLogsJob(repo).run()
            Result.success()
        } catch (e: Throwable) {
            // Any error while sending marks the work as failed
            Result.failure()
        }
    }

}
