/*
 * Adds a query of one subject's chapter projections to the exam repository, run on the IO
 * dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection
import kotlinx.coroutines.withContext

suspend fun InteractiveExamRepository.getSubjectChapters(subjectId: Long): List<ExamChapterProjection> = withContext(Dispatchers.IO) {db.examChapterDao().getProjectionsBySubjectId(subjectId)}
