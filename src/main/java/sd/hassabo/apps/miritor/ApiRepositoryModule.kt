package sd.hassabo.apps.miritor

import api.ServerApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.ClientAppRepository
import app.util.SessionPrefs

/**
 * ClientAppRepository depends on ServerApi, which is built in ApiClientModule, and SessionPrefs.
 */
object ApiRepositoryModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val apiService: ServerApi = instance()

        val sharedPref: SessionPrefs = instance()
        ClientAppRepository(apiService, sharedPref)
    }
}
