/*
 * Saves years in bulk and lists them either for one subject or all together.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.ExamYear

/** Exam years; implemented by ExamYearDaoImpl. */
interface ExamYearDao {
    suspend fun insert(examYears: List<ExamYear>)
    suspend fun getYearsBySubjectId(subjectId: Long): List<ExamYear>
    suspend fun getAllYears(): List<ExamYear>
}
