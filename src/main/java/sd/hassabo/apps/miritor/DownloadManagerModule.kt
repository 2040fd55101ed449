/*
 * Registers DownloadManager as a singleton that is created lazily on first request, with its three
 * constructor arguments resolved from the container by type.
 */
package sd.hassabo.apps.miritor

import download.DownloadManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val downloadManagerModule = DI.Module(name = "downloadManagerModule") {
    bind<DownloadManager>() with singleton {
        DownloadManager(instance(), instance(), instance())
    }
}
