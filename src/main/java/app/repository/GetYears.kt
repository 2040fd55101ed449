/*
 * Reads a subject's exam years on the IO dispatcher, so callers may suspend from the main thread.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.models.ExamYear

suspend fun InteractiveExamRepository.getYears(subjectId: Long): List<ExamYear> = withContext(Dispatchers.IO) {
    val list = db.examYearDao().getYearsBySubjectId(subjectId)
    // Falls back to every stored year when the subject has none, so the result is empty only if
    // both queries are.
    if (list.isNotEmpty()) return@withContext list
    else return@withContext db.examYearDao().getAllYears()
}
