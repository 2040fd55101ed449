package app.repository

import android.util.Log

class SendLogsJob(
    private val logRepo: LetsLogRepository
) {
    suspend fun run() {

        val userDao = logRepo.db.letsLogDao()

        // Sends stored logs batch by batch, deleting each batch once sent,
        // and always reads the next batch before checking for more
        var logList = userDao.getRecentLogs(logRepo.batchSize)
        do {
            // This check matters only on the first pass; the loop condition keeps later passes
            // non-empty.
            if (logList.isNotEmpty()) {
                Log.d("DevLog", "startSendLogs(Sending 100) ")
                logRepo.api.sendLogs(logList)

                Log.d("DevLog", "startSendLogs(Delete 100) ")
                // Deletes by id only after sendLogs returns, so a send that throws leaves that
                // batch stored.
                userDao.deleteByIds(logList.map { it.id })
            }

            Log.d("DevLog", "startSendLogs(Get the next 100) ")
            logList = userDao.getRecentLogs(logRepo.batchSize)
        } while (logList.isNotEmpty())
    }
}
