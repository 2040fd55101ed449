/*
 * Supplies the view model's six dependencies when ViewModelProvider asks for an instance.
 */
package app.subscribe.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.repository.SyberSubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class GetSyberLinkViewModelFactory(
    val repo: SyberSubscribeRepository,
    val subscribeRepo: SubscribeRepository,
    val sharedPref: SessionPrefs,
    val miriTorEventBus: DownloadListeners,
    val loginHelper: SessionManager,
    val letsLogger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always builds a GetSyberLinkViewModel; the cast to T is unchecked, so
     * a request for any other class fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GetSyberLinkViewModel(
            repo,
            subscribeRepo,
            sharedPref,
            miriTorEventBus,
            loginHelper,
            letsLogger
        ) as T
    }
}
