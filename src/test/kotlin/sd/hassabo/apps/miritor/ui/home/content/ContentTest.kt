/*
 * openSubject, shared with other tests, waits for a subject name on screen, clicks the first
 * clickable view whose only visible text is that name, and waits for a TabLayout. The tests check
 * the subject's three tabs and title, the help offer shown to a visitor, and a re-sync that asks
 * for videos again. They also cover the videos page and a non-subscriber's route to choosing a
 * subscription, another subject's revisions, and the error view when the server is down.
 */
package sd.hassabo.apps.miritor.ui.home.content

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity

/** Taps the subject's card on the start screen and waits for its content screen. */
fun AppTest.openSubject(activity: HomeActivity, name: String) {
    waitFor("subject $name") { texts(activity.window.decorView).contains(name) }
    // Requiring exactly one text skips the screen root and the grid, whose texts hold every
    // subject, leaving the subject's own card.
    views(activity.window.decorView).first { it.isClickable && texts(it) == listOf(name) }.performClick()
    waitFor("content screen") { all<TabLayout>(activity.window.decorView).isNotEmpty() }
}

/** A subject's content screen and its videos and revisions pages. */
class ContentTest : AppTest() {

    private fun root(activity: HomeActivity): View = activity.window.decorView

    private fun destination(activity: HomeActivity) = activity.findNavController(R.id.fragment).currentDestination?.id

    /** The visible rows of the list on the current page (not the pager's own list). */
    private fun rowViews(activity: HomeActivity): List<View> =
        all<RecyclerView>(root(activity)).filter { it.isShown && it !is ViewPager2 && it.parent !is ViewPager2 }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * One entry per visible row, holding that row's non-blank texts in layout order.
     */
    private fun rows(activity: HomeActivity): List<List<String>> = rowViews(activity).map { texts(it) }

    @Test
    fun subjectOpensItsContentInThreeTabs() {
        val activity = launch()
        openSubject(activity, "الرياضيات")
        val tabs = all<TabLayout>(root(activity)).single()
        assertEquals(listOf("الدروس", "المراجعات", "الامتحانات"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("الرياضيات", activity.supportActionBar?.title)
        // Help: a visitor is offered the subscription.
        activity.findViewById<View>(R.id.helpFab).performClick()
        idle()
        assertTrue(texts(root(activity)).contains("اشترك لمشاهدة الدروس وتحميلها"))
        // Re-sync asks the web service again for the subject's lessons.
        waitFor("videos loaded") { server.requests.count { it == videos } == 1 }
        shadowOf(activity).clickMenuItem(R.id.re_sync_items)
        waitFor("videos reloaded") { server.requests.count { it == videos } == 2 }
    }

    /**
     * Matched as the whole recorded request line, so the count includes only exact matches.
     */
    private val videos = "GET /Service/v1.0/Video/GetVideos"

    @Test
    fun videosPageListsTheSubjectsVideosAndSendsANonSubscriberToChoose() {
        val activity = launch()
        openSubject(activity, "الرياضيات")
        // Polls until two rows show; another subject's lesson title must then be absent from the
        // whole screen.
        waitFor("videos") { rows(activity).size == 2 }
        val names = rows(activity).map { it.first() }
        assertEquals(listOf("الدوال", "النهايات"), names)
        assertFalse(texts(root(activity)).contains("الحركة"))
        // A visitor has no subscription, so tapping a lesson leads to choosing one.
        rowViews(activity).first().performClick()
        idle()
        assertEquals(R.id.chooseSubscriptionFragment, destination(activity))
    }

    @Test
    fun revisionsPageListsTheSubjectsRevisions() {
        val activity = launch()
        openSubject(activity, "الفيزياء")
        val tabs = all<TabLayout>(root(activity)).single()
        tabs.getTabAt(1)!!.select()
        waitFor("revisions") { rows(activity).any { it.contains("مراجعة الميكانيكا") } }
        assertFalse(texts(root(activity)).contains("مراجعة التفاضل"))
    }

    @Test
    fun videosPageShowsAFailedLoadWithRetry() {
        val activity = launch()
        waitFor("subjects") { texts(root(activity)).contains("الرياضيات") }
        // Stopped after the subjects show, so the start screen has loaded but the subject's videos
        // cannot.
        server.stop()
        openSubject(activity, "الرياضيات")
        waitFor("error shown") { activity.findViewById<View>(R.id.errorContainer)?.isShown == true }
        assertTrue(texts(activity.findViewById(R.id.errorContainer)).contains("إعادة المحاولة"))
    }
}
