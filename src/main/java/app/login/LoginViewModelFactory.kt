/*
 * Lets a ViewModelProvider build LoginViewModel with its five dependencies. create ignores
 * modelClass and always returns a LoginViewModel, so the unchecked cast holds only when that class
 * is requested.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class LoginViewModelFactory(
    private val repo: SubscribeRepository,
    private val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(repo, sharedPref, miriTorEventBus, loginHelper, logger) as T
    }
}
