/*
 * Gathers two subscription repositories, SessionPrefs, DownloadListeners, SessionManager and
 * LetsLogger from the container and hands them to GetSyberLinkViewModelFactory.
 * SyberSubscribeRepository, SessionPrefs and DownloadListeners are bound as singletons by the
 * application, so every factory built here gets those same shared objects. The concrete return
 * type spares the binding a cast.
 */
package sd.hassabo.apps.miritor

import app.repository.SyberSubscribeRepository
import app.repository.SubscribeRepository
import app.util.SessionPrefs
import download.DownloadListeners
import app.ui.SessionManager
import app.logging.LetsLogger
import app.subscribe.viewmodel.GetSyberLinkViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Provider binding body: builds a new GetSyberLinkViewModelFactory on each request.
object GetSyberLinkViewModelFactoryProvider : (NoArgBindingDI<Any>) -> GetSyberLinkViewModelFactory {
    override fun invoke(binding: NoArgBindingDI<Any>): GetSyberLinkViewModelFactory {
        // Arguments are positional and must follow the factory's constructor order. All six are
        // resolved per call, and any unbound type makes construction fail.
        return GetSyberLinkViewModelFactory(
            binding.instance<SyberSubscribeRepository>(),
            binding.instance<SubscribeRepository>(),
            binding.instance<SessionPrefs>(),
            binding.instance<DownloadListeners>(),
            binding.instance<SessionManager>(),
            binding.instance<LetsLogger>()
        )
    }
}
