/*
 * Each test marks the phone paid on the server and stores it in the app's shared preferences
 * before launch, so the start screen logs in silently. launchAsSubscriber returns once the auth
 * flag is set, and openVideos opens the first subject and returns its two lesson rows. The tests
 * cover streaming with full-screen toggling and release in the background, and downloading a
 * lesson and a revision. They also cover an already stored file opening in the offline viewer and
 * a refused stream showing its error with retry.
 */
package sd.hassabo.apps.miritor.ui.home.content

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import app.util.AppStorage
import java.io.File
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity

/** A subscriber's lessons: streaming one and starting a download. */
class LessonTest : AppTest() {

    private val phone = "0912345678"

    private fun root(activity: HomeActivity): View = activity.window.decorView

    /** A paid subscriber whose phone the app stored earlier: the start screen logs in silently. */
    private fun launchAsSubscriber(): HomeActivity {
        server.markPaid(phone)
        // The preferences file and keys the app reads; commit writes at once, before launch reads
        // them.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.letuslearn.sharedpreferences", Context.MODE_PRIVATE)
        prefs.edit().putString("PHONE_NUMBER", phone).commit()
        val activity = launch()
        // IS_AUTH_TOKEN turns true once the silent login has stored a session.
        waitFor("silent login") { prefs.getBoolean("IS_AUTH_TOKEN", false) }
        return activity
    }

    /** The rows of the videos page of the first subject. */
    private fun openVideos(activity: HomeActivity): List<View> {
        waitFor("subjects") { texts(root(activity)).contains("الرياضيات") }
        views(root(activity)).first { it.isClickable && texts(it) == listOf("الرياضيات") }.performClick()
        // lateinit because the rows are assigned inside the condition lambda and read after the
        // wait ends.
        lateinit var rows: List<View>
        waitFor("videos") {
            rows = all<RecyclerView>(root(activity)).filter { it.isShown && it !is ViewPager2 && it.parent !is ViewPager2 }
                .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            // Polls until exactly two rows are laid out, since the list fills only after the
            // network answers.
            rows.size == 2
        }
        return rows
    }

    @Test
    fun subscriberStreamsALesson() {
        val activity = launchAsSubscriber()
        openVideos(activity).first().performClick()
        waitFor("player screen") { activity.findNavController(R.id.fragment).currentDestination?.id == R.id.vimeoPlayerFragment }
        // Filtering on isShown leaves the one visible play button, which starts the stream.
        all<MaterialButton>(root(activity)).single { it.isShown && it.text == "تشغيل" }.performClick()
        val playerView = all<PlayerView>(root(activity)).single()
        waitFor("stream set on the player") { playerView.player?.currentMediaItem != null }
        // The media item must point at the server's stream path for the lesson's id, built from
        // the same service url.
        assertEquals("${server.url}/Service/v1.0/Video/Stream/lesson-101",
            playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The controller's full-screen button turns the screen to landscape and back.
        playerView.findViewById<View>(R.id.exo_fullscreen_btn).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        playerView.findViewById<View>(R.id.exo_fullscreen_btn).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // Sent to the background, the player is released; back in front, the lesson plays again.
        controller.pause().stop()
        assertEquals(null, playerView.player)
        controller.restart().resume()
        waitFor("stream set on the player again") { playerView.player?.currentMediaItem != null }
    }

    @Test
    fun subscriberDownloadsALessonWithTheirSession() {
        val activity = launchAsSubscriber()
        val row = openVideos(activity).first()
        // Each lesson row holds one MaterialButton, which starts its download.
        all<MaterialButton>(row).single().performClick()
        // The lesson file is only for the subscriber whose token the request carries. The list
        // rebinds the changed row, maybe to another view, so the screen is read afresh.
        waitFor("lesson downloaded") { texts(root(activity)).contains("تم التحميل") }
        assertTrue(server.requests.contains("GET /Service/v1.0/Video/GetVideo/math-functions.mp4"))
    }

    @Test
    fun subscriberDownloadsARevision() {
        val activity = launchAsSubscriber()
        openVideos(activity)
        all<TabLayout>(root(activity)).single().getTabAt(1)!!.select()
        lateinit var row: View
        waitFor("revisions") {
            // Returning false keeps the poll going until a visible card with the revision's title
            // exists; the assignment lets the test click that card afterwards.
            row = views(root(activity)).firstOrNull { it.isShown && it is MaterialCardView && texts(it).contains("مراجعة التفاضل") } ?: return@waitFor false
            true
        }
        all<MaterialButton>(row).single().performClick()
        waitFor("revision downloaded") { texts(root(activity)).contains("تم التحميل") }
        assertTrue(server.requests.contains("GET /Service/v1.0/Revision/GetVideo/math-revision.mp4"))
    }

    @Test
    fun aDownloadedLessonOpensInTheOfflineViewer() {
        val app = RuntimeEnvironment.getApplication()
        // A 16-byte file with the lesson's name under the app's videos path makes the tap open the
        // viewer with that file name instead of the player.
        File(AppStorage(app).videosPath(), "math-functions.mp4").writeBytes(ByteArray(16))
        val activity = launchAsSubscriber()
        openVideos(activity).first().performClick()
        idle()
        val entry = activity.findNavController(R.id.fragment).currentBackStackEntry!!
        assertEquals(R.id.videoViewerFragment, entry.destination.id)
        assertEquals("math-functions.mp4", entry.arguments!!.getString("videoUrl"))
        assertFalse(entry.arguments!!.getBoolean("isRevision"))
    }

    @Test
    fun aRefusedStreamShowsTheErrorWithRetry() {
        val activity = launchAsSubscriber()
        openVideos(activity).first().performClick()
        waitFor("player screen") { activity.findNavController(R.id.fragment).currentDestination?.id == R.id.vimeoPlayerFragment }
        // The subscription ends while the screen is open: the web service refuses the lesson.
        server.subscriber(phone).paid = false
        all<MaterialButton>(root(activity)).single { it.isShown && it.text == "تشغيل" }.performClick()
        waitFor("error shown") { texts(root(activity)).contains("حدث خطأ، حاول مرة أخرى") }
        assertTrue(texts(root(activity)).contains("إعادة المحاولة"))
        assertEquals(null, all<PlayerView>(root(activity)).single().player)
    }
}
