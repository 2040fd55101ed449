/*
 * Builds VideoViewModel from its repository, storage helper and logger whatever class is asked
 * for, so it serves only requests for VideoViewModel.
 */
package video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.VideoRepository
import app.util.AppStorage
import app.videolist.VideoViewModel

class VideoViewModelFactory(
    private val repository: VideoRepository,
    private val fileHelper: AppStorage,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewModel(repository, fileHelper, logger) as T
    }
}
