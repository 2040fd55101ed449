/*
 * Holds shared default values in a companion object, so callers read them as DefaultValues members
 * without an instance. The database, request and namespace objects are built once, when the
 * companion is first used, and every caller shares those instances.
 */
package downloader

import mc.DefaultRequest
import mc.DownloadStatus
import mc.FetchDatabase
import mc.NetworkType
import mc.SortOrder
import nc.Database
import nc.Namespace
import nc.NamespaceConfig
import nc.Request

class DefaultValues {
    companion object {
        val defaultFunc = DownloadStatus.NONE
        val defaultNetworkType = NetworkType.NONE
        val defaultSortOrder: SortOrder = SortOrder.ASC
        const val defaultConcurrentLimit = 4
        val defaultDatabase: Database<*, *> = FetchDatabase()
        val defaultRequest: Request = DefaultRequest()
        val defaultNamespace: Namespace = NamespaceConfig(false, "fetch2")

    }
}
