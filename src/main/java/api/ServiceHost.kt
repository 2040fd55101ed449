/*
 * Rewrites service URLs at call time, so one build can reach another server.
 */
package api

/**
 * The one setting that moves the web service: the system property "miritor.service" (scheme, host
 * and port, e.g. http://127.0.0.1:8080) replaces the scheme and host of every service URL the code
 * names. Unset, the code's URLs stay.
 */
object ServiceHost {
    /**
     * The property is read on every call. Only a leading http or https scheme with its host
     * matches, so the path and query survive.
     */
    fun url(url: String): String =
        System.getProperty("miritor.service")?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
}
