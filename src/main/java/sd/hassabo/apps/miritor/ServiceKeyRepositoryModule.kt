/*
 * Binds ServiceKeyRepository as a lazily created singleton, and the container fills both
 * constructor arguments by matching their parameter types.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.ServiceKeyRepository

val serviceKeyRepositoryModule = DI.Module(name = "serviceKeyRepositoryModule") {
    bind<ServiceKeyRepository>() with singleton {
        ServiceKeyRepository(instance(), instance())
    }
}
