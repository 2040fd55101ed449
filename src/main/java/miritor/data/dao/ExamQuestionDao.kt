/*
 * Saves questions and reads them by chapter, optionally narrowed to one year, as whole lists, as
 * counts, or one at a time by offset. The offset reads return null when nothing lies at that
 * position, so a count bounds the valid offsets.
 */
package miritor.data.dao

import app.exam.question.ExamQuestion2
import sd.hassabo.apps.miritor.data.models.ExamQuestion

/** Exam questions, read back with their year's name; implemented by ExamQuestionDaoImpl. */
interface ExamQuestionDao {
    suspend fun insertAll(examQuestions: List<ExamQuestion>)
    suspend fun getWithYearsByChapterId(chapterId: Long): List<ExamQuestion2>
    suspend fun getOneByChapterAndOffset(chapterId: Long, offset: Int): ExamQuestion2?
    suspend fun getOneByYearChapterAndOffset(chapterId: Long, yearId: Long, offset: Int): ExamQuestion2?
    suspend fun countByYearAndChapter(chapterId: Long, yearId: Long): Int
    suspend fun getWithYearsByYearAndChapter(chapterId: Long, yearId: Long): List<ExamQuestion2>
    suspend fun countByChapter(chapterId: Long): Int
}
