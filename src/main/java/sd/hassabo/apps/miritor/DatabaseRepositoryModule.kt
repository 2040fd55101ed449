/*
 * Resolves ServerApi and AppDatabase from the container and builds a new LetsLogRepository from
 * them on each invocation; resolution fails if either binding is missing.
 */
package sd.hassabo.apps.miritor

import api.ServerApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.LetsLogRepository
import sd.hassabo.apps.miritor.data.db.AppDatabase

object DatabaseRepositoryModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val apiService: ServerApi = instance()
        val appDatabase: AppDatabase = instance()

        LetsLogRepository(apiService, appDatabase)
    }
}
