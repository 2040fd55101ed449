/*
 * Checks the exam repository and view model against a small Room database, with no web service
 * involved. fill() seeds one subject, three years, two chapters and four questions. The first test
 * reads counts, questions by position, years and chapters back through the repository. The second
 * test passes hand-built questions to MideVoViewModel.checkAnswer and reads each verdict from
 * results at the current question position, so questionPosition must be set before every check.
 */
package sd.hassabo.apps.miritor.ui.home.content.midevo

import androidx.room.Room
import api.ServerApi
import retrofit2.Retrofit
import app.exam.question.ExamQuestion2
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import app.repository.getQuestion
import app.repository.getSubjectChapters
import app.repository.getYears
import app.util.SessionPrefs
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import midevo.MideVoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.AnswerOption
import sd.hassabo.apps.miritor.data.models.CorrectAnswer
import sd.hassabo.apps.miritor.data.models.ExamChapter
import sd.hassabo.apps.miritor.data.models.ExamQuestion
import sd.hassabo.apps.miritor.data.models.ExamYear
import sd.hassabo.apps.miritor.data.models.Subject

/** The rules the exam screen rests on: which question comes at which place, and answer checks. */
class ExamRulesTest : AppTest() {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database lives in memory, so each test instance starts empty. Main-thread queries are
     * allowed because the DAO and repository calls run inside runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    // The web service is not asked here: these rules read Room only.
    private val repository by lazy {
        // Because of lazy, the Retrofit client, and with it server.url, is built only when a test
        // first touches repository.
        InteractiveExamRepository(Retrofit.Builder().baseUrl(server.url + "/").build().create(ServerApi::class.java), db, SessionPrefs(context))
    }

    /**
     * Every question gets two options with values 1 and 2, whose ids are id * 10 + 1 and id * 10 +
     * 2 (question 3 gets 31 and 32). It also gets a single correct answer of value 2.
     */
    private fun question(id: Long, chapter: Long, year: Long, type: Int) =
        ExamQuestion(id, "2024-01-01", "explanation $id", "question $id", chapter, year, true, type).apply {
            answerOptions = listOf(AnswerOption(id, id * 10 + 1, "a", 1), AnswerOption(id, id * 10 + 2, "b", 2))
            correctAnswers = listOf(CorrectAnswer(id, id * 10, "b", 2))
        }

    private fun fill() = runBlocking {
        db.subjectDao().insert(listOf(Subject(1, "math.png", "الرياضيات")))
        db.examYearDao().insert(listOf(ExamYear(2023, "2023"), ExamYear(2024, "2024"), ExamYear(2025, "2025")))
        db.examChapterDao().insertAll(listOf(ExamChapter(31, "التفاضل", 1), ExamChapter(32, "التكامل", 1)))
        val questions = listOf(question(1, 31, 2023, 0), question(2, 31, 2023, 3), question(3, 31, 2024, 1), question(4, 32, 2024, 4))
        db.examQuestionDao().insertAll(questions)
        // Options and correct answers are stored through their own DAOs. The !! holds because
        // question() always sets both lists.
        questions.forEach { db.answerOptionDao().insertAll(it.answerOptions!!); db.correctAnswerDao().insertAll(it.correctAnswers!!) }
    }

    @Test
    fun questionsComeByChapterAndYearNewestYearFirstAndOnlyOfTheShownTypes() = runBlocking {
        fill()
        // Year 0 is every year; the type 3 question is never shown nor counted.
        assertEquals(2, repository.countQuestions(31, 0))
        assertEquals(1, repository.countQuestions(31, 2023))
        assertEquals(0, repository.countQuestions(31, 2025))
        // Position 0 over every year is question 3, since year 2024 comes before 2023. Position 1
        // is question 1. Question 2, of type 3, never takes a place.
        val first = repository.getQuestion(31, 0, 0)
        assertEquals(listOf(3L, "2024", 2), listOf(first.id, first.yearName, first.answerOptions.size))
        assertEquals(listOf(2), first.correctAnswers.map { it.value })
        assertEquals(1L, repository.getQuestion(31, 0, 1).id)
        assertEquals(1L, repository.getQuestion(31, 2023, 0).id)
        assertEquals(4L, repository.getQuestion(32, 2024, 0).id)
        // The years of a subject are those of its questions; a subject without any gets every year.
        assertEquals(listOf("2024", "2023"), repository.getYears(1).map { it.name })
        assertEquals(listOf("2025", "2024", "2023"), repository.getYears(7).map { it.name })
        assertEquals(listOf("التفاضل", "التكامل"), repository.getSubjectChapters(1).map { it.name })
    }

    @Test
    fun answersAreCheckedByTheirTypeAtTheirPosition() {
        val viewModel = MideVoViewModel(repository, LetsLogger(db, Gson()))
        val choice = ExamQuestion2(1, "", "", "", 31, 2023, true, 0).apply {
            answerOptions = listOf(AnswerOption(1, 1, "a", 1), AnswerOption(1, 2, "b", 2))
            correctAnswers = listOf(CorrectAnswer(1, 1, "b", 2))
        }
        val matching = ExamQuestion2(2, "", "", "", 31, 2023, true, 1).apply {
            answerOptions = listOf(AnswerOption(2, 3, "sin", 1), AnswerOption(2, 4, "exp", 2))
            correctAnswers = listOf(CorrectAnswer(2, 1, "cos", 1), CorrectAnswer(2, 2, "exp", 2))
        }
        val explanation = ExamQuestion2(3, "", "", "", 31, 2023, true, 4).apply {
            answerOptions = emptyList(); correctAnswers = emptyList()
        }
        // results is cleared before each call, so a null read means checkAnswer stored nothing at
        // that position, not a leftover from an earlier check.
        fun check(question: ExamQuestion2, position: Int, chosen: List<Int?>): Boolean? {
            viewModel.questionPosition.value = position
            viewModel.results.clear()
            viewModel.checkAnswer(question, chosen)
            return viewModel.results[position]
        }
        // Type 0 is right only when the chosen value equals the correct value 2. An empty choice
        // counts as wrong, not as unanswered.
        assertEquals(true, check(choice, 0, listOf(2)))
        assertEquals(false, check(choice, 0, listOf(1)))
        assertEquals(false, check(choice, 0, emptyList()))
        // For type 1 the chosen values are compared with the correct answers in order. [1, 2]
        // lines up with values 1 and 2, while [2, 1] and a null slot both fail.
        assertEquals(true, check(matching, 1, listOf(1, 2)))
        assertEquals(false, check(matching, 1, listOf(2, 1)))
        assertEquals(false, check(matching, 1, listOf(1, null)))
        // The type 4 question, which has no options, gets no verdict at all.
        assertEquals(null, check(explanation, 2, emptyList()))
    }
}
