package sd.hassabo.apps.miritor

import android.app.Application
import android.content.Context
import api.ServerApi
import app.repository.ClientAppRepository
import app.repository.InteractiveExamRepository
import app.repository.LetsLogRepository
import app.repository.SyberSubscribeRepository
import app.util.AppStorage
import app.util.SessionPrefs
import com.google.gson.Gson
import download.CompletionRegistry
import download.DownloadListeners
import network.ConnectivityInterceptor
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import sd.hassabo.apps.miritor.data.db.AppDatabase
import subject.SubjectViewModelFactory

/**
 * The app's DI container: the binding bodies and modules of this package, and the Context they
 * are built from.
 */
class MiriTorApplication : Application(), DIAware {

    override val di by DI.lazy {
        bind<Context>() with instance(this@MiriTorApplication.applicationContext)

        bind<ServerApi>() with singleton { ApiClientModule(this) as ServerApi }
        bind<ConnectivityInterceptor>() with singleton { ContextStoreModule(this) as ConnectivityInterceptor }
        bind<Gson>() with singleton { GsonModule(this) as Gson }
        bind<AppDatabase>() with singleton { AppDatabaseModule(this) as AppDatabase }
        bind<SessionPrefs>() with singleton { ContextProvider(this) }
        bind<AppStorage>() with singleton { ContextServiceModule(this) as AppStorage }
        bind<DownloadListeners>() with singleton { EmptyStateModule(this) as DownloadListeners }
        bind<CompletionRegistry>() with singleton { SimpleStoreModule(this) as CompletionRegistry }
        bind<ClientAppRepository>() with singleton { ApiRepositoryModule(this) as ClientAppRepository }
        bind<LetsLogRepository>() with singleton { DatabaseRepositoryModule(this) as LetsLogRepository }
        bind<InteractiveExamRepository>() with singleton { SyncRepositoryModule(this) as InteractiveExamRepository }
        bind<SyberSubscribeRepository>() with singleton { RemoteRepositoryModule(this) as SyberSubscribeRepository }

        bind<SubjectViewModelFactory>() with provider { CompositeRepositoryModule(this) as SubjectViewModelFactory }

        import(networkStatusModule)
        import(downloadManagerModule)
        import(letsLoggerModule)
        import(sessionManagerModule)
        import(subjectRepositoryModule)
        import(subscribeRepositoryModule)
        import(serviceKeyRepositoryModule)
        import(revisionRepositoryModule)
        import(videoRepositoryModule)
    }
}
