/*
 * Stops each OkHttp request early with an ApiException when the device has no usable network, and
 * otherwise passes the request on unchanged. intercept asks isOnline first. isOnline queries
 * ConnectivityManager through the application context. On Android Q and later it checks the active
 * network's transports. On older versions it uses the deprecated activeNetworkInfo connected flag.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

class ConnectivityInterceptor(context: Context) : Interceptor {

    /**
     * Keeps only the application context, not the one passed in, so the interceptor does not hold
     * an Activity or other short-lived context.
     */
    private val appContext = context.applicationContext

    @Throws(ApiException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs before proceed, so an offline call never reaches the network. The
        // exception carries a string resource id.
        if (!isOnline())
            throw ApiException(R.string.no_connect_to_server)
        return chain.proceed(chain.request())
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        var result = false
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                // Only Wi-Fi, cellular and Ethernet count as online. Any other transport alone
                // leaves false, and so do null capabilities.
                result = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        } else {
            // A failure while reading activeNetworkInfo is treated the same as having no network.
            val activeNetwork = try {
                connectivityManager.activeNetworkInfo
            } catch (e: java.lang.Exception) {
                null
            }
            if (activeNetwork != null) {
                if (activeNetwork.isConnected)
                    result = true
            }
        }
        return result
    }
}
