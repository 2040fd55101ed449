/*
 * Shows one subject's videos in a list and lets each row either open a downloaded video or start
 * downloading it. The fragment creates a VideoViewModel, gives it this fragment as listener plus
 * the subject id, and registers it with the downloader's fetch instance so download events come
 * back through updateItem as row positions. Loading, error and content panels are switched by the
 * model's callbacks, and the list is rebuilt whenever the videos LiveData changes. The fetch
 * listener and the re-sync callback are added in onActivityCreated and removed in onDestroyView,
 * so they last only as long as the view.
 */
package app.videolist

import download.download
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import download.CompletionRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import video.VideoViewModelFactory

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import app.ui.BaseFragment
import app.ui.DownloadStatus

import databinding.VideoFragmentBinding

import download.DownloadManager as VideoDownloader

import app.logging.LetsLogger

import app.util.SessionPrefs as SharedPref
import app.util.hideView
import app.util.showView

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Video


class VideoFragment : BaseFragment(), DIAware, VideoViewModel.VideoViewModelListener {

    companion object {}

    override val di: DI by closestDI()
    private val factory : VideoViewModelFactory by instance()
    private val downloader: VideoDownloader by instance()
    private val sharedPref: SharedPref by instance()
    private val logger: LetsLogger by instance()
    private val contentEventBus: CompletionRegistry by instance()
    // Re-sync from the content screen's menu reloads the videos from the web service.
    private val reSync = object : CompletionRegistry.CompletionCallback {
        override fun onComplete() {
            viewModel.loadVideos(true)
        }
    }
    /**
     * Read from the arguments in onCreate, which runs before onCreateView copies it into the
     * model; a missing SUBJECT_ID leaves 0.
     */
    var subjectId = 0
    private lateinit var viewModel: VideoViewModel
    private lateinit var binding: VideoFragmentBinding
    /**
     * Replaced on every showContent call; updateItem looks rows up in it by position.
     */
    var adapter: GroupAdapter<GroupieViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
             subjectId = it.getInt("SUBJECT_ID")
        }

    }

    /**
     * Runs after onCreateView, so viewModel is already assigned here. Each new view reloads
     * without the revision flag, and the observer is tied to the view's lifecycle, so it goes away
     * with the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        downloader.fetch.addListener(viewModel)
        viewModel.loadVideos(false)
        viewModel.videos.observe(viewLifecycleOwner, { showContent() })
        contentEventBus.callbacks.add(reSync)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment, container, false)
        // Scoped to the fragment, so the same model and its loaded videos outlive view
        // re-creation; view and subjectId are re-assigned each time.
        viewModel = ViewModelProvider(this, factory).get(VideoViewModel::class.java)
        viewModel.subjectId = subjectId
        viewModel.view = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // Covers a view torn down before onCreateView assigned the model, where reading the
        // lateinit property would throw.
        if (::viewModel.isInitialized) {
            downloader.fetch.removeListener(viewModel)
        }
        contentEventBus.callbacks.remove(reSync)
        super.onDestroyView()
    }

    override fun showLoading() {
        if(!isAttachedAndVisible) return
        binding.loadingContainer.showView()
        binding.errorContainer.hideView()
    }

    override fun showError(@StringRes id: Int) {
        if(!isAttachedAndVisible) return
        binding.loadingContainer.hideView()
        binding.mErrorText.setText(id)
        binding.errorContainer.showView()
    }

    override fun showContent() {
        // The rows are built from the loaded videos; their positions are the download tags.
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        // An unset LiveData value gives an empty list.
        groupAdapter.addAll(viewModel.videos.value.orEmpty().map { VideoItem(it, viewModel) })
        adapter = groupAdapter
        binding.videoList.layoutManager = LinearLayoutManager(requireContext())
        binding.videoList.adapter = groupAdapter
        // The adapter is installed even when the fragment is not attached and visible; only the
        // panels are left unchanged then.
        if(!isAttachedAndVisible) return
        binding.loadingContainer.hideView()
        binding.errorContainer.hideView()
    }

    override fun openVideo(Video: Video) {
        val nav = findNavController()
        // Without a session the user is sent to the choose screen instead of any video.
        if(!sharedPref.isAuthenticated){
            nav.navigate(R.id.actionContentToChoose, Bundle())
        } else {
            logger.logEvent(video = Video.id, videoName = Video.name, type = "video")
            // Only a video with both a URL and a finished download plays from that URL; every
            // other video goes to the second destination by name and id.
            if (Video.videoUrl != null && Video.downloaded) {
                val bundle = Bundle()
                bundle.putString("videoUrl", Video.videoUrl)
                bundle.putBoolean("isRevision", false)
                nav.navigate(R.id.actionContentToVideoView, bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("videoName", Video.name)
                bundle.putInt("entityId", Video.id)
                bundle.putBoolean("isRevision", false)
                nav.navigate(R.id.actionContentToVimeo, bundle)
            }
        }
    }

    /**
     * The id is the row position the download was tagged with. A null adapter, an out-of-range
     * position or a row that is not a VideoItem throws inside the try and is only logged. Fields
     * keep their old values when the event carries none: status None, progress 0 and eta 0 change
     * nothing but trigger a redraw, while progress 40 and eta 12000 overwrite both. Completed also
     * marks the video downloaded, so its button then opens it.
     */
    override fun updateItem(id: Int, progress: Int, downloadStatus: DownloadStatus, eta: Long) {
        try {
            val item = adapter?.getItem(id) as VideoItem
            if(!downloadStatus.equals(DownloadStatus.None)) item.video.downloadStatus = downloadStatus
            if (progress > 0) item.video.progress = progress
            if (eta > 0) item.video.eta = eta
            if (downloadStatus.equals(DownloadStatus.Completed)) item.video.downloaded = true
            adapter?.notifyItemChanged(id)
        } catch (ex: Throwable) {
            logger.logError(ex)
        }
    }

    override fun downloadVideo(Video: Video, position: Int) {
        logger.logEvent(video = Video.id, videoName = Video.name, type = "download-video")
        // The tag carries the adapter position that download events report back; "type" =
        // "videos" is the value every listener in VideoViewModel checks.
        downloader.download(position.toString(),
            "https://api.videoservice.example/Service/v1.0/Video/GetVideo/${Video.videoUrl}",
            downloader.fileHelper.getFolderPath("videos") + "/" + Video.videoUrl,
            Video.id.toString(), "${Video.chapterName} - ${Video.name}", "videos", Video.videoUrl)
    }
}
