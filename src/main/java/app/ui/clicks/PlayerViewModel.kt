/*
 * Holds the streaming screen's state and turns a click on a lesson into a stream URL.
 * onContentClicked picks the video or revision repository by isVideo, asks for the playable id and
 * writes streamUrl, which the screen observes. On failure it clears the loader and reports to
 * navigator, as a resource id or as a message. loading and playing are the same LiveData objects
 * as _showLoader and _isPlaying, so a write under either name reaches the binding.
 */
package app.ui.clicks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ServiceHost
import app.logging.LetsLogger
import app.repository.RevisionRepository
import app.repository.VideoRepository
import app.repository.getPlayableId
import app.util.SessionPrefs
import com.google.android.exoplayer2.Player
import sd.hassabo.apps.miritor.util.ApiException

/**
 * The streaming screen's state: the play button asks for the lesson's playable id, and the stream
 * URL built from it is what the screen's player observer plays.
 */
class PlayerViewModel(
    private val videoRepository: VideoRepository,
    private val revisionRepository: RevisionRepository,
    private val pref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModel() {

    /**
     * Null until the fragment sets it; errors arriving while it is null are dropped.
     */
    @JvmField
    var navigator: PlayerNavigator? = null

    /** The name the fragment sets the navigator under. */
    var naviagor: PlayerNavigator?
        get() = navigator
        set(value) {
            navigator = value
        }

    @JvmField
    val _showLoader = MutableLiveData(false)

    /** Read by the binding: the spinner shows and the play button hides while true. */
    @JvmField
    val loading: MutableLiveData<Boolean> = _showLoader

    @JvmField
    val _isPlaying = MutableLiveData(false)

    /** Read by the binding: the poster image hides while true. */
    @JvmField
    val playing: MutableLiveData<Boolean> = _isPlaying

    /** The stream to play, set once the web service gives the lesson's playable id. */
    val streamUrl = MutableLiveData<String>()

    /**
     * Holds the screen's current player, or null when there is none.
     */
    val player = MutableLiveData<Player?>()

    /**
     * contentId is a video's id when isVideo, else a revision's. An error from the web service
     * comes back as a string resource id, any other failure as its message.
     */
    suspend fun onContentClicked(contentId: Int, isVideo: Boolean) {
        // Setting streamUrl.value needs the main thread, so this must be called from a main-thread
        // coroutine.
        try {
            val studentId = pref.subscriberId.toString()
            val response = if (isVideo) videoRepository.getPlayableId(contentId, pref.bearerToken, studentId)
            else revisionRepository.getPlayableId(contentId, pref.bearerToken, studentId)
            // On success the loader is not cleared here.
            streamUrl.value = ServiceHost.url("https://service.example/Service/v1.0/Video/Stream/${response.videoId}")
        } catch (e: ApiException) {
            _showLoader.value = false
            navigator?.showError(e.statusCode)
        } catch (e: Throwable) {
            logger.logError(e)
            _showLoader.value = false
            // A failure without a message is reported as an empty string.
            navigator?.showErrorMessage(e.message ?: "")
        }
    }

    interface PlayerNavigator {
        /** The play button: plays the screen's lesson. */
        fun play() = playNext()

        fun playNext()

        fun showError(errorCode: Int)

        fun showErrorMessage(message: String)
    }
}
