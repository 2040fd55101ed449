package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO like the other database queries of this repository.
 */
suspend fun InteractiveExamRepository.getSubjectChaptersCoroutine(subjectId: Long): List<Chapter> = withContext(Dispatchers.IO) {db.answerOptionDao().getChaptersBySubject(subjectId)}
