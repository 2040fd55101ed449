package sd.hassabo.apps.miritor

import api.ServerApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.ClientAppRepository

/**
 * ClientAppRepository depends only on ServerApi, which is built in ApiClientModule.
 */
object ApiRepositoryModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val apiService: ServerApi = instance()

        ClientAppRepository(apiService)
    }
}
