/*
 * Plays a video stream inside a fragment, using a view model that supplies the stream and the
 * player, and switches between an inline portrait layout and a landscape full-screen layout. Once
 * the view exists, the fragment hands each stream value to a dispatcher and attaches each player
 * the view model publishes to the player view. The view model calls back through the navigator
 * methods to request content again or to report errors. Player events keep the view model's loader
 * and playing flags in step. Pause, stop, destroy and playback end share one teardown, and resume
 * replays a stream already received when no player is attached.
 */
package sd.hassabo.apps.miritor.ui.home.content.vimeo_player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ui.BaseFragment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.Player as v
import databinding.FragmentVimeoPlayerBinding as PlayerItemBinding
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import app.ui.clicks.PlayerViewModel
import vimeo.VimeoPlayerFragmentArgs
import vimeo.VimeoPlayerViewModelFactory

class VimeoPlayerFragment : BaseFragment(), DIAware, PlayerViewModel.PlayerNavigator, v.Listener {

    override val di by closestDI()

    /**
     * Supplies the contentId and isVideo that playNext sends back to the view model.
     */
    private val navigation: VimeoPlayerFragmentArgs by navArgs()
    private val appContext: Context by instance()
    private val factory: VimeoPlayerViewModelFactory by instance()
    /**
     * Set to null in onDestroy, so each binding!! below assumes it runs between onCreateView and
     * onDestroy.
     */
    @JvmField var binding: PlayerItemBinding? = null
    private lateinit var viewModel: PlayerViewModel
    /**
     * False means the inline portrait layout and true means landscape full screen;
     * toggleFullScreen flips it only when an insets controller is available.
     */
    private var isFullScreen = false
    /**
     * Assigned in initClickListeners from onViewCreated, so toggling earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fullScreenBtn: AppCompatImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.vimeo_player_fragment, group, false )
        // Scoped to this fragment and built by the injected factory.
        viewModel = ViewModelProvider(this, factory).get(PlayerViewModel::class.java)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this
        // Lets the view model call playNext, showError and showErrorMessage on this fragment.
        viewModel.naviagor = this
        return binding!!.root
    }

    /**
     * Both branches run inside the insets controller's let, so a null controller leaves the
     * layout, the orientation and isFullScreen all unchanged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun toggleFullScreen(){
        val activity = (requireActivity() as HomeActivity)
        val params = binding!!.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        val actionBarSupport = activity.supportActionBar
        if (isFullScreen) {
            val windowInsetsControllerCompat = ViewCompat.getWindowInsetsController(activity.window.decorView)
            windowInsetsControllerCompat?.let {controller ->
                actionBarSupport?.show()
                controller.show(WindowInsetsCompat.Type.systemBars())
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Derives the height from the width: a container 1000 px wide gets 600 px of
                // height.
                params!!.dimensionRatio = "h,1:.6"
                val padVertical = resources.getDimensionPixelSize(R.dimen.diem_10)
                val padHorizontal = resources.getDimensionPixelSize(R.dimen.diem_20)
                // Applies diem_20 to the top and diem_10 to the left, right and bottom.
                binding!!.containerLayout.setPadding(padVertical,padHorizontal,padVertical,padVertical)
                binding!!.cardView.radius = 0f
                binding!!.exoplayerVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen))
                isFullScreen = false

            }
        }else {
            val windowInsetsControllerCompat = ViewCompat.getWindowInsetsController(activity.window.decorView)
            windowInsetsControllerCompat?.let {controller ->
                actionBarSupport?.hide()
                // Hidden bars can still be swiped back in briefly without leaving full screen.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                params!!.dimensionRatio = "h,w"
                binding!!.containerLayout.setPadding(0,0,0,0)
                binding!!.cardView.radius = 0f
                // FILL stretches the video to the whole container whatever its ratio, while the
                // portrait branch uses FIT, which keeps the ratio.
                binding!!.exoplayerVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_exit))
                isFullScreen = true
            }

        }

    }

    private fun initClickListeners(){
        // The button is looked up by id inside the player view's own layout, not the fragment's.
        fullScreenBtn = binding!!.exoplayerVideo.findViewById(R.id.exo_fullscreen_btn)
        fullScreenBtn.setOnClickListener {
            toggleFullScreen()
        }
    }


    override fun onDestroy() {
        Log.d("AppLog", "onDestroy")
        // Runs before binding is nulled, because stopPlayer dereferences binding.
        stopPlayer()
        binding = null
        super.onDestroy()
    }


    override fun onPause() {
        stopPlayer()
        super.onPause()
        Log.d("AppLog","onPause")
    }

    override fun onResume() {
        super.onResume()
        // The player is released on pause and stop: a stream already received plays again.
        if (binding!!.exoplayerVideo.player == null) viewModel.streamUrl.value?.let { app.input.content.CallbackDispatcher(this, 0).onChanged(it) }
    }

    override fun onStop() {
        stopPlayer()
        super.onStop()
    }


    // Leaves full screen, then stops, detaches and releases the player
    private fun stopPlayer(){
        // Leaving full screen first restores portrait orientation, the system bars and the action
        // bar before the player goes away.
        if (isFullScreen)toggleFullScreen()
        // The flag is cleared even when no player is attached.
        viewModel._isPlaying.setValue(false)
        binding!!.exoplayerVideo.player?.playWhenReady = false
        binding!!.exoplayerVideo.player?.stop()
        // The listener is removed before release, so releasing delivers no further callbacks to
        // this fragment.
        binding!!.exoplayerVideo.player?.removeListener(this)
        binding!!.exoplayerVideo.player?.release()
        // A null player is what onResume checks to decide whether to replay the stream.
        binding!!.exoplayerVideo.player = null
    }

    /**
     * Only STATE_ENDED changes anything; the other states are just logged.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            v.STATE_IDLE -> {
                Log.d("AppLog", "VideoLessonFragment->onPlaybackStateChanged: STATE_IDLE")
            }
            v.STATE_READY -> {
                Log.d("AppLog", "VideoLessonFragment->onPlaybackStateChanged: STATE_READY")
            }
            v.STATE_BUFFERING -> {
                Log.d("AppLog", "VideoLessonFragment->onPlaybackStateChanged: STATE_BUFFERING")
            }
            v.STATE_ENDED -> {
                Log.d("AppLog", "VideoLessonFragment->onPlaybackStateChanged: Ended")
                viewModel._isPlaying.setValue(false)
                // Ending releases the player, so a later resume finds it null and plays the stream
                // again.
                stopPlayer()
            }
        }

    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Log.d("AppLog", "VideoLessonFragment->onIsPlayingChanged: $isPlaying")
        // Only the start of playback acts; the false case leaves the flags for stopPlayer to
        // clear.
        if (isPlaying){
            viewModel._showLoader.setValue(false)
            viewModel._isPlaying.setValue(true)
        }

    }

    override fun playNext() {
        val model = viewModel
        val contentId = navigation.contentId
        val isVideo = navigation.isVideo
        // Runs in viewModelScope, so the request lives as long as the view model, not the view.
        model.viewModelScope.launch {
            model.onContentClicked(contentId, isVideo)
        }
    }

    /**
     * The error code and the message are both ignored; both paths share handleError.
     */
    override fun showError(errorCode: Int) {
        handleError()
    }

    override fun showErrorMessage(message: String) {
        handleError()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initClickListeners()
        val activity = (requireActivity() as HomeActivity)
        // Observers tied to viewLifecycleOwner stop when the view is destroyed and resume with a
        // new view.
        viewModel.streamUrl.observe(viewLifecycleOwner, app.input.content.CallbackDispatcher(this, 0))
        viewModel.player.observe(viewLifecycleOwner) { player ->
            binding!!.exoplayerVideo.player = player
        }
    }

    /**
     * A failed request for the stream: the spinner stops and the error is shown with a retry that
     * asks again.
     */
    private fun handleError() {
        viewModel._showLoader.value = false
        // The loader is cleared even after the binding is gone, but no snackbar is shown then.
        val root = binding?.root ?: return
        Snackbar.make(root, R.string.error, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) {
                // The retry shows the loader again before repeating the request through playNext.
                viewModel._showLoader.value = true
                playNext()
            }.show()
    }

}
