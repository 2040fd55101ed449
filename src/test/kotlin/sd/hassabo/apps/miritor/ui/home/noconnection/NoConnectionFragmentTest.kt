package sd.hassabo.apps.miritor.ui.home.noconnection

import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R

/** J21: the no-connection screen retries: still offline it says so, online again it is left. */
class NoConnectionFragmentTest : AppTest() {

    @Test
    fun retryLeavesTheScreenOnlyOnceConnected() {
        val activity = launch()
        val nav = activity.findNavController(R.id.fragment)
        // Nothing in the app navigates here yet; the screen is opened as a destination of the graph.
        nav.navigate(R.id.noConnectionFragment)
        idle()
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        idle()
        assertEquals(activity.getString(R.string.no_connect_to_server), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.noConnectionFragment, nav.currentDestination!!.id)

        connectivity.setActiveNetworkInfo(online)
        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        idle()
        assertEquals(R.id.subjectFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aNetworkComingBackLeavesTheScreen() {
        val activity = launch()
        val nav = activity.findNavController(R.id.fragment)
        nav.navigate(R.id.noConnectionFragment)
        idle()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        assertEquals(R.id.subjectFragment, nav.currentDestination!!.id)
    }
}
