/*
 * Saves videos, flags one as downloaded by id, lists one subject's videos and counts every row.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.Video

/** Videos; implemented by VideoDaoImpl. */
interface VideoDao {
    suspend fun insert(videos: List<Video>)
    suspend fun markDownloaded(id: Int)
    suspend fun getBySubjectId(subjectId: Int): List<Video>
    suspend fun count(): Int
}
