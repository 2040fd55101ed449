/*
 * Loads one exam question on the IO dispatcher, with its answer options and correct answers filled
 * in from their own tables. If no question sits at that index, the !! throws NullPointerException
 * to the caller.
 */
package app.repository

import app.exam.question.ExamQuestion2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InteractiveExamRepository.getQuestion(chapterId: Long, yearId: Long, questionIndex: Int): ExamQuestion2 = withContext(Dispatchers.IO) {
    // A yearId of 0 looks up the question by chapter and index only.
    val question = if (yearId != 0L) db.examQuestionDao().getOneByYearChapterAndOffset(chapterId, yearId, questionIndex)!!
    else db.examQuestionDao().getOneByChapterAndOffset(chapterId, questionIndex)!!
    // The question must be loaded first, because its id keys both follow-up queries.
    question.answerOptions = db.answerOptionDao().getByExamQuestionId(question.id)
    question.correctAnswers = db.correctAnswerDao().getByExamQuestionId(question.id)
    question
}
