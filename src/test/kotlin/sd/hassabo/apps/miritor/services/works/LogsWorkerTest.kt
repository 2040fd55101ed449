/*
 * Opening the about and help screens stores log rows. LogsWorker, enqueued by hand, must send
 * every stored row to the server in batches and then delete them. With the server stopped, the run
 * must fail and leave the rows exactly as they were. The first test also checks that launch
 * already schedules unique work named LogsWorker that needs a connected network.
 */
package sd.hassabo.apps.miritor.services.works

import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.ui.home.profile.open

/** Screen views are stored as log rows; the worker sends them in batches and deletes them. */
class LogsWorkerTest : AppTest() {

    @Test
    fun storedEventsAreSentInBatchesAndDeleted() {
        val activity = launch()
        // The app schedules the upload while a network is there.
        val scheduled = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("LogsWorker").get().single()
        assertEquals(NetworkType.CONNECTED, scheduled.constraints.requiredNetworkType)
        val dao = AppDatabase.INSTANCE!!.letsLogDao()
        // Sixty screen openings alternating two screens give more than 50 rows, so the upload
        // needs more than one batch.
        repeat(60) { open(activity, if (it % 2 == 0) R.id.aboutFragment else R.id.helpFragment) }
        waitFor("the log rows") { runBlocking { dao.getRecentLogs(200) }.size > 60 }
        val stored = runBlocking { dao.getRecentLogs(200) }.size

        val work = OneTimeWorkRequest.Builder(LogsWorker::class.java).build()
        val manager = WorkManager.getInstance(activity)
        manager.enqueue(work)
        waitFor("the upload") { manager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertTrue(runBlocking { dao.getRecentLogs(200) }.isEmpty())
        // Every row read before the upload reached the server, and at 50 rows per request the
        // stored rows take exactly two calls.
        assertEquals(stored, server.logs.size)
        // Batches of 50 rows.
        assertEquals(2, server.requests.count { it.endsWith("Log/SendLogs") })
        assertTrue(server.logs.any { it["site"].asString == R.id.helpFragment.toString() })
    }

    @Test
    fun aFailedSendKeepsTheRows() {
        val activity = launch()
        val dao = AppDatabase.INSTANCE!!.letsLogDao()
        open(activity, R.id.aboutFragment)
        waitFor("the log rows") { runBlocking { dao.getRecentLogs(200) }.isNotEmpty() }
        val stored = runBlocking { dao.getRecentLogs(200) }
        // With the server stopped the send fails, and the rows read afterwards must equal those
        // read here.
        server.stop()

        val work = OneTimeWorkRequest.Builder(LogsWorker::class.java).build()
        val manager = WorkManager.getInstance(activity)
        manager.enqueue(work)
        waitFor("the failure") { manager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.FAILED }
        assertEquals(stored, runBlocking { dao.getRecentLogs(200) })
    }
}
