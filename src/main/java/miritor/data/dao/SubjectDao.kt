/*
 * Inserts subjects, clears the whole table, or reads every subject back.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.Subject

/** Subjects; implemented by SubjectDaoImpl. */
interface SubjectDao {
    suspend fun insert(subjects: List<Subject>)
    suspend fun deleteAll()
    suspend fun getAll(): List<Subject>
}
