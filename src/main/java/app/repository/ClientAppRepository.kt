package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ServerApi as ApiService
import api.BaseRepository

class ClientAppRepository(
    private val api: ApiService
): BaseRepository() {

    suspend fun getClientApp() = withContext(Dispatchers.IO) {
        safeApiCall {
            // Runs on the IO dispatcher and goes through safeApiCall; 412 is passed through
            // unchanged.
            api.getClientApp(412)
        }
    }

    suspend fun getServicePrice() = withContext(Dispatchers.IO) {
        safeApiCall {
            api.getServicePrice()
        }
    }
}
