/*
 * Walks the drawer's login using helpers shared from the subscribe tests. A too-short number
 * leaves the button disabled, and an unpaid number leads to the subscription choice with no
 * session. Once the service marks that same number paid, it logs in and lands on the subjects
 * screen.
 */
package sd.hassabo.apps.miritor.ui.home.login

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.subscribe.assertSubscriber
import sd.hassabo.apps.miritor.ui.home.subscribe.destination
import sd.hassabo.apps.miritor.ui.home.subscribe.enter
import sd.hassabo.apps.miritor.ui.home.subscribe.started
import sd.hassabo.apps.miritor.ui.home.subscribe.type

/** The drawer's login: an unpaid phone is sent to choose a subscription, a paid one logs in. */
class LoginFragmentTest : AppTest() {

    @Test
    fun unpaidGoesToChoosePaidLogsIn() {
        val activity = started()
        activity.binding.navView.menu.performIdentifierAction(R.id.loginFragment, 0)
        idle()
        assertEquals(R.id.loginFragment, activity.destination())
        type(activity, "091234567")
        // With nine digits typed, the first button in the window stays disabled.
        assertFalse(all<Button>(activity.window.decorView)[0].isEnabled)

        enter(activity, "0923456789")
        waitFor("the choice") { activity.destination() == R.id.chooseSubscriptionFragment }
        assertFalse(activity.pref.isAuthenticated)

        server.markPaid("0923456789", 1)
        // Back returns from the choice to the login form, so the same number can be entered again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        enter(activity, "0923456789")
        waitFor("the session") { activity.pref.isAuthenticated && activity.destination() == R.id.subjectFragment }
        assertSubscriber(activity, "0923456789")
    }
}
