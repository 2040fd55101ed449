/*
 * Binds VideoRepository in a module the application imports; VideoViewModelFactoryProvider
 * resolves it, so every video factory works on this one repository.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.VideoRepository

val videoRepositoryModule = DI.Module(name = "videoRepositoryModule") {
    bind<VideoRepository>() with singleton {
        // Single VideoRepository shared by all callers; built once, on first request.
        VideoRepository(instance(), instance(), instance())
    }
}
