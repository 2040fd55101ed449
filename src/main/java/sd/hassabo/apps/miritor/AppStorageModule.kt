/*
 * A Kodein binding body that resolves the Context bound in the container and builds a new
 * AppStorage from it each time invoke runs.
 */
package sd.hassabo.apps.miritor

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.util.AppStorage

/**
 * Wraps the Android Context in AppStorage, the type VideoViewModelFactoryProvider and
 * RevisionViewModelFactoryProvider resolve.
 */
object AppStorageModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val androidContext: Context = instance()
        AppStorage(androidContext)
    }
}
