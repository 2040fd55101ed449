/*
 * Plays a stored encrypted video by decrypting it on the fly through a local stream server. Once
 * the view is created, the view model is asked for a key, and its listener callbacks report either
 * the key or an error. When the key arrives, an AES/CTR cipher is built and a server thread is
 * started, and the VideoView is pointed at the server URL for the file in the revisions or videos
 * directory. Errors show a snackbar whose retry fetches the key again. Completion and view
 * destruction both stop the server and leave fullscreen, and completion also leaves the screen.
 */
package sd.hassabo.apps.miritor.ui.home.content.video_viewer

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import app.binding.VideoViewerFragmentBinding
import app.logging.LetsLogger
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import app.util.AppStorage as FileHelper
import app.util.FullscreenController
import app.util.showSnackbarWithAction
import streaming.StreamServer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import sd.hassabo.apps.miritor.R
import videoviewer.VideoViewerFragmentArgs
import videoviewer.VideoViewerViewModel
import videoviewer.VideoViewerViewModelFactory

class VideoViewerFragment : BaseFragment(), DIAware, VideoViewerViewModel.Listener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * This is null whenever no server is running. It is set in onKeyLoaded and cleared in
     * onCompletion or onDestroyView, so stop runs at most once per server.
     */
    private var streamServer: StreamServer? = null
    private lateinit var binding: VideoViewerFragmentBinding
    /**
     * This is assigned in onViewCreated, so onKeyLoaded, onError, onCompletion and onDestroyView
     * can use it only after that point.
     */
    private lateinit var fullScreenHelper: FullscreenController
    override val di by closestDI()
    private val factory by instance<VideoViewerViewModelFactory>()
    private val appContext by instance<Context>()
    private val fileHelper:FileHelper by instance()
    private val logger:LetsLogger by instance()
    private val videoArgsLazy by navArgs<VideoViewerFragmentArgs>()
    private lateinit var viewModel: VideoViewerViewModel
    fun getVideoArgs(): VideoViewerFragmentArgs {
        return videoArgsLazy
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_viewer_fragment, container, false)
        // The view model is scoped to this fragment, and its listener is reassigned on every view
        // creation so that callbacks reach the current view.
        viewModel = ViewModelProvider(this,factory)[VideoViewerViewModel::class.java]
        binding.viewModel = viewModel
        viewModel.listener = this
        binding.lifecycleOwner = this
        return binding.root
    }
    override fun onDestroyView() {
        // Playback is stopped before the server is stopped, so the VideoView is no longer reading
        // from it.
        binding.mVideoView.stopPlayback()
        streamServer?.let {
            it.stop()
            streamServer=null
        }
        fullScreenHelper.exitFullscreen()
        super.onDestroyView()
    }

    override fun onErrorCode(mes:Int) {
        // The method returns early when isAttachedAndVisible is false, so no snackbar is shown on
        // a fragment that is off screen.
        if (!isAttachedAndVisible()) return
        // Here mes is a string resource id, resolved with getString, and Retry calls fetchKey
        // again, which leads back to one of these listener methods.
        this@VideoViewerFragment.binding.rootVideoPlayer.showSnackbarWithAction(getString(mes),getString(R.string.retry)) {
            viewModel.fetchKey()
        }
    }

    override fun onErrorMessage(mes:String?) {
        if (!isAttachedAndVisible()) return
        // A null message shows nothing.
        mes?.let {
            this@VideoViewerFragment.binding.rootVideoPlayer.showSnackbarWithAction(it,getString(R.string.retry)) {
                viewModel.fetchKey()
            }
        }
    }

    override fun onKeyLoaded(key: String) {
        // CTR with no padding decrypts stream-style, so the output length always equals the input
        // length.
        val cipher = Cipher.getInstance ("AES/CTR/NoPadding")
        // The key string's bytes become the AES key directly, so it must be 16, 24 or 32 bytes
        // long for init to accept it.
        val skeySpec = SecretKeySpec(key.toByteArray(), "AES")
        val ivParameterSpec = IvParameterSpec(ByteArray(16))
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
        try {
            // The stored video is decrypted on the fly and served to the VideoView by a local stream server
            streamServer = StreamServer().also{it.setCipher(cipher)}
            // The server's Worker runs on its own new thread, and that thread is stored on the
            // server.
            Thread (streamServer!!.Worker(null)).also { streamServer!!.thread = it }.start()
            // For example, with videoUrl "a.mp4" and isRevision true, the source becomes
            // revisionsPath()/a.mp4, and otherwise it becomes videosPath()/a.mp4.
            val sourceVideo = if (videoArgsLazy.isRevision)"${fileHelper.revisionsPath()}/${videoArgsLazy.videoUrl}"
                           else "${fileHelper.videosPath()}/${videoArgsLazy.videoUrl}"
            // The local file path is turned into a URL served by the local server, so the
            // VideoView reads decrypted bytes.
            val url = streamServer!!.getURL(sourceVideo)
            binding.mVideoView.setVideoPath(url)
            binding.mVideoView.start()
            fullScreenHelper.enterFullscreen()
        } catch (e: Exception) {
            // Any failure is logged and fullscreen is left, so the screen returns to its normal
            // state.
            logger.logError(e)
            fullScreenHelper.exitFullscreen()
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        streamServer?.let {
            it.stop()
            streamServer=null
        }
        fullScreenHelper.exitFullscreen()
        findNavController().popBackStack()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        fullScreenHelper.exitFullscreen()
        // Returning false means the MediaPlayer goes on to call onCompletion, which stops the
        // server and pops the back stack.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as HomeActivity
        // This must be assigned before fetchKey, because onKeyLoaded uses it.
        fullScreenHelper = FullscreenController(activity, activity.fullscreenListener())
        viewModel.fetchKey()
        binding.mVideoView.setOnCompletionListener(this)
        binding.mVideoView.setOnErrorListener(this)
        // The MediaController gives the user play, pause and seek controls over the VideoView.
        val mediaController = MediaController(requireActivity())
        binding.mVideoView.setMediaController(mediaController)
    }
}
