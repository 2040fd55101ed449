package app.repository

class ExamSubjectsChaptersLoader(
    private val loadYears: Boolean,
    private val repository: InteractiveExamRepository
) {
    suspend fun load() {
        // Does nothing unless loadYears is set.
        if (!loadYears) return

        val years = repository.fetch { repository.api.getYears() }
        repository.db.examQuestionDao().insertAll(years)

        val subjectIds = repository.db.downloadDao().getAll()

        // One chapters request per downloadDao row; if a fetch throws, rows already inserted stay.
        for (subject in subjectIds) {

            val chapters = repository.fetch { repository.api.getChapters(subject.id) }
            repository.db.answerOptionDao().insertAll(chapters)
        }
    }
}
