/*
 * Stores answer options for questions in bulk and reads back the options of one question.
 */
package miritor.data.dao

import sd.hassabo.apps.miritor.data.models.AnswerOption

/** Answer options of exam questions; implemented by AnswerOptionDaoImpl. */
interface AnswerOptionDao {
    suspend fun insertAll(answer: List<AnswerOption>)
    suspend fun getByExamQuestionId(questionId: Long): List<AnswerOption>
}
