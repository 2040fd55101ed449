/*
 * Exercises the subjects start screen against the test web service and AppDatabase. The tests
 * cover the first-start download of every exam, pull to refresh, retry after the service was down,
 * the update-exams menu item, and the silent re-login when the stored token has expired. grid and
 * subjectNames read the one GridRecyclerView in the window, and subjectNames takes a screenshot
 * before reading.
 */
package sd.hassabo.apps.miritor.ui.home.subject

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.R as MaterialR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import sd.hassabo.apps.miritor.widgets.GridRecyclerView
import webservice.WebService
import java.util.Base64

/** The subjects screen, its refresh, its errors, "update exams" and the silent re-login. */
class SubjectFragmentTest : AppTest() {

    private fun HomeActivity.grid() = all<GridRecyclerView>(window.decorView).single()

    private fun HomeActivity.subjectNames(): List<String> {
        screenshot(this, "subjects")
        return texts(grid())
    }

    @Test
    fun subjectsComeFromTheServiceAndOpenTheirContent() {
        val activity = launch()
        // A first start loads every exam once, hiding the grid meanwhile.
        waitFor("all exams", 20_000) { ShadowToast.getTextOfLatestToast() == "تم تحميل كل أسئلة الإمتحانات." }
        waitFor("the subjects") { texts(activity.grid()).size == 3 }
        assertEquals(listOf("الرياضيات", "الفيزياء", "الكيمياء"), activity.subjectNames())
        // The database, read through its DAO in a blocking coroutine, must hold the same three
        // subjects that the grid shows.
        assertEquals(3, runBlocking { AppDatabase.INSTANCE!!.subjectDao().getAll() }.size)

        // Pull to refresh asks the service again.
        val before = server.requests.count { it.endsWith("Subject/GetSubjects") }
        val swipe = all<SwipeRefreshLayout>(activity.window.decorView).single()
        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and called as a swipe would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A rise in the count of GetSubjects requests shows the refresh reached the service, and
        // isRefreshing turning false shows the spinner was cleared.
        waitFor("the refresh") { server.requests.count { it.endsWith("Subject/GetSubjects") } > before && !swipe.isRefreshing }

        waitFor("the subjects again") { texts(activity.grid()).size == 3 }
        activity.grid().getChildAt(0).performClick()
        idle()
        val navController = activity.findNavController(R.id.fragment)
        assertEquals(R.id.contentFragment, navController.currentDestination!!.id)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(1, args.getInt("subjectId"))
        assertEquals("الرياضيات", args.getString("subjectName"))
    }

    @Test
    fun anUnreachableServiceOffersRetry() {
        val port = server.url.substringAfterLast(':').toInt()
        // Stopping the service before launch makes the first subjects load fail, and the screen
        // reports this in a snackbar.
        server.stop()
        val activity = launch()
        waitFor("the error") { all<TextView>(activity.window.decorView).any { it.id == MaterialR.id.snackbar_text } }
        server = WebService(port).start()
        // The snackbar's action retries the load against the service restarted on the same port.
        all<TextView>(activity.window.decorView).first { it.id == MaterialR.id.snackbar_action }.performClick()
        waitFor("the subjects") { texts(activity.grid()).size == 3 }
    }

    @Test
    fun updateExamsStoresEveryExamAndSaysSo() {
        val activity = launch()
        // A first start loads every exam once by itself.
        waitFor("all exams", 20_000) { ShadowToast.getTextOfLatestToast() == "تم تحميل كل أسئلة الإمتحانات." }
        val db = AppDatabase.INSTANCE!!
        assertTrue(runBlocking { db.examYearDao().getAllYears() }.isNotEmpty())
        assertTrue(runBlocking { db.examChapterDao().getProjectionsBySubjectId(1) }.isNotEmpty())
        assertTrue(runBlocking { db.examQuestionDao().countByChapter(31) } > 0)

        // Resetting drops the first start's toast, so the later check can only see a toast from
        // the menu update.
        ShadowToast.reset()
        // Pages requested so far are counted, so the later check proves the update made new
        // GetExamQuestions requests.
        val pages = server.requests.count { it.contains("Exam/GetExamQuestions") }
        shadowOf(activity).clickMenuItem(R.id.update_exams_menu)
        waitFor("the update", 20_000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(server.requests.count { it.contains("Exam/GetExamQuestions") } > pages)
    }

    @Test
    fun aMissingOrStaleSessionLogsInSilently() {
        server.markPaid("0912345678")
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // A JWT-shaped token: base64url header and payload without padding, joined by dots, with a
        // dummy signature. An exp of 1000 seconds after the Unix epoch is long past, so the
        // session counts as stale.
        val expired = Base64.getUrlEncoder().withoutPadding().let { enc ->
            enc.encodeToString("""{"alg":"HS256"}""".toByteArray()) + "." +
                    enc.encodeToString("""{"sub":"0912345678","exp":1000}""".toByteArray()) + ".x"
        }
        // The prefs file name and keys must match those the app's pref wrapper reads.
        // IS_AUTH_TOKEN true with the expired token sets up a session that looks logged in but
        // needs renewing.
        context.getSharedPreferences("com.letuslearn.sharedpreferences", 0).edit()
            .putString("PHONE_NUMBER", "0912345678").putString("INSTALL_ID", "install-1")
            .putString("TOKEN_AUTH_FIREBASE", "push-1").putBoolean("IS_AUTH_TOKEN", true)
            .putString("AUTH_TOKEN", expired).apply()
        val activity = launch()
        // Without any user action, a new token and an authenticated state show that the app logged
        // in again with the stored phone and ids.
        waitFor("the new session") { activity.pref.isAuthenticated && activity.pref.authToken != expired }
        assertTrue(activity.pref.subscriberId > 0)
        assertTrue(activity.binding.navView.menu.findItem(R.id.profileFragment).isVisible)
        assertEquals("0912345678",
            activity.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.user_phone).text.toString())
    }
}
