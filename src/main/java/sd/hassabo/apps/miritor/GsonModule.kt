/*
 * Returns a new default-configured Gson on every invocation.
 */
package sd.hassabo.apps.miritor

import com.google.gson.Gson
import org.kodein.di.bindings.NoArgBindingDI

object GsonModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = Gson()
}
