/*
 * Binds QuestionRepository as a singleton created on first request, with its single constructor
 * argument supplied by the container by type.
 */
package sd.hassabo.apps.miritor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.repository.QuestionRepository

val questionRepositoryModule = DI.Module(name = "questionRepositoryModule") {
    bind<QuestionRepository>() with singleton {
        QuestionRepository(instance())
    }
}
