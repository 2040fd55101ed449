/*
 * Passes the shared VideoRepository, the AppStorage singleton and a LetsLogger to a new
 * VideoViewModelFactory on each invoke.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.VideoRepository
import app.util.AppStorage
import video.VideoViewModelFactory

/**
 * androidContext here is an AppStorage, not a Context, and cloudIntegration is a LetsLogger.
 */
object VideoViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val videoRepository: VideoRepository = instance()
        val androidContext: AppStorage = instance()
        val cloudIntegration: LetsLogger = instance()

        // Returned as Any; the application's binding casts it to VideoViewModelFactory.
        VideoViewModelFactory(videoRepository, androidContext, cloudIntegration)
    }
}
