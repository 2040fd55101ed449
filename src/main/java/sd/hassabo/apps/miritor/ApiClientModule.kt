/*
 * Builds the Retrofit ServerApi that the repository modules request as ServerApi, on top of an
 * OkHttp client whose requests pass through the resolved ConnectivityInterceptor and then a
 * SessionInterceptor wrapping SessionPrefs. Both must already be bound in the container, and each
 * invocation builds a fresh client, Gson and proxy.
 */
package sd.hassabo.apps.miritor

import api.ServerApi
import api.SessionInterceptor
import api.ServiceHost
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import network.ConnectivityInterceptor
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.util.SessionPrefs

object ApiClientModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val networkInterceptor: ConnectivityInterceptor = instance()
        val sharedPref: SessionPrefs = instance()

        // 1. إعداد عميل OkHttp مع إصدارات TLS ومجموعات التشفير
        val clientBuilder = OkHttpClient.Builder()
        val baseSpec = ConnectionSpec.MODERN_TLS
        val specBuilder = ConnectionSpec.Builder(baseSpec)
        // These calls replace the version and suite lists copied from MODERN_TLS; at handshake
        // OkHttp keeps only those the platform socket also supports.
        specBuilder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
        specBuilder.cipherSuites(CipherSuite.TLS_AES_128_GCM_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384, CipherSuite.TLS_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256)

        val tlsSpec = specBuilder.build()
        clientBuilder.connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, tlsSpec))

        // 2. إضافة المعترضات
        clientBuilder.addInterceptor(networkInterceptor)
        // OkHttp runs application interceptors in the order added, so ConnectivityInterceptor sees
        // each request first and an exception there stops the chain.
        clientBuilder.addInterceptor(SessionInterceptor(sharedPref))

        val unit = TimeUnit.MINUTES
        // Each limit is 10 minutes (600 seconds), set separately for connect, write and read.
        clientBuilder.connectTimeout(10L, unit)
        clientBuilder.writeTimeout(10L, unit)
        clientBuilder.readTimeout(10L, unit)

        // 3. إنشاء Retrofit بعد التحقق من أن الرابط الأساسي ينتهي بـ /
        val okHttpClient = clientBuilder.build()
        // HttpUrl.get throws IllegalArgumentException on an unparseable string, and Retrofit's
        // baseUrl rejects a path not ending in "/", so ServiceHost.url must return a well-formed
        // URL that keeps the trailing slash.
        val baseUrl = HttpUrl.get(ServiceHost.url("https://service.example/Service/v1.0/"))
        val gson = Gson()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // 4. إنشاء واجهة ServerApi
        // ServerApi must be an interface that extends nothing, or building this binding throws.
        retrofit.create(ServerApi::class.java)
    }
}
