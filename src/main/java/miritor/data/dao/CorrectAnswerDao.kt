/*
 * Stores correct answers in bulk and returns every row for one question, which may be several.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.CorrectAnswer

/** Correct answers of exam questions; implemented by CorrectAnswerDaoImpl. */
interface CorrectAnswerDao {
    suspend fun insertAll(correctAnswers: List<CorrectAnswer>)
    suspend fun getByExamQuestionId(questionId: Long): List<CorrectAnswer>
}
