package app.repository

import app.network.ApiService
import app.network.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.Subject

class SubjectRepository(private val apiService: ApiService,
                        private val database: AppDatabase) : BaseRepository() {


    // Loads the subjects from the API and stores them locally
    private suspend fun fetchSubjects(forceFetch: Boolean) {
        val response = safeApiCall {
            apiService.fetchSubjects()
        }
        database.downloadDao().insertAll(response)
    }

    suspend fun getSubjects(forceFetch: Boolean): List<Subject> {
        return withContext(Dispatchers.IO) {
            // Each call requests subjects from the API first, then returns the list read back from
            // the database.
            fetchSubjects(forceFetch)
            database.downloadDao().getSubjects()
        }
    }


}
