/*
 * Handles the retry button on the no-connection screen. It reads the active network from
 * ConnectivityManager. When one exists and is connected, the screen is popped from the navigation
 * stack; otherwise a toast says there is still no connection.
 */
package app.noconnection

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.util.showToast
import sd.hassabo.apps.miritor.R

/**
 * Retry of the no-connection screen: with a connected network again the screen is left (back to
 * where the user was), otherwise the user is told there is still no connection.
 */
class RetryClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = fragment.requireContext()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active, which takes the toast branch.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            context.showToast(fragment.getString(R.string.no_connect_to_server))
        }
    }
}
