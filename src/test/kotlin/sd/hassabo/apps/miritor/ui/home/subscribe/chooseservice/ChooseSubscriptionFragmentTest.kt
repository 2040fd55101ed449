/*
 * Opens the choose-subscription screen from the drawer, checks that both operators' prices appear,
 * and follows each choice button to its flow and back.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.chooseservice

import android.widget.Button
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R

/** The drawer's subscribe item shows the operators' prices; each choice opens its flow. */
class ChooseSubscriptionFragmentTest : AppTest() {

    @Test
    fun pricesShownAndEachChoiceOpensItsFlow() {
        val activity = launch()
        // Waiting for the stored prices first means the screen is not drawn before the start
        // request has saved them.
        waitFor("the prices") { activity.pref.sudaniPrice == "150" && activity.pref.syberPrice == "200" }
        val navController = activity.findNavController(R.id.fragment)
        activity.binding.navView.menu.performIdentifierAction(R.id.chooseSubscriptionFragment, 0)
        for ((button, destination) in listOf(0 to R.id.sudaniSubscribeFragment, 1 to R.id.getSyberLinkFragment)) {
            idle()
            assertEquals(R.id.chooseSubscriptionFragment, navController.currentDestination!!.id)
            val root = activity.window.decorView
            val shown = texts(root)
            // The shown texts serve as the failure message, so a failure lists what was on screen.
            assertTrue(shown.toString(), shown.any { it.contains("150") } && shown.any { it.contains("200") })
            all<Button>(root)[button].performClick()
            idle()
            assertEquals(destination, navController.currentDestination!!.id)
            // Back returns to the choice screen, which the next round checks before it taps the
            // other button.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
