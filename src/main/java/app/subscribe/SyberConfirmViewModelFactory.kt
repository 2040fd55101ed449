/*
 * Builds SyberConfirmViewModel for ViewModelProvider from the repositories, session preferences,
 * event bus, session manager and logger the factory was given.
 */
package app.subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.repository.SyberSubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

@Suppress("UNCHECKED_CAST")
class SyberConfirmViewModelFactory(
    private val repository: SyberSubscribeRepository,
    private val subscribeRepo: SubscribeRepository,
    private val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val letsLogger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not checked, and each call returns a new SyberConfirmViewModel cast to T, so
     * the factory only suits requests for that class; the suppression above covers this cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SyberConfirmViewModel(
            repository,
            subscribeRepo,
            sharedPref,
            miriTorEventBus,
            loginHelper,
            letsLogger
        ) as  T
    }
}
