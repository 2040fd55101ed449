/*
 * Each method runs one ServerApi payment, subscription or login call on the IO dispatcher through
 * BaseRepository's safeApiCall, passing the shared Gson and returning what safeApiCall returns;
 * the class keeps no state of its own beyond these two dependencies.
 */
package app.repository

import api.ServerApi as ApiService
import api.BaseRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.network.requests.ConfirmPay
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.data.network.responses.AuthResponse
import sd.hassabo.apps.miritor.data.network.responses.ServiceResponse

class SubscribeRepository(private val api: ApiService,private val gson:Gson) : BaseRepository() {
    /**
     * withContext moves the call off the caller's thread, and the suspended caller resumes with
     * the result.
     */
    suspend fun confirmPay(pay:ConfirmPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.confirmPay(pay) }
    }

    suspend fun init(pay:InitPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.init(pay) }
    }

    /**
     * login reuses the InitPay request body but yields an AuthResponse, not a ServiceResponse.
     */
    suspend fun login(pay:InitPay):AuthResponse= withContext(Dispatchers.IO){
        safeApiCall(gson) { api.login(pay) }
    }

    suspend fun unSubscribe(pay:InitPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.unSubscribe(pay) }
    }

    /**
     * The zain methods mirror confirmPay, init and unSubscribe with the same request and response
     * types but call separate api methods.
     */
    suspend fun zainConfirmPay(pay:ConfirmPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.zainConfirmPay(pay) }
    }

    suspend fun zainInit(pay:InitPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.zainInit(pay) }
    }

    suspend fun zainUnSubscribe(pay:InitPay):ServiceResponse = withContext(Dispatchers.IO){
        safeApiCall(gson) { api.zainUnSubscribe(pay) }
    }
}
