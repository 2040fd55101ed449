package app.repository

import api.ServerApi as ApiService
import api.BaseRepository
import sd.hassabo.apps.miritor.data.db.AppDatabase

class LetsLogRepository(
    val api: ApiService,
    val db: AppDatabase
) : BaseRepository() {

    /**
     * Passed to getRecentLogs as the row count for each send in SendLogsJob.
     */
    val batchSize = 50
}
