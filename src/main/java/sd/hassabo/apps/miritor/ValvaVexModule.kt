/*
 * Binds ValvaVexViewModelFactory through a provider, so each request builds a new factory from
 * three dependencies the container resolves by type.
 */
package sd.hassabo.apps.miritor

import valvavex.ValvaVexViewModelFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val valvaVexModule = DI.Module(name = "valvaVexModule") {
    bind<ValvaVexViewModelFactory>() with provider {
        ValvaVexViewModelFactory(instance(), instance(), instance())
    }
}
