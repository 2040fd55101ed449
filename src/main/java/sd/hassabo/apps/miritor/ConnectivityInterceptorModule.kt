/*
 * Builds the ConnectivityInterceptor from the container's bound Context, which is the application
 * context; the singleton binding means the interceptor is built once and then shared.
 */
package sd.hassabo.apps.miritor

import android.content.Context
import network.ConnectivityInterceptor
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Wraps the Android Context in the ConnectivityInterceptor that ApiClientModule resolves.
 */
object ConnectivityInterceptorModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val androidContext: Context = instance()

        ConnectivityInterceptor(androidContext)
    }
}
