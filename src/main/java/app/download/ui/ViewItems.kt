/*
 * Turns the download library's records into VideoDownload rows on the calling thread, then hands
 * them to showItems on the main dispatcher. A missing name or id extra becomes "not_found".
 * viewItemsTask wraps this in a suspend lambda. It keeps only the Download elements of the list it
 * is given, so a list of other types shows as empty.
 */
package app.download.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tonyodev.fetch2.Download
import sd.hassabo.apps.miritor.ui.home.download.DownloadFragment

/**
 * The mapping runs on the calling thread. Only the view update is posted to the main dispatcher.
 */
fun DownloadFragment.viewItems(download: List<Download>?) {

    Log.d("MohLog", "viewItems ${Thread.currentThread().name}")

    // Convert from downloads to the UI model
    var videos: List<VideoDownload>? = download?.map { dwl ->
        VideoDownload(
            dwl.extras.getString("videoName","not_found"),
            dwl.progress,
            dwl.status,
            dwl.id,
            dwl.url,
            dwl.tag,
            dwl.extras.getString("videoId","not_found"),
            dwl.etaInMilliSeconds,
            dwl.file
        )
    }

    // UI thread
    CoroutineScope(Dispatchers.Main).launch {
        // showItems rebuilds the whole adapter, so each emission replaces the list instead of
        // patching it.
        showItems(videos)
    }

}

/**
 * The downloads observer's task (MultiListener switch 6 builds it with the emitted list, the
 * fragment and no continuation, and runs it through IoCoroutineBlock on the IO dispatcher): it
 * maps the list and shows it on the fragment.
 */
fun viewItemsTask(
    downloads: List<*>,
    fragment: DownloadFragment,
    continuation: kotlin.coroutines.Continuation<Unit>?
): suspend () -> Unit = {
    fragment.viewItems(downloads.filterIsInstance<com.tonyodev.fetch2.Download>())
}
