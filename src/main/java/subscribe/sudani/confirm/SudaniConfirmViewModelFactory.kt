/*
 * Builds a SudaniConfirmSubscribeViewModel from the five dependencies it was given, passing them
 * in constructor order.
 */
package subscribe.sudani.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class SudaniConfirmViewModelFactory(
    private val repo: SubscribeRepository,
    private val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory()
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and the result is cast unchecked to T, so this factory only
        // serves requests for SudaniConfirmSubscribeViewModel.
        return SudaniConfirmSubscribeViewModel(repo, sharedPref, miriTorEventBus, loginHelper, logger) as T
    }
}
