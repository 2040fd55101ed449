/*
 * An OkHttp interceptor run on each outgoing request; it reads the stored token at call time.
 */
package api

import app.util.SessionPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored session with requests that don't carry their own Authorization header.
 */
class SessionInterceptor(private val sharedPref: SessionPrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // An explicit header, such as the ones ServerApi calls with a token parameter send, wins.
        // With no stored authToken, the request passes unchanged.
        if (request.header("Authorization") != null || sharedPref.authToken == null)
            return chain.proceed(request)
        // Requests are immutable, so a copy carrying the header is sent in place of the original.
        return chain.proceed(request.newBuilder().header("Authorization", sharedPref.bearerToken).build())
    }
}
