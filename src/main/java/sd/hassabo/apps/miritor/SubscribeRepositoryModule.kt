/*
 * Binds SubscribeRepository as a singleton built once, on first request, with both constructor
 * arguments resolved by type from the container.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.SubscribeRepository

val subscribeRepositoryModule = DI.Module(name = "subscribeRepositoryModule") {
    bind<SubscribeRepository>() with singleton {
        SubscribeRepository(instance(), instance())
    }
}
