/*
 * Checks safeApiCall through an empty BaseRepository subclass. A success returns the body. An
 * error response becomes an ApiException whose statusCode is the string resource to show: 401 maps
 * to unauth and other codes to error. A parsed 400 instead throws SubscriberValidationException
 * carrying the server's field errors.
 */
package api

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

/** The error paths every repository call goes through. */
class BaseRepositoryTest {

    private val repository = object : BaseRepository() {}
    private val json = MediaType.get("application/json")

    /**
     * Builds a failed Response with the given code and a JSON body, {} by default.
     */
    private fun error(code: Int, body: String = "{}"): Response<String> = Response.error(code, ResponseBody.create(json, body))

    /**
     * Returns the exception's statusCode, or -1 when the call throws nothing, so a missing failure
     * fails the assertion instead of passing.
     */
    private fun statusOf(call: suspend () -> Any): Int =
        try { runBlocking { call() }; -1 } catch (e: ApiException) { e.statusCode }

    @Test
    fun successGivesTheBodyAndFailuresCarryTheMessageToShow() {
        assertEquals("ok", runBlocking { repository.safeApiCall { Response.success("ok") } })
        assertEquals(R.string.unauth, statusOf { repository.safeApiCall { error(401) } })
        assertEquals(R.string.error, statusOf { repository.safeApiCall { error(500) } })
        // Without Gson a 400 is a plain failure; with it, the validation errors are read.
        assertEquals(R.string.error, statusOf { repository.safeApiCall { error(400) } })
        assertEquals(R.string.unauth, statusOf { repository.safeApiCall(Gson()) { error(401) } })
    }

    @Test
    fun validationErrorsArriveParsed() {
        val e = try {
            runBlocking {
                repository.safeApiCall(Gson()) {
                    error(400, """{"errors":{"PhoneNumber":["invalid_phone_number"],"Code":null}}""")
                }
            }
            null
        } catch (e: SubscriberValidationException) { e }
        // The JSON key PhoneNumber arrives in phoneNumber, and Code, sent as null, stays null.
        assertEquals(listOf("invalid_phone_number"), e!!.error.errors!!.phoneNumber)
        assertNull(e.error.errors!!.code)
    }
}
