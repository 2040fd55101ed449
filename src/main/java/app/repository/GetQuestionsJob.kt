/*
 * Fetches the questions for one subject with the given token through the repository's safeApiCall
 * wrapper.
 */
package app.repository

class GetQuestionsJob(
    private val repository: QuestionRepository,
    private val subjectId: Long,
    private val token: String
) {
    suspend fun run() = repository.safeApiCall { repository.api.getQuestions(subjectId, token) }
}
