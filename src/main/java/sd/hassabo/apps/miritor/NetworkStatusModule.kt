/*
 * Binds NetworkStatusLiveData as a singleton, so every consumer observes the same object, built
 * from one dependency the container resolves.
 */
package sd.hassabo.apps.miritor

import app.logging.NetworkStatusLiveData
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val networkStatusModule = DI.Module(name = "networkStatusModule") {
    bind<NetworkStatusLiveData>() with singleton {
        NetworkStatusLiveData(instance())
    }
}
