/*
 * Binds the imported subscribe view-model factory through a provider, so each retrieval creates a
 * new instance from five dependencies resolved by type.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import subscribe.zain.ZainSubscribeViewModelFactory

val zainSubscribeModule = DI.Module(name = "zainSubscribeModule") {
    bind<ZainSubscribeViewModelFactory>() with provider {
        ZainSubscribeViewModelFactory(instance(), instance(), instance(), instance(), instance())
    }
}
