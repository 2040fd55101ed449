/*
 * Binds RevisionRepository as one shared instance, with all three constructor arguments resolved
 * by the container from their parameter types.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.RevisionRepository

val revisionRepositoryModule = DI.Module(name = "revisionRepositoryModule") {
    bind<RevisionRepository>() with singleton {
        RevisionRepository(instance(), instance(), instance())
    }
}
