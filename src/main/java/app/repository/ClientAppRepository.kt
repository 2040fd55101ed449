package app.repository

import app.util.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ServerApi as ApiService
import api.BaseRepository

class ClientAppRepository(
    private val api: ApiService,
    private val pref: SessionPrefs
): BaseRepository() {

    /**
     * Tells the service this app version is running and stores the operators' prices the
     * subscription and help screens show. A failed call stores nothing; the next start tries again.
     */
    suspend fun registerClientApp() {
        try {
            getClientApp()
            val price = getServicePrice()
            pref.prefs.edit()
                .putString("SUDANI_PRICE", price.sudaniPrice)
                .putString("SYBER_PRICE", price.syberPrice)
                .putString("ZAIN_PRICE", price.zainPrice)
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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
