package sd.hassabo.apps.miritor

import subscribe.sudani.confirm.SudaniConfirmViewModelFactory as CourseViewModelFactory
import download.DownloadListeners
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.SubscribeRepository as CourseRepository
import app.ui.SessionManager
import app.util.SessionPrefs

/**
 * Resolves the same five types as UseCaseModule, in the same order, but builds
 * CourseViewModelFactory.
 */
object ViewModelModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val subjectRepository: CourseRepository = instance()
        val sharedPref: SessionPrefs = instance()
        val downloadManager: DownloadListeners = instance()
        val userSession: SessionManager = instance()
        val logger: LetsLogger = instance()

        CourseViewModelFactory(subjectRepository, sharedPref, downloadManager, userSession, logger)
    }
}
