/*
 * Saves revisions, flags one as downloaded by id, lists one subject's revisions and counts every
 * row.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.Revision

/** Revisions; implemented by RevisionDaoImpl. */
interface RevisionDao {
    suspend fun insert(revisions: List<Revision>)
    suspend fun markDownloaded(id: Int)
    suspend fun getBySubjectId(subjectId: Int): List<Revision>
    suspend fun count(): Int
}
