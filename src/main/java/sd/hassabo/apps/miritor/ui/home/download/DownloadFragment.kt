/*
 * Shows the list of downloads held by DownloadViewModel and keeps each row in step with progress
 * reports. onCreateView inflates the layout, gets the view model from the injected factory and
 * makes this fragment its listener. onActivityCreated then registers the view model with fetch,
 * loads the current downloads and observes the downloads LiveData. Progress reaches
 * onDownloadChanged, which finds the row through positionIds, changes its VideoDownload in place
 * and tells the adapter to redraw that row.
 */
package sd.hassabo.apps.miritor.ui.home.download

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ListBinding
import com.tonyodev.fetch2.Status
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.logging.LetsLogger
import app.download.ui.DownloadItem
import app.download.ui.DownloadViewModel
import app.download.ui.DownloadViewModelFactory
import app.download.ui.VideoDownload
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ui.listeners.MultiListener

@Suppress("DEPRECATION")
class DownloadFragment :Fragment(), DIAware, DownloadViewModel.DownloadListener {
    // download id -> position of its item in the adapter
    val positionIds: MutableMap<Int, Int> = mutableMapOf()

    override val di: DI by closestDI()
    private val factory: DownloadViewModelFactory by instance()
    private val logger: LetsLogger by instance()
    var adapter: GroupAdapter<GroupieViewHolder>? = null

    /**
     * Every row gets the same view model, so this must run only after onCreateView has set
     * viewModel.
     */
    private fun List<VideoDownload>.toDownloadItems(): List<DownloadItem> {
        return this.map {
            DownloadItem(
                    it,
                    viewModel
            ) }
    }

    /**
     * Ids missing from positionIds are ignored. A field changes only when the new value carries
     * information: Status.NONE, a percent of 0 or less, or an eta of 0 or less leaves the old
     * value. For example, a report of DOWNLOADING with 0 percent keeps an earlier progress of 40.
     */
    override fun onDownloadChanged(id: Int, percentDownloaded: Int, downloadStatus: Status, eta: Long) {
        Log.d("AppLog","Progress " + positionIds)
        positionIds[id]?.let {
            Log.d("AppLog","Progress ${positionIds}")

            try {
                Log.d("AppLog","Progress ${positionIds}")
                // If the adapter is null or the row is not a DownloadItem, this cast throws, and
                // the catch below logs the error.
                val itemToReplace = (adapter?.getItem(it) as DownloadItem).download
                if(downloadStatus != Status.NONE)
                    itemToReplace.status = downloadStatus
                if(percentDownloaded > 0)
                    itemToReplace.progress = percentDownloaded
                if(eta > 0)
                    itemToReplace.etaInMilliSeconds = eta
                // A finished or removed download changes the list itself, so the whole list is
                // reloaded and passed to onDownloadsLoaded.
                if(downloadStatus == Status.COMPLETED || downloadStatus == Status.REMOVED ) {
                    viewModel.downloader.fetch.getDownloads { viewModel.onDownloadsLoaded(it) }
                }
                Log.d("AppLog","Progress ${positionIds}")

                // The item was changed in place, so the row is rebound without replacing it.
                adapter?.notifyItemChanged(it)
            }
            catch (e: Throwable){
                logger.logError(e)
            }
        }
    }

    lateinit var binding: ListBinding

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DownloadViewModel

    /** The logger's lazy instance, as the item builder (showItems) reads it. */
    val loggerLazy: Lazy<LetsLogger> get() = lazyOf(logger)

    /** The rows of the given downloads, as the item builder (showItems) calls it. */
    @JvmName("toDownloadItemsOf")
    fun toDownloadItems(videos: List<VideoDownload>): List<DownloadItem> = videos.toDownloadItems()

    /**
     * Runs after onCreateView, so viewModel is already set. The observer is tied to the view's
     * lifecycle, so it stops when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.downloader.fetch.addListener(viewModel)
        viewModel.downloader.fetch.getDownloads { viewModel.onDownloadsLoaded(it) }
        viewModel.downloads.observe(viewLifecycleOwner, MultiListener(this, 6))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ListBinding>(
                inflater,
                R.layout.download_fragment, container, false
        )
        // The view model is scoped to the fragment, so it outlives a recreated view. The listener
        // is assigned again each time a view is created.
        viewModel = ViewModelProvider(
                this@DownloadFragment,
                factory
        ).get(DownloadViewModel::class.java)
                .also {
                    it.listener = this@DownloadFragment
                }
        binding.setListViewModel(viewModel)
        // Gives the binding a lifecycle to observe the view model's LiveData with.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.downloader.removeListener(viewModel)
    }
}
