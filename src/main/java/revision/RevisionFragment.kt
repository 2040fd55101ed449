/*
 * Shows a subject's revision videos in a list and connects each row to downloading and playback.
 * The view model is built in onCreateView. onActivityCreated then starts the load and attaches the
 * observer, which hands each list to showRevisions to rebuild the adapter. Download progress comes
 * back through onDownloadChanged, keyed by row position, which is the same number each row sends
 * as its download id. The listeners added in onActivityCreated are removed again in onDestroyView.
 */
package revision

import download.download
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.binding.RevisionBinding
import app.ui.BaseFragment
import app.ui.DownloadStatus
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import download.CompletionRegistry
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Revision
import download.DownloadManager as VideoDownloader
import app.logging.LetsLogger
import app.util.SessionPrefs as SharedPref
import ui.listeners.RevisionsObserver

class RevisionFragment : BaseFragment(), DIAware,RevisionViewModel.RevisionListener
{
    private val factory: RevisionViewModelFactory by instance()
    private val downloader: VideoDownloader by instance()
    private val pref: SharedPref by instance()
    private val logger: LetsLogger by instance()
    private val contentEventBus: CompletionRegistry by instance()
    // Re-sync from the content screen's menu reloads the revisions from the web service.
    private val reSync = object : CompletionRegistry.CompletionCallback {
        override fun onComplete() {
            viewModel.viewModelScope.launch { RevisionsLoadCoroutine(viewModel, fromPullToRefresh = true)() }
        }
    }
    // Stays 0 when the arguments lack SUBJECT_ID, because getInt returns 0 for a missing key.
    private var subjectId = 0
    private var adapter: GroupAdapter<GroupieViewHolder>? = null
    override val di: DI by closestDI()
    private lateinit var viewModel: RevisionViewModel
    private lateinit var binding: RevisionBinding


    // downloadID is the adapter position passed in onRevisionProgress, so it picks the row
    // directly. A None status, zero progress or zero eta keeps the stored value; for example,
    // progress 0 with eta 12000 updates only eta. Any failure, including there being no adapter
    // yet, is logged instead of thrown.
    override fun onDownloadChanged(downloadID: Int, progress: Int, status: DownloadStatus, eta: Long) {
        try {
            val item = adapter?.getItem(downloadID) as RevisionItem
            if (status !== DownloadStatus.None)
                item.revision.downloadStatus = status
            if (progress > 0)
                item.revision.progress = progress
            if (eta > 0)
                item.revision.eta = eta

            if (status === DownloadStatus.Completed) {
                item.revision.downloaded = true
            }
            // Redraws only that row, so its bound revision shows the new status, progress and eta.
            adapter?.notifyItemChanged(downloadID)
        } catch (ex: Throwable) {
            logger.logError(ex)
        }
    }

    override fun onRevisionClicked(revision: Revision) {
        val controller = findNavController()
        // Signed-out users are sent to the choose screen and nothing is logged or played.
        if (!pref.isAuthenticated) {
            controller.navigate(R.id.actionContentToChoose, Bundle())
        } else {
            logger.logVideoClicked(revision.id, revision.name, SCREEN_NAME)
            // Only a revision that is downloaded and has a video URL plays from the local file;
            // everything else opens the Vimeo screen with its name and id.
            if (revision.videoUrl != null && revision.downloaded) {
                val action = RevisionFragmentDirections.actionContentToVideoView(videoUrl = revision.videoUrl!!,isRevision = true)
                controller.navigate(action)
            } else {
                val action = RevisionFragmentDirections.actionContentToVimeo(revision.name,isRevision = true,entityId = revision.id)
                controller.navigate(action)
            }
        }
    }

    override fun onRevisionProgress(revision: Revision, downloadId: Int) {
        logger.logVideoClicked(revision.id, revision.name, "download-revision")
        // The row position becomes the download id, and the file is saved under the internal
        // "revisions" directory with videoUrl as its name, the same value appended to the request
        // URL.
        downloader.download(downloadId.toString(), "https://service.example/Service/v1.0/" + "Revision/GetVideo/" + revision.videoUrl, "${downloader.fileHelper.internalDirPath("revisions")}/${revision.videoUrl}", revision.id.toString(), "${revision.subjectName} - ${revision.name}", "revisions",revision.videoUrl)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null)
            subjectId = args.getInt("SUBJECT_ID")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This has to run after onCreateView, because viewModel is lateinit and is assigned there.
        downloader.fetch.addListener(viewModel)
        viewModel.viewModelScope.launch {
            RevisionsLoadCoroutine(viewModel, fromPullToRefresh = false)()
        }
        // The observer passes each loaded list to showRevisions while the view lifecycle is
        // active.
        viewModel.revisions.observe(viewLifecycleOwner,RevisionsObserver(this))
        contentEventBus.callbacks.add(reSync)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.revision_fragment, container, false)
        viewModel = ViewModelProvider(this, factory).get(RevisionViewModel::class.java)
        // The subjectId read in onCreate reaches the view model here, before onActivityCreated
        // starts the first load.
        viewModel.contentId = subjectId
        viewModel.listener = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onDestroyView()
    {
        // The guard is needed because reading viewModel before it is assigned would throw.
        if (::viewModel.isInitialized)
            downloader.fetch.removeListener(viewModel)
        contentEventBus.callbacks.remove(reSync)

        super.onDestroyView()
    }


    /**
     * Shows the subject's revisions, one row each; row positions are what downloads report back.
     */
    fun showRevisions(revisions: List<Revision>) {
        // A new adapter for each list makes row positions start again at 0, and these positions
        // are what later serve as download ids.
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        groupAdapter.addAll(revisions.map { RevisionItem(it, viewModel) })
        adapter = groupAdapter
        binding.revisionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.revisionRecyclerView.adapter = groupAdapter
    }

    companion object {
        const val SCREEN_NAME = "revision"
    }

}
