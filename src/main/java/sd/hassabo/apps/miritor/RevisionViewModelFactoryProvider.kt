/*
 * Gives a new RevisionViewModelFactory the container's RevisionRepository, the AppStorage
 * singleton and a LetsLogger, all resolved on each invoke.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.RevisionRepository
import revision.RevisionViewModelFactory
import app.util.AppStorage

/**
 * androidContext here is an AppStorage and cloudIntegration a LetsLogger, matching
 * VideoViewModelFactoryProvider's argument order.
 */
object RevisionViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val revisionRepository: RevisionRepository = instance()
        val androidContext: AppStorage = instance()
        val cloudIntegration: LetsLogger = instance()

        // The result goes back as Any, and the application's binding casts it to
        // RevisionViewModelFactory.
        RevisionViewModelFactory(revisionRepository, androidContext, cloudIntegration)
    }
}
