package app.repository

class ExamSubjectsChaptersLoader(
    private val loadYears: Boolean,
    private val repository: InteractiveExamRepository
) {
    suspend fun load() {
        // Does nothing unless loadYears is set.
        if (!loadYears) return

        val years = repository.safeApiCall { repository.api.getYears() }
        repository.db.examYearDao().insert(years)

        val subjectIds = repository.db.subjectDao().getAll()

        // One chapters request per stored subject; if a fetch throws, rows already inserted stay.
        for (subject in subjectIds) {

            val chapters = repository.safeApiCall { repository.api.getChapters(subject.id) }
            repository.db.examChapterDao().insertAll(chapters)
        }
    }
}
