/*
 * Fetches one exam's questions and caches them in the database, with their answer options and
 * correct answers, unless a preference marks all exams as loaded.
 */
package app.repository

import sd.hassabo.apps.miritor.data.network.responses.LoadQuestionsResponse

class LoadExamsJob(
    private val forceRefresh: Boolean,
    private val repository: InteractiveExamRepository,
    private val examId: Int
) {
    suspend fun load(): LoadQuestionsResponse? {

        // A null result means nothing was fetched, and forceRefresh bypasses this flag.
        if (!forceRefresh && repository.pref.prefs.getBoolean("ALL_EXAMS_LOADED_", false))
            return null

        val score =
            repository.safeApiCall { repository.api.getExamQuestions(examId, repository.pref.bearerToken) }
        val data = score.items

        repository.db.examQuestionDao().insertAll(data)

        // Either nested list may be null, and its insert is then skipped.
        data.forEach { question ->
            question.answerOptions?.let { repository.db.answerOptionDao().insertAll(it) }
            question.correctAnswers?.let { repository.db.correctAnswerDao().insertAll(it) }
        }
        return score
    }
}
