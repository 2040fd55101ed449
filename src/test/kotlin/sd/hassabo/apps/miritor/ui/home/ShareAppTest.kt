/*
 * Clicks the toolbar's share item and checks that the next started activity is a chooser wrapping
 * a send intent whose text holds the app's share link. It then waits for a log row of type 5.
 */
package sd.hassabo.apps.miritor.ui.home

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.db.AppDatabase

/** The toolbar's share item opens the chooser with the invitation and stores a log row. */
class ShareAppTest : AppTest() {

    @Test
    fun shareOpensTheChooserAndIsLogged() {
        val activity = launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Launch itself starts activities, so the queue is cleared to make the chooser the next
        // one read.
        app.clearNextStartedActivities()
        shadowOf(activity).clickMenuItem(R.id.share_menu)
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://share.example/app"))
        waitFor("the log row") { runBlocking { AppDatabase.INSTANCE!!.letsLogDao().getRecentLogs(100) }.any { it.type == 5 } }
    }
}
