/*
 * Binds SubscribeStatusViewModelFactory with a provider, so each retrieval builds a new factory
 * from four dependencies the container resolves by type.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.subscribe.SubscribeStatusViewModelFactory

val subscribeStatusModule = DI.Module(name = "subscribeStatusModule") {
    bind<SubscribeStatusViewModelFactory>() with provider {
        SubscribeStatusViewModelFactory(instance(), instance(), instance(), instance())
    }
}
