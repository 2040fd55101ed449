package sd.hassabo.apps.miritor

import android.content.Context
import app.util.SessionPrefs
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton binding body: builds SessionPrefs from the bound Context.
object SessionPrefsModule : (NoArgBindingDI<Any>) -> SessionPrefs {
    /**
     * Fails when called if the container has no Context binding.
     */
    override fun invoke(binding: NoArgBindingDI<Any>): SessionPrefs {
        // Nothing is cached here, so any sharing of SessionPrefs depends on the binding scope.
        return SessionPrefs(binding.instance<Context>())
    }
}
