package app.repository

import app.network.ApiService
import app.network.BaseRepository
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
            // Unlike the other repositories, these calls go through executeWithGson with the
            // injected Gson rather than safeApiCall.
            executeWithGson(gson) {
                api.getKey(key, cred)
            }
        }
    }

    suspend fun updateProfile(id: Long, profile: ProfileResponse, key: String) =
        withContext(Dispatchers.IO) {
            executeWithGson(gson) {
                api.updateProfile(id, profile, key)
            }
        }
}
