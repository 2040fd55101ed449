/*
 * Resolves ServerApi and the container's Gson, then builds SyberSubscribeRepository, imported
 * under the RemoteRepository alias, passing them in that order on each invocation.
 */
package sd.hassabo.apps.miritor

import api.ServerApi
import com.google.gson.Gson
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.SyberSubscribeRepository as RemoteRepository

object RemoteRepositoryModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val apiService: ServerApi = instance()
        val gson: Gson = instance()

        RemoteRepository(apiService, gson)
    }
}
