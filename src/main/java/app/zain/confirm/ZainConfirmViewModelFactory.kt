/*
 * Builds a ZainConfirmSubscribeViewModel from the five dependencies it holds, for any
 * ViewModelProvider that uses this factory.
 */
package app.zain.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class ZainConfirmViewModelFactory(
    private val repo: SubscribeRepository,
    private val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast to T is unchecked and this always yields the same
        // view model type.
        return ZainConfirmSubscribeViewModel(repo, sharedPref, miriTorEventBus, loginHelper, logger) as T
    }
}
