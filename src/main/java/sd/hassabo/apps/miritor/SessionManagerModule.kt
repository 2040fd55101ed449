/*
 * Binds SessionManager as a singleton, so all injection sites share one object created from a
 * single resolved dependency.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.ui.SessionManager

val sessionManagerModule = DI.Module(name = "sessionManagerModule") {
    bind<SessionManager>() with singleton {
        SessionManager(instance())
    }
}
