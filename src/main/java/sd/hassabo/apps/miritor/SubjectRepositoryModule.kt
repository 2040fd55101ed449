/*
 * Binds SubjectRepository as a singleton, with its three constructor arguments looked up by type
 * when it is first requested.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.SubjectRepository

val subjectRepositoryModule = DI.Module(name = "subjectRepositoryModule") {
    bind<SubjectRepository>() with singleton {
        SubjectRepository(instance(), instance(), instance())
    }
}
