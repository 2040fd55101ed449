/*
 * Declares the storage contract for download records: saving a record, updating its status, and
 * reading or removing entities by id, status, id order, page offset or request. It extends
 * Closeable, so whoever holds a store is expected to close it when done.
 */
package app.download.store

import app.download.model.DownloadEntity
import app.download.model.DownloadRecord
import app.download.model.DownloadRequest
import app.download.model.DownloadState
import java.io.Closeable

interface DownloadStore :Closeable{

    fun init()

    fun save(record: DownloadRecord)

    fun updateStatus(record: DownloadRecord, need: Boolean, failure: Boolean )

    fun applyFlag(flag: Boolean):Boolean

    fun queryCompleted(itemIds: List<Int>): List<DownloadEntity>

    fun queryFailed(itemIds: List<Int>): List<DownloadEntity> 

    fun queryByStatus(status: Int): List<DownloadEntity> 

    fun getByIds(ids: List<Int>): List<DownloadEntity> 

    fun getAll(): List<DownloadEntity> 

    fun getPending(ids: List<Int>): List<DownloadEntity> 

    fun removeByIds(ids: List<Int>): List<DownloadEntity> 

    fun getByIdsOrdered(orderedIds: List<Int>): List<DownloadEntity> 

    fun queryPairs(requests: List<DownloadRequest>): List<Pair<DownloadEntity,DownloadState>>

    /**
     * Takes only an offset, so the page size is left to the implementation.
     */
    fun queryPage(offset: Int): List<DownloadEntity> 
}
