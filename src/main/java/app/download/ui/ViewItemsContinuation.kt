package app.download.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.ui.home.download.DownloadFragment

/**
 * The mapping runs on the calling thread. Only the view update is posted to the main dispatcher.
 */
fun DownloadFragment.ViewItemsContinuation(download: List<mc.c_2>?) {

    Log.d("MohLog", "viewItems ${Thread.currentThread().name}")

    // Convert from downloads to the UI model
    var videos: List<VideoDownload>? = download?.map { dwl ->
        VideoDownload(
            dwl.G().b("videoName","not_found"),
            dwl.x(),
            dwl.z(),
            dwl.h().s,
            dwl.D(),
            dwl.d(),
            dwl.G().b("videoId","not_found"),
            dwl.j(),
            dwl.P()
        )
    }

    // UI thread
    CoroutineScope(Dispatchers.Main).launch {
        // Positions follow the VideoDownload constructor order: x() is progress, z() is status and
        // j() is the ETA.
        ViewItemsUpdater(videos)
    }

}
