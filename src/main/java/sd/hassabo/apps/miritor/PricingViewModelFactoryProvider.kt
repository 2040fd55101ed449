/*
 * Hands the container's SessionPrefs to PricingViewModelFactory and returns the concrete factory
 * type, so the application's binding needs no cast. The application binds SessionPrefs as a
 * singleton, so every factory built here gets the same preferences object.
 */
package sd.hassabo.apps.miritor

import app.pricing.PricingViewModelFactory
import app.util.SessionPrefs
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Provider binding body: builds a new PricingViewModelFactory on each request.
object PricingViewModelFactoryProvider : (NoArgBindingDI<Any>) -> PricingViewModelFactory {
    override fun invoke(binding: NoArgBindingDI<Any>): PricingViewModelFactory {
        // SessionPrefs is resolved on every call. The factory shares it only if that binding is a
        // singleton.
        return PricingViewModelFactory(binding.instance<SessionPrefs>())
    }
}
