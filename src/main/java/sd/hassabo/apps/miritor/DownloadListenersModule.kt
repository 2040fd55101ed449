/*
 * Backs the application's singleton DownloadListeners binding, so the Sudani subscribe, Sudani
 * confirm and link factories that resolve it all receive one shared object.
 */
package sd.hassabo.apps.miritor

import download.DownloadListeners
import org.kodein.di.bindings.NoArgBindingDI

object DownloadListenersModule : (NoArgBindingDI<Any>) -> Any {
    /**
     * Returns a new DownloadListeners, the type the subscription and login factories resolve, on each
     * invoke.
     */
    override fun invoke(context: NoArgBindingDI<Any>): Any = DownloadListeners()
}
