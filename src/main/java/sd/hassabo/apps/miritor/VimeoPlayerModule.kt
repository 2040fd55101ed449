/*
 * Binds VimeoPlayerViewModelFactory in a module the application imports; as a provider binding, it
 * constructs a new factory from four dependencies on every request.
 */
package sd.hassabo.apps.miritor

import vimeo.VimeoPlayerViewModelFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val vimeoPlayerModule = DI.Module(name = "vimeoPlayerModule") {
    bind<VimeoPlayerViewModelFactory>() with provider {
        // Each instance() resolves by parameter type; a missing binding fails at retrieval.
        VimeoPlayerViewModelFactory(instance(), instance(), instance(), instance())
    }
}
