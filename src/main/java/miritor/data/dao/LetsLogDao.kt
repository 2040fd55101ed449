/*
 * Queues log entries so a sender can read a limited batch and then delete it by id.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.LetsLog

/** Local log entries waiting to be sent; implemented by LetsLogDaoImpl. */
interface LetsLogDao {
    suspend fun insert(log: LetsLog)
    suspend fun deleteByIds(ids: List<Long>)
    suspend fun getRecentLogs(limit: Int): List<LetsLog>
}
