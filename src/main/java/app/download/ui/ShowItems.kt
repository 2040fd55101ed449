/*
 * Rebuilds the downloads screen's list on the fragment. It splits the downloads into in-progress
 * and completed ones, wraps each non-empty part in an expandable group with a header, and installs
 * a fresh Groupie adapter on the RecyclerView. It then fills positionIds, the fragment's map from
 * download id to adapter position, for rows not yet completed. viewItems calls it on the main
 * dispatcher.
 */
package app.download.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ui.expand.ExpandableItem as HeaderItem
import sd.hassabo.apps.miritor.R
import com.tonyodev.fetch2.Status
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import sd.hassabo.apps.miritor.ui.home.download.DownloadFragment

fun DownloadFragment.showItems(videos: List<VideoDownload>?) {

    Log.d("MohLog", "viewItems ${Thread.currentThread().name}")

    // A null list throws here before any view state is touched.
    videos!!

    // A fresh adapter and an empty position map on every call keep rows and positions from an
    // earlier list out of the new one.
    adapter = GroupAdapter()
    positionIds.clear()

    // Split downloads into completed ones and the ones still in progress
    val (downloadedVideos, currentDownloadVideos) = videos.partition { video ->
        video.status == Status.COMPLETED
    }

    // The in-progress section is added before the completed one, so it appears on top. An empty
    // section gets no header.
    if (currentDownloadVideos.isNotEmpty()) {
        // The second argument starts the group expanded, so its rows count toward itemCount below.
        val currentDownloadVideosWrapped = ExpandableGroup(
            HeaderItem(getString(R.string.current_download)),
            true
        )

        Section(
            toDownloadItems(currentDownloadVideos)
        ).let(currentDownloadVideosWrapped::add)

        adapter?.add(currentDownloadVideosWrapped)
    }

    if (downloadedVideos.isNotEmpty()) {
        val downloadedVideosWrapped = ExpandableGroup(
            HeaderItem(getString(R.string.downloaded)),
            true
        )

        Section(
            toDownloadItems(downloadedVideos)
        ).let(downloadedVideosWrapped::add)

        adapter?.add(downloadedVideosWrapped)
    }

    // Set up the RecyclerView to display the videos
    binding.itemList.apply {
        // Set again on every call along with the new adapter.
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        // The fragment's adapter property; inside apply the bare name would be the RecyclerView's
        // own.
        adapter = this@showItems.adapter
    }

    Log.d("MohLog", adapter?.itemCount.toString())

    // Make a map, So we can track locations of downloads positions in RecycleView
    val itemCount = adapter?.itemCount

    // Only non-completed downloads are mapped from id to row, since only they receive progress
    // updates. Header rows fail the cast, and the exception is logged and skipped.
    if (itemCount != null) {
        // Positions count headers as rows. With 2 in-progress and 3 completed downloads, and one
        // row per download, itemCount is 7. Headers sit at 0 and 3, and only positions 1 and 2 are
        // mapped.
        for (position in 0 until itemCount) {
            try {
                val item = adapter?.getItem(position) as DownloadItem
                if (item.download.status != Status.COMPLETED)
                    positionIds[item.download.downloadId] = position
            } catch (th: Throwable) {
                loggerLazy.value.logError(th)
                th.printStackTrace()
            }
        }
    }

    Log.d("MohLog", positionIds.size.toString())

    (binding.itemList.itemAnimator as SimpleItemAnimator?)?.let { animator ->
        animator.supportsChangeAnimations = false
    }

}
