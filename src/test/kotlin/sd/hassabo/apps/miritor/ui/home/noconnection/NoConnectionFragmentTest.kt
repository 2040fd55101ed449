/*
 * Opens the no-connection screen straight from the navigation graph and switches the shadow
 * ConnectivityManager's active network off and on. Retry is tried offline and then online. The
 * screen is then reopened and left by firing every registered network callback.
 */
package sd.hassabo.apps.miritor.ui.home.noconnection

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R

/**
 * The no-connection screen: retry while offline says so; retry online, or a network coming
 * back (HomeActivity.onConnected), leaves it.
 */
class NoConnectionFragmentTest : AppTest() {

    @Test
    fun retryAndANetworkComingBackLeaveTheScreenOnlyOnceConnected() {
        val activity = launch()
        val nav = activity.findNavController(R.id.fragment)
        // Nothing in the app navigates here yet; the screen is opened as a destination of the graph.
        nav.navigate(R.id.noConnectionFragment)
        idle()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored after being set to null.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.actionButton).performClick()
        idle()
        // While offline, retry only shows the toast and the destination does not change.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_connect_to_server)))
        assertEquals(R.id.noConnectionFragment, nav.currentDestination!!.id)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.actionButton).performClick()
        idle()
        assertEquals(R.id.subjectFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.noConnectionFragment)
        idle()
        // The callbacks are given the restored network; activeNetwork!! relies on the network
        // having been restored first.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        assertEquals(R.id.subjectFragment, nav.currentDestination!!.id)
    }
}
