/*
 * Builds a SudaniConfirmViewModelFactory on each invoke from SubscribeRepository, SessionPrefs,
 * DownloadListeners, SessionManager and LetsLogger, all resolved from the container.
 */
package sd.hassabo.apps.miritor

import subscribe.sudani.confirm.SudaniConfirmViewModelFactory
import download.DownloadListeners
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs

/**
 * Resolves the same five types as SudaniSubscribeViewModelFactoryProvider, in the same order, but
 * builds SudaniConfirmViewModelFactory.
 */
object SudaniConfirmViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val subscribeRepository: SubscribeRepository = instance()
        val sharedPref: SessionPrefs = instance()
        // downloadManager holds DownloadListeners, the application-wide singleton, so this factory
        // and the subscribe factory see the same listeners.
        val downloadManager: DownloadListeners = instance()
        val userSession: SessionManager = instance()
        val logger: LetsLogger = instance()

        // Returned as Any; the application's binding casts it back to
        // SudaniConfirmViewModelFactory.
        SudaniConfirmViewModelFactory(subscribeRepository, sharedPref, downloadManager, userSession, logger)
    }
}
