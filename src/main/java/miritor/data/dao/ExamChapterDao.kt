/*
 * Saves chapters in bulk and lists one subject's chapters as projections, the form the chapter
 * list binds.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.ExamChapter
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection

/** Exam chapters; implemented by ExamChapterDaoImpl. */
interface ExamChapterDao {
    suspend fun insertAll(examChapters: List<ExamChapter>)
    suspend fun getProjectionsBySubjectId(subjectId: Long): List<ExamChapterProjection>
}
