package download

import android.content.Context

import app.util.AppStorage
import app.util.SessionPrefs

import sd.hassabo.apps.miritor.R

import mc.f_2
import mc.l_2
import mc.r_2

import nc.n_2

import app.download.store.h0_2
import app.download.store.i0_2
import app.download.store.t_2

import x1.q_2

import y.o_2

class DownloadManager(
    context: Context,
    val fileHelper: AppStorage,
    val sharedPref: SessionPrefs,
) {
    var fetch: f_2

    init {
        val appContext = context.applicationContext

        val downloader = wc.b_2.e
        val logger = wc.b_2.g
        val serverDownloader = wc.b_2.f
        val tempDir = nc.g_2.l(appContext)
        val storageResolver = nc.b_2(appContext, tempDir)
        val prioritySort = wc.b_2.c
        val notificationProvider =
            NotificationProvider(
                context = context,
                downloadManager = this@DownloadManager,
            )

        if (logger is nc.h_2) {
            logger.a = true
            if (logger.b == "fetch2") {
                logger.b = "LibGlobalFetchLib"
            }
        } else {
            (logger as nc.h_2).a = true
        }

        // ✅ Config موحد
        val fetchConfiguration =
            mc.g_2(
                appContext, "LibGlobalFetchLib", 1, 2000L, true, downloader, 1, logger, true, true,
                serverDownloader, false, true, storageResolver, notificationProvider, null, null,
                prioritySort, null, 300000L, true, -1, true, null, null,
            )

        // Reuse the modules cached for the namespace, or build and cache new ones
        val modules = synchronized(t_2.b) {
            val cache = t_2.c
            val cached = cache["LibGlobalFetchLib"]
            val built = if (cached != null) {
                t_2.b_2(
                    fetchConfiguration, cached.a, cached.b, cached.c,
                    cached.d, cached.e, cached.f, cached.g,
                )
            } else {
                val handlerWrapper = n_2("LibGlobalFetchLib", null)
                val namespaceSettings = i0_2("LibGlobalFetchLib")
                val migrations = arrayOf<qc.a_2>(
                    qc.d_2(), qc.b_2(1), qc.f_2(), qc.c_2(), qc.b_2(0), qc.e_2(),
                )
                val databaseTempDir = nc.g_2.l(appContext)
                val databaseStorageResolver = nc.b_2(appContext, databaseTempDir)
                val databaseManager = pc.e_2(
                    appContext, "LibGlobalFetchLib", logger, migrations,
                    namespaceSettings, true, databaseStorageResolver,
                )
                val databaseWrapper = pc.f_2(databaseManager)
                val downloadProvider = q_2(databaseWrapper)
                val coordinator = j4.j_2("LibGlobalFetchLib")
                val groupInfoProvider = w.a_2("LibGlobalFetchLib", downloadProvider)
                val handler = t_2.d
                val listenerCoordinator = h0_2("LibGlobalFetchLib", groupInfoProvider, downloadProvider, handler)
                val created = t_2.b_2(
                    fetchConfiguration, handlerWrapper, databaseWrapper, downloadProvider,
                    groupInfoProvider, handler, coordinator, listenerCoordinator,
                )
                cache["LibGlobalFetchLib"] = t_2.a_2(
                    handlerWrapper, databaseWrapper, downloadProvider, groupInfoProvider,
                    handler, coordinator, listenerCoordinator, created.h,
                )
                created
            }
            val sharedHandler = built.b
            synchronized(sharedHandler.b) {
                if (!sharedHandler.c) {
                    sharedHandler.d++
                }
            }
            built
        }

        val configuration = modules.a
        fetch = sc.f_2(
            configuration.b, configuration, modules.b, modules.d,
            modules.i, configuration.h, modules.e, modules.c,
        )
    }

    fun enqueue(request: l_2) {
        fetch.t(request)
    }

    class NotificationProvider(
        context: Context,
        private val downloadManager: DownloadManager,
    ) : mc.b_2(context) {
        override fun b(namespace: String): mc.f_2 {
            return downloadManager.fetch
        }

        override fun j(
            builder: o_2,
            download: mc.d_2,
            context: Context,
        ) {
            val statusIcon = when {
                download.g == r_2.DOWNLOADING -> android.R.drawable.stat_sys_download
                else -> android.R.drawable.stat_sys_download_done
            }

            builder.j = 0
            builder.y_3.icon = statusIcon

            builder.e(download.p)
            builder.d(
                this.g(
                    context,
                    download,
                ),
            )

            // flag 2 is set only for status ordinals 1 and 2
            builder.f(2, download.g.ordinal == 1 || download.g.ordinal == 2)
            builder.p = download.j.toString()
            builder.q = false

            if (download.b() || download.a()) {
                builder.h(0, 0, false)
            } else {
                val hasExpectedSize = download.m != -1L
                val maxProgress = if (hasExpectedSize) 100 else 0
                val currentProgress = download.h.coerceAtLeast(0)
                builder.h(maxProgress, currentProgress, !hasExpectedSize)
            }

            // الأكشن البتن
            when (download.g) {
                r_2.DOWNLOADING -> {
                    builder.w = 10000
                    builder.a(
                        R.drawable.ic_cast_pause,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_pause,
                                )
                                ),
                        this.e(download, 1),
                    )
                    builder.a(
                        R.drawable.ic_cast_close,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_cancel,
                                )
                                ),
                        this.e(download, 3),
                    )
                }

                else -> if (download.c()) {
                    builder.w = 10000
                    builder.a(
                        R.drawable.ic_cast_play,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_resume,
                                )
                                ),
                        this.e(download, 2),
                    )
                    builder.a(
                        R.drawable.ic_cast_close,
                        (
                                context.getString(
                                    R.string.fetch_notification_download_cancel,
                                )
                                ),
                        this.e(download, 3),
                    )
                } else if (download.g == r_2.QUEUED) {
                    builder.w = 10000
                } else {
                    builder.w =
                        (360L * 24 * 60 * 60 * 1000) // 360 يوم
                }
            }

            builder.f(8, true)
        }
    }
}
