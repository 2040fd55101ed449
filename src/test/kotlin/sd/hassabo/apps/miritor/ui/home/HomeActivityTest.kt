/*
 * Launches the app as a first install and checks the home shell. The toolbar title and the drawer
 * header's placeholder name, email and subscription texts must show, and the menu must offer login
 * and subscription while hiding the subscriber-only items. It then checks start-up effects:
 * Dexter's permission activity starts, the client app request is sent, both prices and a push
 * token are stored, and the install id survives a second launch.
 */
package sd.hassabo.apps.miritor.ui.home

import android.widget.TextView
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R

/** The app started from its launcher. */
class HomeActivityTest : AppTest() {

    @Test
    fun startShowsTheHomeShellAndPreparesTheInstall() {
        val activity = launch()
        assertEquals(activity.getString(R.string.subjects_label), activity.binding.toolBar.title.toString())

        val header = activity.binding.navView.getHeaderView(0)
        assertEquals(activity.getString(R.string.no_name_yet), header.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals(activity.getString(R.string.no_email_yet), header.findViewById<TextView>(R.id.user_email).text.toString())
        assertEquals(activity.getString(R.string.no_subscribe_yet), header.findViewById<TextView>(R.id.user_phone).text.toString())
        val menu = activity.binding.navView.menu
        assertTrue(menu.findItem(R.id.loginFragment).isVisible && menu.findItem(R.id.chooseSubscriptionFragment).isVisible)
        assertFalse(menu.findItem(R.id.profileFragment).isVisible || menu.findItem(R.id.questionsFragment).isVisible
                || menu.findItem(R.id.subscibeStatusFragment).isVisible)

        // Storage permission is asked through Dexter's activity.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, started.component!!.className)

        // The client app is registered and the operators' prices stored; the push token is kept.
        waitFor("the prices") { activity.pref.sudaniPrice == "150" && activity.pref.syberPrice == "200" }
        // The server records the exact request line, so the app must ask for client app 412 by
        // GET.
        assertTrue(server.requests.contains("GET /Service/v1.0/ClientApp/GetClientApp/412"))
        waitFor("the push token") { activity.pref.firebaseToken != null }

        // The install id is made once and kept by later starts.
        val installId = activity.pref.installId!!
        // A second launch reads the same preferences, so a new install id here would mean one was
        // made again.
        assertEquals(installId, launch().pref.installId)
    }
}
