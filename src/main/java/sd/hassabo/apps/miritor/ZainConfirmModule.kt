/*
 * Binds the imported confirm view-model factory through a provider, so each retrieval creates a
 * new instance from five dependencies resolved by type.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.zain.confirm.ZainConfirmViewModelFactory

val zainConfirmModule = DI.Module(name = "zainConfirmModule") {
    bind<ZainConfirmViewModelFactory>() with provider {
        ZainConfirmViewModelFactory(instance(), instance(), instance(), instance(), instance())
    }
}
