/*
 * Runs each DAO of AppDatabase against a file database built by AppDatabase.buildDatabase,
 * deleting the file before each test and closing it after. The tests cover insert-as-replace,
 * listing and download marks by subject and id, and the exam queries that join years and subjects
 * and page one question at a time. They also check that the log queue is read newest first.
 */
package miritor.data.dao

import android.app.Application
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.AnswerOption
import sd.hassabo.apps.miritor.data.models.CorrectAnswer
import sd.hassabo.apps.miritor.data.models.ExamChapter
import sd.hassabo.apps.miritor.data.models.ExamQuestion
import sd.hassabo.apps.miritor.data.models.ExamYear
import sd.hassabo.apps.miritor.data.models.LetsLog
import sd.hassabo.apps.miritor.data.models.Revision
import sd.hassabo.apps.miritor.data.models.Subject
import sd.hassabo.apps.miritor.data.models.Video

/** The app's real database (AppDatabase.buildDatabase, hand-written AppDatabase_Impl) and its DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The database lives in a named file, so rows left by an earlier test would remain;
        // deleting it makes every test start from empty tables.
        context.deleteDatabase("let_us_learn.db")
        db = AppDatabase.buildDatabase(context)
    }

    @After
    fun close() = db.close()

    @Test
    fun subjectsAreReplacedClearedAndListed() = runBlocking {
        val dao = db.subjectDao()
        dao.insert(listOf(Subject(1, "a.png", "Math"), Subject(2, "b.png", "Physics")))
        // Subject 2 is in both lists and the expected set holds only its second row, so inserting
        // an existing id replaces that row.
        dao.insert(listOf(Subject(2, "c.png", "Chemistry"), Subject(3, "d.png", "Biology")))
        assertEquals(
            setOf(Subject(1, "a.png", "Math"), Subject(2, "c.png", "Chemistry"), Subject(3, "d.png", "Biology")),
            dao.getAll().toSet()
        )
        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun videosAndRevisionsAreMarkedDownloadedByIdAndListedBySubject() = runBlocking {
        val videos = db.videoDao()
        videos.insert(listOf(video(1, subjectId = 7), video(2, subjectId = 7), video(3, subjectId = 8)))
        videos.markDownloaded(2)
        // Sorted by id because the assertions compare ordered lists and the query's own order is
        // not relied on.
        val ofSubject7 = videos.getBySubjectId(7).sortedBy { it.id }
        assertEquals(listOf(1, 2), ofSubject7.map { it.id })
        assertEquals(listOf(false, true), ofSubject7.map { it.downloaded })
        assertEquals("Chapter 1", ofSubject7[0].chapterName)
        assertEquals(3, videos.count())

        val revisions = db.revisionDao()
        revisions.insert(listOf(revision(1, subjectId = 7), revision(2, subjectId = 8), revision(3, subjectId = 7)))
        revisions.markDownloaded(3)
        val revisionsOf7 = revisions.getBySubjectId(7).sortedBy { it.id }
        assertEquals(listOf(1, 3), revisionsOf7.map { it.id })
        assertEquals(listOf(false, true), revisionsOf7.map { it.downloaded })
        assertEquals(3, revisions.count())
    }

    @Test
    fun examDataIsReadBySubjectChapterAndYear() = runBlocking {
        db.subjectDao().insert(listOf(Subject(1, "m.png", "Math"), Subject(2, "p.png", "Physics")))
        db.examYearDao().insert(listOf(ExamYear(10, "2019"), ExamYear(11, "2021"), ExamYear(12, "2020")))
        db.examChapterDao().insertAll(
            listOf(ExamChapter(100, "Algebra", 1), ExamChapter(101, "Geometry", 1), ExamChapter(200, "Optics", 2))
        )
        val questions = db.examQuestionDao()
        // Chapter 100 holds questions 1 to 4 in years 10 and 11, and question 5 belongs to chapter
        // 200. Question 3 has type 3, so the paging and count queries below see only questions 1,
        // 2 and 4 of chapter 100.
        questions.insertAll(
            listOf(
                question(1, chapterId = 100, yearId = 10, type = 0),
                question(2, chapterId = 100, yearId = 11, type = 1),
                question(3, chapterId = 100, yearId = 11, type = 3), // type 3 is left out of paging and counts
                question(4, chapterId = 100, yearId = 10, type = 4),
                question(5, chapterId = 200, yearId = 12, type = 2),
            )
        )
        // Options 20 and 21 and correct answer 30 are all tied to question 2, which
        // getByExamQuestionId(2) reads back at the end.
        db.answerOptionDao().insertAll(listOf(AnswerOption(2, 20, "x = 1", 1), AnswerOption(2, 21, "x = 2", 2)))
        db.correctAnswerDao().insertAll(listOf(CorrectAnswer(2, 30, "x = 2", 2)))

        val years = db.examYearDao()
        // Only years holding questions of the subject's chapters are listed, in descending name
        // order rather than id order. Subject 1 gives 2021 then 2019, and year 12 shows only under
        // subject 2.
        assertEquals(listOf("2021", "2019"), years.getYearsBySubjectId(1).map { it.name })
        assertEquals(listOf("2020"), years.getYearsBySubjectId(2).map { it.name })
        assertEquals(listOf("2021", "2020", "2019"), years.getAllYears().map { it.name })

        // Chapter 101 has no questions yet is listed, so this query goes by the chapter's subject;
        // each projection carries the name from the subjects table.
        val chapters = db.examChapterDao().getProjectionsBySubjectId(1).sortedBy { it.id }
        assertEquals(listOf(100L, 101L), chapters.map { it.id })
        assertEquals(listOf("Math", "Math"), chapters.map { it.subjectName })

        // All four questions of chapter 100 return, type 3 included, ordered so the 2021 rows come
        // before the 2019 rows.
        val ofChapter = questions.getWithYearsByChapterId(100)
        assertEquals(setOf(1L, 2L, 3L, 4L), ofChapter.map { it.id }.toSet())
        assertEquals(listOf("2021", "2021", "2019", "2019"), ofChapter.map { it.yearName })
        val ofChapterAndYear = questions.getWithYearsByYearAndChapter(100, 11)
        assertEquals(setOf(2L, 3L), ofChapterAndYear.map { it.id }.toSet())
        assertEquals(listOf("2021", "2021"), ofChapterAndYear.map { it.yearName })

        // Counts leave type 3 out: chapter 100 counts 3 of its 4, and year 11 counts 1 because
        // question 3 is the other question there.
        assertEquals(3, questions.countByChapter(100))
        assertEquals(1, questions.countByYearAndChapter(100, 11))
        assertEquals(2, questions.countByYearAndChapter(100, 10))
        // Offset 0 is question 2, the one in 2021, so paging runs newest year first. Offsets 1 and
        // 2 give questions 1 and 4 in an order the test leaves open, and offset 3 is past the
        // three pageable rows, giving null.
        val first = questions.getOneByChapterAndOffset(100, 0)!!
        assertEquals(2L, first.id)
        assertEquals("2021", first.yearName)
        val paged = (1..2).map { questions.getOneByChapterAndOffset(100, it)!!.id }.toSet()
        assertEquals(setOf(1L, 4L), paged)
        assertNull(questions.getOneByChapterAndOffset(100, 3))
        assertEquals(2L, questions.getOneByYearChapterAndOffset(100, 11, 0)!!.id)
        assertNull(questions.getOneByYearChapterAndOffset(100, 11, 1))
        assertEquals("2019", questions.getOneByYearChapterAndOffset(100, 10, 1)!!.yearName)

        assertEquals(listOf(20L, 21L), db.answerOptionDao().getByExamQuestionId(2).map { it.id }.sorted())
        assertEquals(listOf(30L), db.correctAnswerDao().getByExamQuestionId(2).map { it.id })
    }

    @Test
    fun logsGetIdsAreReadNewestFirstAndDeletedById() = runBlocking {
        // Each row is inserted with id 0, so the database assigns ids 1, 2 and 3 in insert order.
        val logs = db.letsLogDao()
        for (site in listOf("home", "video", "exam")) {
            logs.insert(LetsLog(0L, site, 1, "{}", null, null))
        }
        // A limit of 2 returns the two highest ids, 3 before 2.
        val recent = logs.getRecentLogs(2)
        assertEquals(listOf(3L, 2L), recent.map { it.id })
        assertEquals(listOf("exam", "video"), recent.map { it.site })
        logs.deleteByIds(listOf(3L, 1L))
        assertEquals(listOf(2L), logs.getRecentLogs(10).map { it.id })
    }

    private fun video(id: Int, subjectId: Int) =
        Video(id, "Video $id", id, subjectId, "Chapter $id", null, "https://example.com/$id.mp4", null)

    private fun revision(id: Int, subjectId: Int) =
        Revision(id, "Revision $id", subjectId, "Subject $subjectId", "https://example.com/r$id.mp4", null, null)

    private fun question(id: Long, chapterId: Long, yearId: Long, type: Int) =
        ExamQuestion(id, "2021-01-01", "because", "Question $id", chapterId, yearId, true, type)
}
