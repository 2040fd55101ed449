package sd.hassabo.apps.miritor

import subscribe.SudaniSubscribeViewModelFactory as CoursesViewModelFactory
import download.DownloadListeners
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.SubscribeRepository as CourseRepository
import app.ui.SessionManager
import app.util.SessionPrefs

/**
 * subjectRepository here is a CourseRepository. The five arguments go to CoursesViewModelFactory
 * in this order.
 */
object UseCaseModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val subjectRepository: CourseRepository = instance()
        val sharedPref: SessionPrefs = instance()
        val downloadManager: DownloadListeners = instance()
        val userSession: SessionManager = instance()
        val logger: LetsLogger = instance()

        CoursesViewModelFactory(subjectRepository, sharedPref, downloadManager, userSession, logger)
    }
}
