/*
 * Keeps the stored subject list in step with the server. getSubjects calls the API on every use,
 * inserts the result, then reads all rows back on the IO dispatcher. refreshSubjects calls the API
 * only when forced, or when a preference flag and a stored next-fetch date show the data is due.
 * It then replaces the whole table and moves the next-fetch date a week ahead.
 */
package app.repository

import api.ServerApi as ApiService
import api.BaseRepository
import app.util.SessionPrefs
import app.util.dateFormat
import app.util.formatDate
import extensions.putString
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.Subject

class SubjectRepository(
    val api: ApiService,
    val db: AppDatabase,
    val pref: SessionPrefs
) : BaseRepository() {


    // Loads the subjects from the API and stores them locally
    private suspend fun fetchSubjects(forceFetch: Boolean) {
        val response = safeApiCall {
            api.getSubjects()
        }
        db.subjectDao().insert(response)
    }

    suspend fun getSubjects(forceFetch: Boolean): List<Subject> {
        return withContext(Dispatchers.IO) {
            fetchSubjects(forceFetch)
            db.subjectDao().getAll()
        }
    }

    suspend fun refreshSubjects(forceFetch: Boolean) {
        // Fetch when subjects were never loaded or the stored next-fetch date has passed
        var fetch = false

        if (pref.prefs.getBoolean("SUBJECT_LOADED", false)) {
            val now = Date()
            val d = pref.prefs.getString("SUBJECT_FETCH_DATE", null)
            // If the flag is set but no date string is stored, the fallback is two days from now,
            // so now is never after it and nothing is fetched unless forced.
            val date = d?.let { dateFormat.parse(it) } ?: Calendar.getInstance().apply {
                add(Calendar.DATE, 2)
            }.time
            if (now.after(date)) {
                fetch = true
            }
        } else {
            fetch = true
        }

        if (fetch || forceFetch) {
            val subjects = safeApiCall { api.getSubjects() }
            saveSubjects(subjects)
            pref.prefs.edit().putBoolean("SUBJECT_LOADED", true).apply()
            pref.prefs.putString(
                "SUBJECT_FETCH_DATE",
                formatDate(Calendar.getInstance().apply {
                    add(Calendar.DATE, 7)
                }.time)
            )
        }

    }

    suspend fun saveSubjects(subjects: List<Subject>) {
        // Deleting every row before inserting means subjects absent from the new server list do
        // not linger in the table.
        with(db.subjectDao()) {
            deleteAll()
            insert(subjects)
        }
    }
}
