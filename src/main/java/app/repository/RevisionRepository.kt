package app.repository

import api.ServerApi as ApiService
import api.BaseRepository
import app.util.AppStorage
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.Revision
import java.io.File

class RevisionRepository(
    private val api: ApiService,
    private val db: AppDatabase,
    private val fileHelper: AppStorage
) : BaseRepository() {


    // Loads revisions from the API when none are stored yet or a refresh is forced,
    // marking the ones whose video file already exists locally as downloaded.
    private suspend fun fetchRevisions(subjectId: Int, forceFetch: Boolean) {
        // A subject whose revisions are stored is fetched again only when forceFetch is set.
        if (db.revisionDao().getBySubjectId(subjectId).isEmpty() || forceFetch) {
            val revisions = safeApiCall {
                api.getRevisions(subjectId)
            }
            val revisionsPath = fileHelper.revisionsPath()
            for (revision in revisions) {
                revision.downloaded = File("$revisionsPath/${revision.videoUrl}").exists()
            }
            db.revisionDao().insert(revisions)
        }
    }

    suspend fun fetchNeeded() =
        db.revisionDao().count() == 0


    suspend fun getRevisions(subjectId: Int, forceFetch: Boolean): List<Revision> {
        return withContext(Dispatchers.IO) {
            fetchRevisions(subjectId, forceFetch)
            // The result is always read back from the database, whether or not a fetch ran.
            db.revisionDao().getBySubjectId(subjectId)
        }
    }

    suspend fun setDownloaded(id: Int) {
        withContext(Dispatchers.IO) {
            db.revisionDao().markDownloaded(id)
        }
    }

    // The finished download carries the revision's id in its "videoId" extra.
    suspend fun markAsDownloaded(download: Download) =
        setDownloaded(download.extras.getString("videoId", "0").toInt())

    suspend fun getPlayableId(id: Int, token: String, studentId: String) =
        withContext(Dispatchers.IO) {
            safeApiCall {
                api.getPlayableId(id, token, studentId)
            }
        }

}
