/*
 * Counts or loads one chapter's exam questions from the local database, optionally narrowed to a
 * single year. Each query runs inside withContext on the IO dispatcher, so the calling coroutine
 * is suspended rather than blocked.
 */
package app.repository

import app.exam.question.ExamQuestion2
import api.ServerApi as ApiService
import api.BaseRepository
import app.util.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.db.AppDatabase

class InteractiveExamRepository(
    val api: ApiService,
    val db: AppDatabase,
    val pref : SessionPrefs
) : BaseRepository() {
    // A yearId of 0 means the chapter is not filtered by year
    suspend fun countQuestions(chapterId: Long, yearId: Long): Int {
        if (yearId == 0L) return withContext(Dispatchers.IO) { db.examQuestionDao().countByChapter(chapterId) }
        // Any nonzero yearId limits the count to that year; the DAO takes chapterId before yearId.
        return withContext(Dispatchers.IO) { db.examQuestionDao().countByYearAndChapter(chapterId, yearId)}
    }

    suspend fun getChapterYearQuestions(chapterId: Long, yearId: Long): List<ExamQuestion2> {
        // Follows the same yearId rule as countQuestions, so 0 returns questions from every year.
        if (yearId == 0L) return withContext(Dispatchers.IO) { db.examQuestionDao().getWithYearsByChapterId(chapterId) }
        return withContext(Dispatchers.IO) { db.examQuestionDao().getWithYearsByYearAndChapter(chapterId, yearId)}
    }


}
