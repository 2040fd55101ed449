/*
 * Passes ServiceKeyRepository, SessionPrefs and LetsLogger, in the constructor's order, to
 * ProfileViewModelFactory. The SessionPrefs is the application's singleton, and returning the
 * concrete type lets the binding skip a cast.
 */
package sd.hassabo.apps.miritor

import app.profile.ProfileViewModelFactory
import app.repository.ServiceKeyRepository
import app.util.SessionPrefs
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Provider binding body: builds a new ProfileViewModelFactory on each request.
object ProfileViewModelFactoryProvider : (NoArgBindingDI<Any>) -> ProfileViewModelFactory {
    override fun invoke(binding: NoArgBindingDI<Any>): ProfileViewModelFactory {
        // Each dependency is resolved at call time. A missing binding for any of the three makes
        // this call throw.
        return ProfileViewModelFactory(
            binding.instance<ServiceKeyRepository>(),
            binding.instance<SessionPrefs>(),
            binding.instance<LetsLogger>()
        )
    }
}
