/*
 * Turns Retrofit Responses into plain results or exceptions for the repositories that extend this
 * class. Each helper runs the given suspend call once. The Gson variant handles 400 itself and
 * then hands the same response to the plain variant, so the mapping of other status codes lives in
 * one place.
 */
package api

import com.google.gson.Gson
import retrofit2.Response
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.responses.SubscribeValidationError
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

/**
 * Unwraps a web-service response: the body of a successful call, or an ApiException whose
 * statusCode is the string resource the screens show.
 */
abstract class BaseRepository {

    suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>): T {
        val response = call()
        // isSuccessful covers the codes 200 to 299; anything else falls through to the throw.
        if (response.isSuccessful) return response.body()!!
        // 401 maps to R.string.unauth, and every other failure, for example 404 or 500, maps to
        // R.string.error.
        throw ApiException(if (response.code() == 401) R.string.unauth else R.string.error)
    }

    /**
     * As safeApiCall, except that a 400 answer carries the service's validation errors, which
     * are thrown as SubscriberValidationException.
     */
    suspend fun <T : Any> safeApiCall(gson: Gson, call: suspend () -> Response<T>): T {
        val response = call()
        if (response.code() == 400) {
            val error = gson.fromJson(response.errorBody()?.charStream(), SubscribeValidationError::class.java)
            // If Gson yields null for the error body, one built from null is thrown, so the
            // exception always carries an error object.
            throw SubscriberValidationException(error ?: SubscribeValidationError(null))
        }
        return safeApiCall { response }
    }
}
