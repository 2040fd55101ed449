/*
 * Declares the login bindings that the application imports; LoginViewModelFactory is bound with a
 * provider, so each request constructs a new factory.
 */
package sd.hassabo.apps.miritor

import app.login.LoginViewModelFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val loginModule = DI.Module(name = "loginModule") {
    // Each of the five instance() calls needs a binding for its constructor parameter's type.
    bind<LoginViewModelFactory>() with provider {
        LoginViewModelFactory(instance(), instance(), instance(), instance(), instance())
    }
}
