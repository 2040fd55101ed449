/*
 * Publishes whether the device is connected as LiveData, watching only while it has active
 * observers. onActive posts the current state at once, then registers the default-network callback
 * (API 24 and up), a cellular and Wi-Fi network callback (API 21 to 23), or a connectivity
 * broadcast receiver (below 21); onInactive removes whichever one was registered. Every update
 * goes through postValue, so callbacks and the receiver may fire off the main thread while
 * observers still get values on it.
 */
package app.logging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class NetworkStatusLiveData(val context: Context) : LiveData<ConnectionState>() {

    val connectivityManager =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    // Starts watching connectivity changes
    override fun onActive() {
        updateConnectionStatus()
        // Each activation builds a new callback, and createNetworkCallback stores it in
        // networkCallback for onInactive to unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(createNetworkCallback())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This callback fires for each matching network, so onLost of one network posts
            // DISCONNECTED and the state follows whichever event came last.
            val builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            connectivityManager.registerNetworkCallback(
                builder.build(),
                createNetworkCallback()
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    // Stops watching connectivity changes
    override fun onInactive() {
        // Must match onActive(): callbacks on Lollipop and later, the broadcast receiver before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } else {
            context.unregisterReceiver(networkReceiver)
        }
    }

    /**
     * Set only by createNetworkCallback; onInactive on Lollipop and later reads it, so onActive
     * must have run first or the lateinit access throws.
     */
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Unreachable from onActive(), which only asks for a callback on Lollipop and later.
            throw IllegalAccessError("Should not have happened")
        } else {
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    postValue(ConnectionState.CONNECTED)
                }

                override fun onLost(network: Network) {
                    postValue(ConnectionState.DISCONNECTED)
                }
            }.apply {
                // Keeps the registered instance so onInactive() unregisters that same callback.
                networkCallback = this
            }
        }
    }

    val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnectionStatus()
        }
    }

    /**
     * Reads the active network at this moment; no active network info, or one not connected, posts
     * DISCONNECTED. Runs on activation and on each connectivity broadcast below API 21.
     */
    fun updateConnectionStatus() {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            postValue(ConnectionState.CONNECTED)
        } else {
            postValue(ConnectionState.DISCONNECTED)
        }
    }
}
