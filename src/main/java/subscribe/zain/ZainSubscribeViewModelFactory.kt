/*
 * Builds ZainSubscribeViewModel for ViewModelProvider by passing its five stored dependencies
 * straight to the constructor.
 */
package subscribe.zain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

class ZainSubscribeViewModelFactory(private val repo: SubscribeRepository, private val sharedPref: SessionPrefs, private val miriTorEventBus: DownloadListeners, private val loginHelper: SessionManager, private val logger: LetsLogger) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is never consulted, so callers must request ZainSubscribeViewModel for this
     * unchecked cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZainSubscribeViewModel(
            repo, sharedPref, miriTorEventBus, loginHelper,logger
        ) as T
    }
}
