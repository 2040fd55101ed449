/*
 * Opens about from the drawer and checks the version text and how its body starts. It then opens
 * help and checks that both stored prices appear in its cost text and the first in its help-out
 * text. Clicking the web link must start a view intent whose data is the link's own text.
 */
package sd.hassabo.apps.miritor.ui.home.about

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.profile.open

/** About and help from the drawer; help names the stored prices and opens its web link. */
class AboutFragmentTest : AppTest() {

    @Test
    fun aboutAndHelpShowTheirTextsAndTheStoredPrices() {
        val activity = launch()
        // Waited for first so both prices are in the preferences before help is shown.
        waitFor("the prices") { activity.pref.sudaniPrice == "150" && activity.pref.syberPrice == "200" }
        open(activity, R.id.aboutFragment)
        assertEquals("v 4.1.2", activity.findViewById<TextView>(R.id.versionName).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.aboutText).text.startsWith("عزيزي طالب الشهادة السودانية"))

        open(activity, R.id.helpFragment)
        val cost = activity.findViewById<TextView>(R.id.cost_text_body_text).text.toString()
        assertTrue(cost, cost.contains("150") && cost.contains("200"))
        assertTrue(activity.findViewById<TextView>(R.id.help_out_text_body).text.contains("150"))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        val link = activity.findViewById<TextView>(R.id.watch_web_link)
        link.performClick()
        val view = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link.text.toString(), view.dataString)
    }
}
