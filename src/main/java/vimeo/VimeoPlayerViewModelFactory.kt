/*
 * Builds PlayerViewModel with both repositories, the session preferences and the logger.
 * modelClass is ignored, so the unchecked cast holds only when PlayerViewModel is the class asked
 * for.
 */
package vimeo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.RevisionRepository
import app.repository.VideoRepository
import app.ui.clicks.PlayerViewModel
import app.util.SessionPrefs

class VimeoPlayerViewModelFactory(
    private val videoRepository: VideoRepository,
    private val revisionRepository: RevisionRepository,
    private val pref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlayerViewModel(videoRepository, revisionRepository, pref, logger) as T
    }
}
