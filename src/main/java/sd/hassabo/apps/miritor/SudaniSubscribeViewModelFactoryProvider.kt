/*
 * Resolves SubscribeRepository, SessionPrefs, DownloadListeners, SessionManager and LetsLogger,
 * and builds a new SudaniSubscribeViewModelFactory from them each time it is invoked.
 */
package sd.hassabo.apps.miritor

import subscribe.SudaniSubscribeViewModelFactory
import download.DownloadListeners
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs

/**
 * The five arguments go to SudaniSubscribeViewModelFactory
 * in this order.
 */
object SudaniSubscribeViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val subscribeRepository: SubscribeRepository = instance()
        val sharedPref: SessionPrefs = instance()
        val downloadManager: DownloadListeners = instance()
        val userSession: SessionManager = instance()
        val logger: LetsLogger = instance()

        // Returned as Any; the application's provider binding casts it back, so a type mismatch
        // throws ClassCastException when the factory is requested.
        SudaniSubscribeViewModelFactory(subscribeRepository, sharedPref, downloadManager, userSession, logger)
    }
}
