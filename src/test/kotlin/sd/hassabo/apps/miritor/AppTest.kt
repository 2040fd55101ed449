/*
 * Base class for tests that run the whole app under Robolectric with native graphics. Before each
 * test it starts a WebService, puts its url in the miritor.service property and resets the
 * database singleton. After each test it stops the server, clears the property and nulls library
 * singletons by reflection. launch starts the launcher activity and keeps its controller; the
 * other helpers idle the main looper, poll for conditions, walk view trees and save screenshots.
 */
package sd.hassabo.apps.miritor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.karumi.dexter.Dexter
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import webservice.WebService
import java.io.File

/**
 * Runs the app as its users do: the web-service stand-in on a loopback port, the app's service
 * setting pointed at it, HomeActivity launched through the manifest's launcher intent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    lateinit var server: WebService

    @Before
    fun startService() {
        server = WebService().start()
        // Set here because launch happens later, inside each test, so the app started there is
        // pointed at this test's server.
        System.setProperty("miritor.service", server.url)
        // The database singleton outlives one test's app in this JVM; each test starts afresh.
        AppDatabase.INSTANCE = null
    }

    @After
    fun stopService() {
        server.stop()
        System.clearProperty("miritor.service")
        // Singletons outlive one test's app in this JVM: WorkManager's, bound to the first test's app, Dexter's, which
        // refuses a request while the last one is pending, and the snackbar queue's, which waits on a gone snackbar.
        // Each test's app makes its own.
        for ((type, field) in listOf(WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
                Dexter::class.java to "instance", Class.forName("com.google.android.material.snackbar.SnackbarManager") to "snackbarManager"))
            // Each static field is made accessible and set with a null receiver, since it belongs
            // to no instance.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** The launched activity's lifecycle, to send the app to the background and back. */
    lateinit var controller: ActivityController<HomeActivity>

    fun launch(): HomeActivity {
        val context = RuntimeEnvironment.getApplication()
        // The activity comes from the manifest's launcher entry, not from a named class; the cast
        // holds only while that entry is HomeActivity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<HomeActivity>
        // setup drives the activity through create, start, resume and visible. The controller is
        // kept so tests can pause, stop and restart the same activity.
        controller = Robolectric.buildActivity(type, intent).setup()
        return controller.get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while background work (network, database) finishes. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Each turn runs the queued main-looper tasks so results posted from background threads
        // are delivered, then checks the condition. Past the deadline it fails, naming what it
        // waited for, and between turns it sleeps 20 ms.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The views of a type under a view, in layout order. */
    inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()

    /**
     * Walks in pre-order: the view itself, then each child's subtree by child index.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of the visible TextViews under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree, and blank texts are dropped, so
        // empty labels never appear.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the window out at a phone size and writes it as target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // Measured and laid out at a fixed 720 by 1280 pixels before drawing, so every screenshot
        // has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
