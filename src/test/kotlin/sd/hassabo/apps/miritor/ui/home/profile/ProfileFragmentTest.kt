/*
 * Runs the profile screen against the test web service, reached through the drawer. open fires a
 * drawer item's action, and logIn fills the login form and returns once the session exists, so the
 * subscriber must be marked paid before it is called. Each test then edits the name and checks
 * both the service record and the SUBSCRIBER_FULL_NAME pref.
 */
package sd.hassabo.apps.miritor.ui.home.profile

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity

/** Opens a drawer item as a tap on it does. */
fun AppTest.open(activity: HomeActivity, item: Int) {
    // With flags 0, performIdentifierAction runs the item's handler as a selection does; idle then
    // lets the navigation it starts finish before the caller looks up views.
    activity.binding.navView.menu.performIdentifierAction(item, 0)
    idle()
}

/** Logs a paid subscriber in through the login screen of the drawer. */
fun AppTest.logIn(activity: HomeActivity, phone: String) {
    open(activity, R.id.loginFragment)
    val form = activity.findViewById<View>(R.id.loginFragRoot)
    all<EditText>(form).single().setText(phone)
    idle()
    all<Button>(form).single().performClick()
    // Both checks matter: the pref shows the session was stored, and the visible profile item
    // shows the drawer was redrawn for a subscriber.
    waitFor("the login") { activity.pref.isAuthenticated && activity.binding.navView.menu.findItem(R.id.profileFragment).isVisible }
}

/** The profile shows the stored name and email; an update reaches the service and the prefs. */
class ProfileFragmentTest : AppTest() {

    @Test
    fun theProfileShowsTheStoredDetailsAndSavesAnUpdate() {
        server.markPaid("0912345678")
        server.subscriber("0912345678").apply { fullName = "أحمد علي"; email = "ahmed@example.com" }
        val activity = launch()
        logIn(activity, "0912345678")
        open(activity, R.id.profileFragment)

        val form = activity.findViewById<View>(R.id.profileQRoot)
        // Destructuring takes the first three fields in the order all returns them, so the form's
        // name, email and phone fields must keep that order.
        val (name, email, phone) = all<TextInputEditText>(form)
        assertEquals(listOf("أحمد علي", "ahmed@example.com", "0912345678"), listOf(name, email, phone).map { it.text.toString() })

        name.setText("أحمد عمر")
        idle()
        all<Button>(form).single().performClick()
        waitFor("the update") { ShadowToast.showedToast(activity.getString(R.string.profile_updated)) }
        assertEquals("أحمد عمر", server.subscriber("0912345678").fullName)
        assertEquals("أحمد عمر", activity.pref.prefs.getString("SUBSCRIBER_FULL_NAME", null))
    }

    @Test
    fun anUpdateTheServiceRefusesShowsTheErrorAndKeepsTheStoredName() {
        server.markPaid("0912345678")
        server.subscriber("0912345678").fullName = "أحمد علي"
        val activity = launch()
        logIn(activity, "0912345678")
        open(activity, R.id.profileFragment)
        // Unpaying only after the screen has opened keeps the session alive, so the refusal falls
        // on the update itself.
        server.subscriber("0912345678").paid = false

        val form = activity.findViewById<View>(R.id.profileQRoot)
        all<TextInputEditText>(form).first().setText("أحمد عمر")
        idle()
        all<Button>(form).single().performClick()
        waitFor("the error") { all<TextView>(form).last().visibility == View.VISIBLE }
        assertTrue(all<TextView>(form).last().text.isNotBlank())
        assertEquals("أحمد علي", server.subscriber("0912345678").fullName)
        assertEquals("أحمد علي", activity.pref.prefs.getString("SUBSCRIBER_FULL_NAME", null))
    }
}
