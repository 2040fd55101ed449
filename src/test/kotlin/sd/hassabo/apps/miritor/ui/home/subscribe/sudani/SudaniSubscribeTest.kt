/*
 * Walks the Sudani flow from the choice screen. An invalid phone keeps the button disabled and a
 * valid one leads to the code screen. The test then sends a wrong code, then the right code for an
 * unpaid number, and then the same code once the service marks the number paid. The code is read
 * from the test service's subscriber record.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.sudani

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.subscribe.assertSubscriber
import sd.hassabo.apps.miritor.ui.home.subscribe.destination
import sd.hassabo.apps.miritor.ui.home.subscribe.enter
import sd.hassabo.apps.miritor.ui.home.subscribe.snackbar
import sd.hassabo.apps.miritor.ui.home.subscribe.started
import sd.hassabo.apps.miritor.ui.home.subscribe.tap
import sd.hassabo.apps.miritor.ui.home.subscribe.type

/** Sudani from the choice screen: phone checked, code sent and confirmed, unpaid answer, then paid. */
class SudaniSubscribeTest : AppTest() {

    @Test
    fun phoneCodeUnpaidThenPaid() {
        val activity = started()
        activity.binding.navView.menu.performIdentifierAction(R.id.chooseSubscriptionFragment, 0)
        idle()
        tap(activity, 0)
        idle()
        assertEquals(R.id.sudaniSubscribeFragment, activity.destination())

        // A number that breaks the phone rule can't be sent; the rule is shown.
        type(activity, "091234")
        assertFalse(all<Button>(activity.window.decorView)[0].isEnabled)
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.phone_rule_label)))

        enter(activity, "0912345678")
        waitFor("the code screen") { activity.destination() == R.id.sudaniConfirmSubscribeFragment }
        // The service records the code it issued for this phone, and it must be six digits long.
        val code = server.subscribers["0912345678"]!!.code!!
        assertEquals(6, code.length)
        // The resend button waits for its timer.
        assertFalse(all<Button>(activity.window.decorView)[1].isEnabled)

        // Choosing between two fixed six-digit codes always gives one that differs from the issued
        // code.
        enter(activity, if (code == "111111") "222222" else "111111")
        waitFor("the code error") { snackbar(activity) == activity.getString(R.string.invalid_code) }

        enter(activity, code)
        waitFor("the unpaid answer") { snackbar(activity) == activity.getString(R.string.unauth) }
        assertFalse(activity.pref.isAuthenticated)

        server.markPaid("0912345678", 1)
        // The same code is accepted again after the unpaid answer, so no new code is needed.
        enter(activity, code)
        waitFor("the session") { activity.pref.isAuthenticated && activity.destination() == R.id.subjectFragment }
        assertSubscriber(activity, "0912345678")
    }
}
