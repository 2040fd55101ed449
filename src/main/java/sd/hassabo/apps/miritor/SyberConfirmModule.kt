/*
 * Binds SyberConfirmViewModelFactory in a module the application imports; the provider scope means
 * every request constructs a new factory from its six dependencies.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.subscribe.SyberConfirmViewModelFactory

val syberConfirmModule = DI.Module(name = "syberConfirmModule") {
    bind<SyberConfirmViewModelFactory>() with provider {
        // Six dependencies resolved by type; two parameters of one type get the same binding.
        SyberConfirmViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance())
    }
}
