/*
 * Wraps the container's DownloadManager in a DownloadViewModelFactory; the concrete return type
 * lets the application bind it without a cast.
 */
package sd.hassabo.apps.miritor

import download.DownloadManager
import app.download.ui.DownloadViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Provider binding body: builds a new DownloadViewModelFactory on each request.
object DownloadViewModelFactoryProvider : (NoArgBindingDI<Any>) -> DownloadViewModelFactory {
    /**
     * Invoked on every request for the factory, because the application binds it with provider.
     */
    override fun invoke(binding: NoArgBindingDI<Any>): DownloadViewModelFactory {
        // DownloadManager is resolved on each call, so a missing binding throws here, not at
        // startup.
        return DownloadViewModelFactory(binding.instance<DownloadManager>())
    }
}
