/*
 * Binds LetsLogger as one shared instance, created on first request from two dependencies that the
 * container resolves by type.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val letsLoggerModule = DI.Module(name = "letsLoggerModule") {
    bind<LetsLogger>() with singleton {
        LetsLogger(instance(), instance())
    }
}
