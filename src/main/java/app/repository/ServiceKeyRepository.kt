/*
 * Wraps two server calls: fetching a service key with a credential, and updating a profile by id
 * with a key. Both run on the IO dispatcher.
 */
package app.repository

import api.ServerApi as ApiService
import api.BaseRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.network.requests.ServiceKey
import sd.hassabo.apps.miritor.data.network.responses.ProfileResponse
import sd.hassabo.apps.miritor.data.network.responses.ServiceKeyResponse

class ServiceKeyRepository(
    private val api: ApiService,
    private val gson: Gson,
) : BaseRepository() {

    suspend fun getKey(key: ServiceKey, cred: String): ServiceKeyResponse {
        return withContext(Dispatchers.IO) {
            // These calls go through safeApiCall with the injected Gson, which reads validation
            // errors.
            safeApiCall(gson) {
                api.getKey(key, cred)
            }
        }
    }

    /**
     * The return type is inferred from what safeApiCall yields for api.updateProfile, while getKey
     * declares ServiceKeyResponse explicitly.
     */
    suspend fun updateProfile(id: Long, profile: ProfileResponse, key: String) =
        withContext(Dispatchers.IO) {
            safeApiCall(gson) {
                api.updateProfile(id, profile, key)
            }
        }
}
