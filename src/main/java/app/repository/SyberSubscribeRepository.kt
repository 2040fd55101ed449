/*
 * Wraps two subscription service calls: one asks for a link from a SyberGetLinkRequest and one
 * sends an InitPay for the OTP step. Each call suspends, runs on the IO dispatcher through
 * BaseRepository's safeApiCall, and returns the parsed response to its caller.
 */
package app.repository

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.data.network.requests.SyberGetLinkRequest
import sd.hassabo.apps.miritor.data.network.responses.SyberServiceResponse
import api.ServerApi as ApiService
import api.BaseRepository

class SyberSubscribeRepository(
    private val api: ApiService, private val gson: Gson
): BaseRepository(){
    suspend fun getLink(getLinkRequest: SyberGetLinkRequest): SyberServiceResponse {
        return withContext(Dispatchers.IO){
            // Uses safeApiCall with the injected Gson, so both calls return a
            // SyberServiceResponse on the IO dispatcher.
            safeApiCall(gson){api.getLink(getLinkRequest)}
        }
    }
    /**
     * Takes the whole InitPay payload and returns the same SyberServiceResponse type as getLink,
     * so callers can handle both steps the same way.
     */
    suspend fun sendOtp(otp: InitPay) : SyberServiceResponse {
        return withContext(Dispatchers.IO){
            safeApiCall(gson){api.sendOtp(otp)}
        }
    }
}
