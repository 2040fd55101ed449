/*
 * Walks the Zain phone and code screens, reached by navigating to their destination directly. The
 * phone and code rules keep the button disabled on bad input. An unpaid answer comes first, then a
 * paid login whose order is stored.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.zain

import android.widget.Button
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.subscribe.assertSubscriber
import sd.hassabo.apps.miritor.ui.home.subscribe.destination
import sd.hassabo.apps.miritor.ui.home.subscribe.enter
import sd.hassabo.apps.miritor.ui.home.subscribe.snackbar
import sd.hassabo.apps.miritor.ui.home.subscribe.started
import sd.hassabo.apps.miritor.ui.home.subscribe.type

/** Zain from its destination (nothing in the app navigates there): phone, code, unpaid, then paid. */
class ZainSubscribeTest : AppTest() {

    @Test
    fun phoneCodeUnpaidThenPaid() {
        val activity = started()
        activity.findNavController(R.id.fragment).navigate(R.id.zainSubscribeFragment)
        idle()

        // A ten-digit number starting with 1 breaks the phone rule, so the button stays disabled.
        type(activity, "1912345678")
        assertFalse(all<Button>(activity.window.decorView)[0].isEnabled)

        enter(activity, "0991234567")
        waitFor("the code screen") { activity.destination() == R.id.zainConfirmSubscribeFragment }
        val code = server.subscribers["0991234567"]!!.code!!
        // Two digits fall short of Zain's four-digit code.
        type(activity, "12")
        assertFalse(all<Button>(activity.window.decorView)[0].isEnabled)
        enter(activity, code)
        waitFor("the unpaid answer") { snackbar(activity) == activity.getString(R.string.unauth) }
        assertFalse(activity.pref.isAuthenticated)

        server.markPaid("0991234567", 3)
        enter(activity, code)
        waitFor("the session") { activity.pref.isAuthenticated && activity.destination() == R.id.subjectFragment }
        assertSubscriber(activity, "0991234567")
        // The order passed to markPaid is the value the app stores after login.
        assertEquals(3, activity.pref.order)
    }
}
