/*
 * Supplies the CompletionRegistry for the application's singleton binding, so one registry is
 * built and shared for the container's lifetime.
 */
package sd.hassabo.apps.miritor

import download.CompletionRegistry
import org.kodein.di.bindings.NoArgBindingDI

object CompletionRegistryModule : (NoArgBindingDI<Any>) -> Any {
    /**
     * Returns a new CompletionRegistry on each invoke; it takes no dependencies.
     */
    override fun invoke(context: NoArgBindingDI<Any>): Any = CompletionRegistry()
}
