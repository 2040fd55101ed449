/*
 * Logs a paid subscriber in, opens the status screen from the drawer, checks that it shows the
 * phone and the operator, and confirms unsubscribing through the alert dialog. After the positive
 * button, the app must return to the subjects screen, the service must mark the subscriber unpaid,
 * and the prefs and drawer must fall back to their logged-out state.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.status

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.subscribe.assertSubscriber
import sd.hassabo.apps.miritor.ui.home.subscribe.destination
import sd.hassabo.apps.miritor.ui.home.subscribe.enter
import sd.hassabo.apps.miritor.ui.home.subscribe.started
import sd.hassabo.apps.miritor.ui.home.subscribe.tap

/** The status screen shows the subscription; unsubscribing ends it at the service and clears the session. */
class SubscibeStatusFragmentTest : AppTest() {

    @Test
    fun statusShownAndUnsubscribeClearsTheSession() {
        // The second argument is the order the app stores after login, as ZainSubscribeTest checks
        // with 3.
        server.markPaid("0912345678", 1)
        val activity = started()
        activity.binding.navView.menu.performIdentifierAction(R.id.loginFragment, 0)
        idle()
        enter(activity, "0912345678")
        assertSubscriber(activity, "0912345678")

        activity.binding.navView.menu.performIdentifierAction(R.id.subscibeStatusFragment, 0)
        idle()
        assertEquals(R.id.subscibeStatusFragment, activity.destination())
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("0912345678") && shown.contains("سوداني"))

        tap(activity, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the subjects") { activity.destination() == R.id.subjectFragment }
        assertFalse(server.subscribers["0912345678"]!!.paid)
        assertFalse(activity.pref.isAuthenticated)
        assertEquals(null, activity.pref.authToken)
        // -1 is the order left once the session is cleared.
        assertEquals(-1, activity.pref.order)
        val menu = activity.binding.navView.menu
        assertFalse(menu.findItem(R.id.profileFragment).isVisible || menu.findItem(R.id.subscibeStatusFragment).isVisible)
        assertTrue(menu.findItem(R.id.loginFragment).isVisible && menu.findItem(R.id.chooseSubscriptionFragment).isVisible)
    }
}
