// Stand-in for the app's web service, which can't be had here: a small HTTP server on a loopback
// port, started in-process by the tests and the start command. Its data comes from data.json beside
// this file; subscribers, codes, tokens, profiles, questions and logs are kept in memory. Billing is
// a stand-in: every subscription request answers unpaid, and only a test's own call (markPaid)
// marks a phone as paid. It is not the real service.
package webservice

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.CRC32
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves every request through one root context that start installs, so routes must be registered
 * before start is called: each request path is logged to requests, then the routes are tried in
 * registration order and the first one whose method matches and whose regex matches the whole path
 * gets a Call with its capture groups. A request that matches no route gets 404 with an empty JSON
 * object. A handler exception is printed and answered with 500. The exchange is closed in every
 * case. Subscriber state in subscribers is shared by the routes, by the HMAC-signed tokens that
 * authorized checks against it, and by a test's markPaid.
 */
class WebService(port: Int = 0, dataFile: File = File("stubs/server/webservice/data.json")) {

    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Route>()
    private val secret = SecretKeySpec("web-service-stand-in".toByteArray(), "HmacSHA256")
    private val nextSubscriberId = AtomicLong(1000)

    /** Scheme, host and port: the value of the app's "miritor.service" setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    val subscribers = ConcurrentHashMap<String, Subscriber>()
    val logs = CopyOnWriteArrayList<JsonObject>()
    val requests = CopyOnWriteArrayList<String>()

    class Subscriber(val phone: String, val id: Long) {
        @Volatile var paid = false
        @Volatile var type = 0
        @Volatile var code: String? = null
        @Volatile var fullName: String? = null
        @Volatile var email: String? = null
        val questions = CopyOnWriteArrayList<JsonObject>()
    }

    class Call(val exchange: HttpExchange, val groups: List<String>) {
        val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val body: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
        val json: JsonElement by lazy { JsonParser.parseString(body.ifEmpty { "null" }) }
        val obj: JsonObject get() = json.asJsonObject
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    }

    private class Route(val method: String, val path: Regex, val handler: (Call) -> Unit)

    /** Registers a handler for a path under /Service/v1.0/; (x) groups reach it as Call.groups. */
    fun route(method: String, path: String, handler: (Call) -> Unit) {
        routes += Route(method, Regex("/Service/v1\\.0/$path"), handler)
    }

    fun start(): WebService {
        coreRoutes()
        contentRoutes()
        examRoutes()
        subscribeRoutes()
        accountRoutes()
        downloadRoutes()
        server.createContext("/") { exchange ->
            try {
                val path = exchange.requestURI.path
                requests += "${exchange.requestMethod} $path"
                val match = routes.firstNotNullOfOrNull { r ->
                    if (r.method != exchange.requestMethod) null
                    else r.path.matchEntire(path)?.let { r to it.groupValues.drop(1) }
                }
                if (match == null) respond(exchange, 404, JsonObject())
                else match.first.handler(Call(exchange, match.second))
            } catch (e: Exception) {
                e.printStackTrace()
                respond(exchange, 500, JsonObject())
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The billing stand-in's only way to "pay": a call that only tests make. */
    fun markPaid(phone: String, type: Int = 1) {
        subscriber(phone).also { it.paid = true; it.type = type }
    }

    fun subscriber(phone: String): Subscriber =
        subscribers.getOrPut(phone) { Subscriber(phone, nextSubscriberId.incrementAndGet()) }

    fun respond(exchange: HttpExchange, status: Int, body: Any) {
        respondBytes(exchange, status, "application/json; charset=utf-8",
            (if (body is JsonElement) body.toString() else gson.toJson(body)).toByteArray())
    }

    fun respond(call: Call, status: Int, body: Any) = respond(call.exchange, status, body)

    fun respondBytes(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    /** A validation error in the shape the app reads (SubscribeValidationError): 400 with errors. */
    fun validationError(call: Call, field: String, message: String) =
        respond(call, 400, JsonObject().apply {
            add("errors", JsonObject().apply { add(field, JsonArray().apply { add(message) }) })
        })

    // region tokens: HS256 JWTs carrying the phone as subject and the subscriber id
    fun token(subscriber: Subscriber): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val exp = System.currentTimeMillis() / 1000 + 24 * 3600
        val payload = enc.encodeToString(
            """{"sub":"${subscriber.phone}","subscriber-id":${subscriber.id},"exp":$exp}""".toByteArray())
        return "$header.$payload.${enc.encodeToString(sign("$header.$payload"))}"
    }

    private fun sign(text: String): ByteArray = Mac.getInstance("HmacSHA256").run { init(secret); doFinal(text.toByteArray()) }

    /** The paid subscriber whose valid, unexpired token the request carries, else null. */
    fun authorized(call: Call): Subscriber? {
        val token = call.header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sign("${parts[0]}.${parts[1]}"))
        if (expected != parts[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        if (claims["exp"].asLong * 1000 < System.currentTimeMillis()) return null
        return subscribers[claims["sub"].asString]?.takeIf { it.paid && it.id == claims["subscriber-id"].asLong }
    }
    // endregion

    /** A small PNG of one solid colour, for the images the app shows. */
    fun png(rgb: Int, size: Int = 32): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val idat = ByteArrayOutputStream().also { out ->
            val buf = ByteArray(4096)
            while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf))
        }.toByteArray()
        val out = ByteArrayOutputStream()
        fun chunk(type: String, d: ByteArray) {
            out.write(java.nio.ByteBuffer.allocate(4).putInt(d.size).array())
            val td = type.toByteArray() + d
            out.write(td)
            out.write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(td) }.value.toInt()).array())
        }
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", idat)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun coreRoutes() {
        route("GET", "Subject/GetSubjects") { respond(it, 200, data["subjects"]) }
        route("GET", "ClientApp/GetClientApp/(\\d+)") { respond(it, 200, data["clientApp"]) }
        route("GET", "ClientApp/GetServicePrice") { respond(it, 200, data["servicePrice"]) }
        route("GET", "Images") { respondBytes(it.exchange, 200, "image/png", png(0x1B5E9A)) }
        route("POST", "Log/SendLogs") { call ->
            call.json.asJsonArray.forEach { logs += it.asJsonObject }
            respond(call, 200, JsonObject())
        }
        route("POST", "Subscriber/Login") { call ->
            val phone = call.obj["phoneNumber"]?.asString.orEmpty()
            if (!phone.matches(Regex("0\\d{9}"))) return@route validationError(call, "PhoneNumber", "invalid_phone_number")
            val subscriber = subscribers[phone]
            if (subscriber == null || !subscriber.paid) {
                respond(call, 200, JsonObject().apply { addProperty("status", 2); addProperty("currentPoints", 0); addProperty("subscriptionType", 0) })
            } else {
                respond(call, 200, JsonObject().apply {
                    addProperty("token", token(subscriber))
                    addProperty("status", 1)
                    addProperty("currentPoints", 0)
                    addProperty("subscriptionType", subscriber.type)
                    addProperty("subscriptionEndDate", "2027-06-30T00:00:00")
                    addProperty("fullName", subscriber.fullName)
                    addProperty("emailAddress", subscriber.email)
                })
            }
        }
    }
}
