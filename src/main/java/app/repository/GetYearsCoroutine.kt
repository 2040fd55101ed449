package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InteractiveExamRepository.getYearsCoroutine(subjectId: Long): List<Int> = withContext(Dispatchers.IO) {
    val list = db.examQuestionDao().getYearsBySubject(subjectId)
    // Falls back to every stored year when the subject has none, so the result is empty only if
    // both queries are.
    if (list.isNotEmpty()) return@withContext list
    else return@withContext db.examQuestionDao().getAllYears()
}
