package sd.hassabo.apps.miritor

import api.ServerApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.InteractiveExamRepository
import sd.hassabo.apps.miritor.data.db.AppDatabase
import app.util.SessionPrefs

/**
 * Builds InteractiveExamRepository, the type the MideVo and subject factory providers
 * resolve; the three arguments must stay in this order.
 */
object SyncRepositoryModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val apiService: ServerApi = instance()
        val appDatabase: AppDatabase = instance()
        val sharedPref: SessionPrefs = instance()

        InteractiveExamRepository(apiService, appDatabase, sharedPref)
    }
}
