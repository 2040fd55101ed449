package sd.hassabo.apps.miritor

import vimeo.VimeoPlayerViewModelFactory as ClickViewModelFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val clickModule = DI.Module(name = "clickModule") {
    bind<ClickViewModelFactory>() with provider {
        // Each instance() resolves by parameter type; a missing binding fails at retrieval.
        ClickViewModelFactory(instance(), instance(), instance(), instance())
    }
}
