/*
 * Binds VideoViewerViewModelFactory through a provider, so every retrieval constructs a new
 * factory from four dependencies resolved by their parameter types.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import videoviewer.VideoViewerViewModelFactory

val videoViewerModule = DI.Module(name = "videoViewerModule") {
    bind<VideoViewerViewModelFactory>() with provider {
        VideoViewerViewModelFactory(instance(), instance(), instance(), instance())
    }
}
