package sd.hassabo.apps.miritor

import api.ServerApi
import api.SessionInterceptor
import com.google.gson.Gson
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import network.ConnectivityInterceptor
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.util.SessionPrefs

/**
 * Builds the ServerApi proxy. ConnectivityInterceptor and SessionPrefs must be resolvable before
 * this runs.
 */
object ApiClientModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val networkInterceptor: ConnectivityInterceptor = instance()
        val sharedPref: SessionPrefs = instance()

        // 1. إعداد عميل OkHttp مع إصدارات TLS ومجموعات التشفير
        val clientBuilder = xc.w_2.b_2()
        val baseSpec = xc.i_2.e
        val specBuilder = xc.i_2.a_2(baseSpec)
        specBuilder.e(xc.h0_2.TLS_1_0, xc.h0_2.TLS_1_1, xc.h0_2.TLS_1_2, xc.h0_2.TLS_1_3)
        specBuilder.b(xc.g_2.l, xc.g_2.p, xc.g_2.o, xc.g_2.p, xc.g_2.t, xc.g_2.m, xc.g_2.j, xc.g_2.f, xc.g_2.e, xc.g_2.d, xc.g_2.v)

        val tlsSpec = xc.i_2(specBuilder)
        clientBuilder.c = yc.c_2.p(listOf(xc.i_2.f, tlsSpec))

        // 2. إضافة المعترضات
        clientBuilder.d.add(networkInterceptor)
        // Both interceptors go into one list, networkInterceptor first; keep this order if their
        // order matters.
        clientBuilder.d.add(SessionInterceptor(sharedPref))

        val unit = TimeUnit.MINUTES
        // Each of the three timeouts is set to 10 minutes.
        clientBuilder.s = yc.c_2.d("timeout", 10L, unit)
        clientBuilder.u = yc.c_2.d("timeout", 10L, unit)
        clientBuilder.t = yc.c_2.d("timeout", 10L, unit)

        // 3. إنشاء Retrofit بعد التحقق من أن الرابط الأساسي ينتهي بـ /
        val platform = nd.x.a
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        val okHttpClient = xc.w_2(clientBuilder)
        val urlBuilder = xc.s_2.a_2()
        urlBuilder.c(null, "https://service.example/Service/v1.0/")
        val baseUrl = urlBuilder.a()
        val pathSegments = baseUrl.f
        // A base URL ending in / has an empty last path segment; without the slash this throws
        // here.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val gson = Gson()
        converterFactories.add(od.a_2(gson))
        val callbackExecutor: Executor = platform.b()
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        adapterFactories.addAll(platform.a(callbackExecutor))
        // The +1 leaves room for the converter put at the head; with one Gson factory, capacity is
        // platform.d() + 2.
        val converterCount = platform.d() + (converterFactories.size + 1)
        val converters = ArrayList<Any?>(converterCount)
        // The order is kept as added: this first, then the Gson factory, then platform.c().
        converters.add(nd.a_2())
        converters.addAll(converterFactories)
        converters.addAll(platform.c())
        // Both lists are wrapped unmodifiable, so adding to them later throws.
        val retrofit = nd.c0_2(
            okHttpClient,
            baseUrl,
            Collections.unmodifiableList(converters),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor,
            false
        )

        // 4. إنشاء واجهة ServerApi
        val service = ServerApi::class.java
        // ServerApi must be an interface that extends nothing, or building this binding throws.
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        if (service.interfaces.isNotEmpty()) {
            throw IllegalArgumentException("API interfaces must not extend other interfaces.")
        }
        // When retrofit.f is set, every non-static method that platform.f does not exclude goes to
        // retrofit.b here.
        if (retrofit.f) {
            for (method in service.declaredMethods) {
                if (!platform.f(method) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // Every call on the returned ServerApi is dispatched to the nd.b0_2 handler.
        Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), nd.b0_2(retrofit, service)) as ServerApi
    }
}
