/*
 * Supplies ViewModelProvider with a SudaniSubscribeViewModel built from the five dependencies
 * passed to this factory.
 */
package subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class SudaniSubscribeViewModelFactory(
        private val repo: SubscribeRepository,
        private val sharedPref: SessionPrefs,
        private val miriTorEventBus: DownloadListeners,
        private val loginHelper: SessionManager,
        private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast is unchecked, so this factory must only be asked for
        // SudaniSubscribeViewModel.
        return SudaniSubscribeViewModel(repo, sharedPref, miriTorEventBus, loginHelper, logger) as T
    }
}
