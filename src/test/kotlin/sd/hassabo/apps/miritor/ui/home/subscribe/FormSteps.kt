/*
 * Each helper assumes the current screen shows a single form. type needs exactly one EditText in
 * the window, tap picks Buttons by their index in window order, and snackbar gives the newest
 * snackbar text, or null when none shows. Most flows begin with started, because their later
 * requests need the prices and push token stored at start.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity

/** The steps the subscription and login tests share: type into a form, tap its button, read the snackbar. */

fun AppTest.snackbar(activity: HomeActivity): String? =
    all<TextView>(activity.window.decorView).lastOrNull { it.id == MaterialR.id.snackbar_text }?.text?.toString()

fun AppTest.type(activity: HomeActivity, text: String) {
    all<EditText>(activity.window.decorView).single().setText(text)
    idle()
}

/** Taps the form's n-th button, which must be enabled, as a user's tap needs. */
fun AppTest.tap(activity: HomeActivity, button: Int = 0) {
    val view = all<Button>(activity.window.decorView)[button]
    // performClick fires even on a disabled button, so this assertion keeps a test from passing
    // through a form the user could not submit.
    assertTrue("${view.text} is enabled", view.isEnabled)
    view.performClick()
}

fun AppTest.enter(activity: HomeActivity, text: String, button: Int = 0) {
    type(activity, text)
    tap(activity, button)
}

fun HomeActivity.destination() = findNavController(R.id.fragment).currentDestination!!.id

/** Once the start stored the prices and the push token, the flows can send their requests. */
fun AppTest.started(): HomeActivity = launch().also { activity ->
    waitFor("the start") { activity.pref.sudaniPrice == "150" && activity.pref.firebaseToken != null && activity.pref.installId != null }
}

/** The drawer shows the subscriber's items and the phone in its header. */
fun AppTest.assertSubscriber(activity: HomeActivity, phone: String) {
    waitFor("the drawer") { activity.binding.navView.menu.findItem(R.id.profileFragment).isVisible }
    assertEquals(phone, activity.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.user_phone).text.toString())
}
