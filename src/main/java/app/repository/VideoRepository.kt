package app.repository

import com.tonyodev.fetch2.Download
import java.io.File
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.Video
import app.util.AppStorage
import api.ServerApi as ApiService
import api.BaseRepository

class VideoRepository(
    val api: ApiService,
    val db: AppDatabase,
    private val fileHelper: AppStorage
): BaseRepository() {
    suspend fun fetchVideos(subjectId:Int,forceRefresh:Boolean){
        // forceRefresh fetches even when rows are already stored.
        if (db.videoDao().getBySubjectId(subjectId).isEmpty() || forceRefresh){
            val videos: List<Video> = safeApiCall { api.getVideos(subjectId) }
            for (video in videos) {
                // The downloaded flag is true only if the file exists under videosPath() when this
                // fetch runs.
                video.downloaded = File("${fileHelper.videosPath()}/${video.videoUrl}").exists()
            }
            db.videoDao().insert(videos)
        }
    }

    // The finished download carries the video's id in its "videoId" extra.
    suspend fun markAsDownloaded(download: Download) =
        setDownloaded(download.extras.getString("videoId", "0").toInt())

    // Videos only need fetching while nothing is stored locally.
    suspend fun fetchNeeded(): Boolean {
        return db.videoDao().count() == 0
    }
}
