/*
 * Stores the four dependencies of SubscribeStatusViewModel and passes them to its constructor each
 * time ViewModelProvider asks for a model, whatever class is requested.
 */
package app.subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs

class SubscribeStatusViewModelFactory(
    private val sharedPref: SessionPrefs,
    private val repo: SubscribeRepository,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
    ) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscribeStatusViewModel(sharedPref, repo, loginHelper,logger) as T
    }
}
