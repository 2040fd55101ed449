/*
 * A factory that returns a VideoViewerViewModel built from its own repository, prefs, context and
 * logger, whatever modelClass asks for. The result is cast to T without a check.
 */
package videoviewer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.util.SessionPrefs
import app.repository.ServiceKeyRepository

class VideoViewerViewModelFactory(val repo: ServiceKeyRepository, val pref: SessionPrefs, val context: Context, val logger: LetsLogger) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewerViewModel(repo, pref, context, logger) as T
    }
}
