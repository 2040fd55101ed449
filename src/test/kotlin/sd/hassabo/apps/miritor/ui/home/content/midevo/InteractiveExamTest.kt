/*
 * Drives the exams tab of the home screen end to end against the test web service. It opens a
 * subject and its exams tab, takes one chapter through every question up to the results, then
 * opens a chapter that has none. Small helpers find the exam fragment in the navigation host, open
 * a chapter by its shown name, wait for a question id to become current and list the visible
 * answer frames. Steps wait on the view model or the views rather than assuming a load has
 * finished after a click.
 */
package sd.hassabo.apps.miritor.ui.home.content.midevo

import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.tags.MathQuestionTag
import com.google.android.material.tabs.TabLayout
import katex.hourglass.`in`.mathlib.MathView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import sd.hassabo.apps.miritor.widgets.GridRecyclerView

/** The exams tab of a subject, a chapter's exam one question at a time, the results. */
class InteractiveExamTest : AppTest() {

    /**
     * Gives null while the navigation host shows another screen, or when its first child fragment
     * is not the exam screen.
     */
    private fun HomeActivity.exam() = supportFragmentManager.findFragmentById(R.id.fragment)!!
        .childFragmentManager.fragments.firstOrNull() as? MideVoFragment

    private fun HomeActivity.openChapter(name: String): MideVoFragment {
        // Chapter rows load asynchronously, so the click waits until the wanted name is shown. It
        // then clicks the first row whose texts contain that name.
        val chapters = all<RecyclerView>(window.decorView).single { it.id == R.id.exam_recycler_view }
        waitFor("the chapters") { texts(chapters).contains(name) }
        (0 until chapters.childCount).map { chapters.getChildAt(it) }.first { texts(it).contains(name) }.performClick()
        waitFor("the exam screen") { exam()?.isResumed == true }
        return exam()!!
    }

    private fun MideVoFragment.question(id: Long) =
        waitFor("question $id") { viewModel.questions.value?.id == id }

    private fun MideVoFragment.options() =
        all<FrameLayout>(binding.explanationContainer).filter { it.visibility == View.VISIBLE }

    @Test
    fun aChapterIsTakenQuestionByQuestionUpToTheResults() {
        val activity = launch()
        waitFor("all exams", 20_000) { ShadowToast.getTextOfLatestToast() == "تم تحميل كل أسئلة الإمتحانات." }
        val grid = all<GridRecyclerView>(activity.window.decorView).single()
        grid.getChildAt(0).performClick()
        idle()
        val tabs = all<TabLayout>(activity.window.decorView).single()
        // Tab index 2 is the third tab. The text check confirms its content was laid out before a
        // chapter is opened.
        tabs.getTabAt(2)!!.select()
        idle()
        assertTrue(texts(activity.window.decorView).contains("كل السنوات"))

        var exam = activity.openChapter("التفاضل")
        // Every year: the newest year's questions first, the unshown type left out.
        exam.question(9003)
        assertFalse(exam.viewModel.isLoading.get())
        // The order walked below is 9003, 9004, 9001, 9002, which is four places in all.
        assertEquals(4, exam.viewModel.questionCount.value)
        assertEquals("التفاضل لسنة 2024", exam.binding.titleText.text.toString())
        val options = exam.options()
        assertEquals(2, options.size)
        // A chosen answer is marked; choosing another unmarks it.
        (options[0].getChildAt(0) as MathView).performClick()
        (options[1].getChildAt(0) as MathView).performClick()
        // The selection state is read from each frame's MathQuestionTag.
        assertEquals(listOf(false, true), options.map { (it.tag as MathQuestionTag).selected })
        exam.binding.backButton.performClick()
        // After backButton, the explanation text holds the asserted correct-answer line.
        assertEquals("الإجابة الصحيحة: 1", exam.binding.explanationText.text.toString())
        exam.binding.nextButton.performClick()

        // Explanation only; back and forth again.
        exam.question(9004)
        assertTrue(exam.options().isEmpty())
        exam.binding.previousButton.performClick()
        exam.question(9003)
        (exam.options()[1].getChildAt(0) as MathView).performClick()
        exam.binding.nextButton.performClick()
        exam.question(9004)
        exam.binding.nextButton.performClick()

        exam.question(9001)
        (exam.options()[1].getChildAt(0) as MathView).performClick()
        exam.binding.nextButton.performClick()

        exam.question(9002)
        val spinners = all<Spinner>(exam.binding.optionsContainer)
        assertEquals(listOf(3, 3), spinners.map { it.adapter.count })
        // Spinner i is set to entry i + 1, so the first takes entry 1 and the second entry 2.
        // Neither stays on entry 0.
        spinners.forEachIndexed { i, spinner -> spinner.setSelection(i + 1) }
        exam.binding.nextButton.performClick()
        // Next on the last of the four places ends the exam. idle() lets the results text be laid
        // out before it is read.
        idle()
        assertTrue(texts(exam.requireView()).contains("انتهى الامتحان. إجاباتك الصحيحة: 2 من 3"))
        screenshot(activity, "exam-results")

        // A chapter without questions says so.
        exam.binding.imageView.performClick()
        idle()
        exam = activity.openChapter("التكامل")
        waitFor("the message") { texts(exam.requireView()).contains("لا توجد أسئلة في هذا الفصل.") }
    }
}
