/*
 * Holds the app-wide Kodein container and starts background work. Reading di for the first time
 * runs the binding block, which binds the application Context, singletons for networking, storage,
 * preferences, download state and repositories, provider bindings for each screen's view-model
 * factory, and the feature modules of this package. Binding bodies resolve their own dependencies
 * from this container only when their binding is first requested, so a missing binding shows up at
 * that moment, not at startup. onCreate sets up Firebase and schedules the recurring log upload,
 * and WorkManager takes its setup from workManagerConfiguration.
 */
package sd.hassabo.apps.miritor

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.profile.ProfileViewModelFactory
import app.questions.viewmodel.QuestionViewModelFactory
import askquestion.AskQuestionViewModelFactory
import api.ServerApi
import app.repository.ClientAppRepository
import app.repository.InteractiveExamRepository
import app.repository.LetsLogRepository
import app.pricing.PricingViewModelFactory
import app.repository.SyberSubscribeRepository
import app.subscribe.viewmodel.GetSyberLinkViewModelFactory
import app.download.ui.DownloadViewModelFactory
import app.util.AppStorage
import app.util.SessionPrefs
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import download.CompletionRegistry
import midevo.MideVoViewModelFactory
import download.DownloadListeners
import network.ConnectivityInterceptor
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.services.works.LogsWorker
import subject.SubjectViewModelFactory
import revision.RevisionViewModelFactory
import video.VideoViewModelFactory
import subscribe.SudaniSubscribeViewModelFactory
import subscribe.sudani.confirm.SudaniConfirmViewModelFactory
import java.util.concurrent.TimeUnit

/**
 * The app's DI container: the binding bodies and modules of this package, and the Context they
 * are built from.
 */
class MiriTorApplication : Application(), DIAware, Configuration.Provider {

    /**
     * DI.lazy defers this block until di is first read, so applicationContext is not touched while
     * the Application object is still being constructed.
     */
    override val di by DI.lazy {
        // Every Context request gets the application context, which outlives activities;
        // SessionPrefsModule and ConnectivityInterceptorModule build from it.
        bind<Context>() with instance(this@MiriTorApplication.applicationContext)

        // Singleton bindings run their body once, on first request, and hand the same object to
        // every later caller. Bodies typed as returning Any are cast to the bound type, so a
        // mismatch throws ClassCastException at that first request.
        bind<ServerApi>() with singleton { ApiClientModule(this) as ServerApi }
        bind<ConnectivityInterceptor>() with singleton { ConnectivityInterceptorModule(this) as ConnectivityInterceptor }
        bind<Gson>() with singleton { GsonModule(this) as Gson }
        bind<AppDatabase>() with singleton { AppDatabaseModule(this) as AppDatabase }
        // SessionPrefsModule returns SessionPrefs itself, so no cast is needed here.
        bind<SessionPrefs>() with singleton { SessionPrefsModule(this) }
        bind<AppStorage>() with singleton { AppStorageModule(this) as AppStorage }
        bind<DownloadListeners>() with singleton { DownloadListenersModule(this) as DownloadListeners }
        bind<CompletionRegistry>() with singleton { CompletionRegistryModule(this) as CompletionRegistry }
        bind<ClientAppRepository>() with singleton { ApiRepositoryModule(this) as ClientAppRepository }
        bind<LetsLogRepository>() with singleton { DatabaseRepositoryModule(this) as LetsLogRepository }
        bind<InteractiveExamRepository>() with singleton { SyncRepositoryModule(this) as InteractiveExamRepository }
        bind<SyberSubscribeRepository>() with singleton { RemoteRepositoryModule(this) as SyberSubscribeRepository }

        // Provider bindings run their body on every request, so each screen gets a fresh factory;
        // the dependencies inside it are shared wherever they are bound as singletons above.
        bind<SubjectViewModelFactory>() with provider { SubjectViewModelFactoryProvider(this) as SubjectViewModelFactory }
        bind<ProfileViewModelFactory>() with provider { ProfileViewModelFactoryProvider(this) }
        bind<QuestionViewModelFactory>() with provider { QuestionViewModelFactoryProvider(this) as QuestionViewModelFactory }
        // The ask-question and question factories resolve the same three types, including the
        // SessionPrefs singleton.
        bind<AskQuestionViewModelFactory>() with provider { AskQuestionViewModelFactoryProvider(this) as AskQuestionViewModelFactory }

        import(networkStatusModule)
        import(downloadManagerModule)
        import(letsLoggerModule)
        import(sessionManagerModule)
        import(subjectRepositoryModule)
        import(subscribeRepositoryModule)
        import(serviceKeyRepositoryModule)
        import(revisionRepositoryModule)
        import(videoRepositoryModule)
        import(questionRepositoryModule)

        // Subscriptions and login
        bind<PricingViewModelFactory>() with provider { PricingViewModelFactoryProvider(this) }
        // The two Sudani factories resolve the same five types, so they share the
        // DownloadListeners and SessionPrefs singletons bound above.
        bind<SudaniSubscribeViewModelFactory>() with provider { SudaniSubscribeViewModelFactoryProvider(this) as SudaniSubscribeViewModelFactory }
        bind<SudaniConfirmViewModelFactory>() with provider { SudaniConfirmViewModelFactoryProvider(this) as SudaniConfirmViewModelFactory }
        bind<GetSyberLinkViewModelFactory>() with provider { GetSyberLinkViewModelFactoryProvider(this) }
        import(syberConfirmModule)
        import(zainSubscribeModule)
        import(zainConfirmModule)
        import(subscribeStatusModule)
        import(loginModule)

        // Interactive exams
        import(valvaVexModule)
        // Built around the InteractiveExamRepository singleton above, the same instance that
        // SubjectViewModelFactory receives.
        bind<MideVoViewModelFactory>() with provider { MideVoViewModelFactoryProvider(this) as MideVoViewModelFactory }

        // A subject's content: videos, revisions, streaming
        bind<VideoViewModelFactory>() with provider { VideoViewModelFactoryProvider(this) as VideoViewModelFactory }
        // The video and revision factories both take the AppStorage singleton as their second
        // argument.
        bind<RevisionViewModelFactory>() with provider { RevisionViewModelFactoryProvider(this) as RevisionViewModelFactory }
        import(vimeoPlayerModule)

        // Downloads manager and offline viewer
        bind<DownloadViewModelFactory>() with provider { DownloadViewModelFactoryProvider(this) }
        import(videoViewerModule)
    }

    /**
     * WorkManager is set up on demand from this configuration: no library manifest is merged, so
     * its start-up initializer never runs.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Nothing here reads di, so the container is still built only on first use.
     */
    override fun onCreate() {
        super.onCreate()
        // Firebase's own start-up provider comes with library manifests, which are not merged.
        FirebaseApp.initializeApp(this)
        // The stored event log is sent in batches while a network is there; KEEP leaves an
        // already scheduled upload as it is.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "LogsWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(LogsWorker::class.java, 1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }
}
