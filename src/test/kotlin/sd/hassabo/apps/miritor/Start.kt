/*
 * Launches the app and waits up to 30 seconds until the subjects grid shows text and a toast has
 * appeared. It prints the first screen's texts and saves a screenshot, then opens the drawer and
 * does the same for the navigation view.
 */
package sd.hassabo.apps.miritor

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Test
import sd.hassabo.apps.miritor.widgets.GridRecyclerView

/**
 * The README's start command (not part of the test run): starts the web-service stand-in, launches
 * the app through its launcher intent, prints the texts of the first screen and of the opened
 * drawer, and writes both as screenshots under target/screenshots.
 */
class Start : AppTest() {

    @Test
    fun start() {
        val activity = launch()
        // single fails unless the first screen holds exactly one GridRecyclerView.
        val grid = all<GridRecyclerView>(activity.window.decorView).single()
        // A first start loads every exam once, showing its progress instead of the grid.
        waitFor("the subjects", 30_000) { texts(grid).isNotEmpty() && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        println("== first screen ==")
        texts(activity.window.decorView).forEach { println(it) }
        println("screenshot: " + screenshot(activity, "start").absolutePath)

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        // Opened without animation, so one idle is enough before the drawer is read.
        drawer.openDrawer(GravityCompat.START, false)
        idle()
        println("== drawer ==")
        texts(activity.findViewById(R.id.nav_view)).forEach { println(it) }
        println("screenshot: " + screenshot(activity, "start-drawer").absolutePath)
    }
}
