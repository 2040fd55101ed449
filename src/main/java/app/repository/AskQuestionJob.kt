/*
 * Sends one question to the API, authenticated with the token given at construction, through the
 * repository's safeApiCall wrapper.
 */
package app.repository

import sd.hassabo.apps.miritor.data.network.requests.AskQuestion

class AskQuestionJob(
    private val repository: QuestionRepository,
    private val question: AskQuestion,
    private val token: String
) {
    suspend fun run() = repository.safeApiCall { repository.api.askQuestion(question, token) }
}
