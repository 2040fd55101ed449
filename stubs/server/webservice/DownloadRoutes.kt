// Part of the web-service stand-in (see WebService.kt): the routes for downloading lessons and
// the key the app encrypts them with. Not the real service.
package webservice

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The lesson file stored under a video's or revision's videoUrl. The stand-in has no media: a
 * lesson's bytes are made from its name (a SHA-256 chain, 48 KiB), the same on every request.
 */
fun WebService.lessonFile(videoUrl: String): ByteArray {
    val out = ByteArrayOutputStream()
    var block = MessageDigest.getInstance("SHA-256").digest(videoUrl.toByteArray())
    while (out.size() < 48 * 1024) {
        out.write(block)
        block = MessageDigest.getInstance("SHA-256").digest(block)
    }
    return out.toByteArray()
}

/** A subscriber's lesson key: 32 characters, the same every time for the same subscriber. */
fun WebService.lessonKey(subscriber: WebService.Subscriber): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec("lesson-keys".toByteArray(), "HmacSHA256"))
    return mac.doFinal("${subscriber.id}".toByteArray()).joinToString("") { "%02x".format(it) }.take(32)
}

fun WebService.downloadRoutes() {
    // Files are served only to a paid subscriber's token, and only for lessons the data lists.
    fun serveLesson(call: WebService.Call, list: String) {
        val name = call.groups[0]
        if (authorized(call) == null) return respond(call, 401, com.google.gson.JsonObject())
        val known = data[list].asJsonArray.any { it.asJsonObject["videoUrl"]?.asString == name }
        if (!known) return respond(call, 404, com.google.gson.JsonObject())
        respondBytes(call.exchange, 200, "video/mp4", lessonFile(name))
    }
    route("GET", "Video/GetVideo/([^/]+)") { call -> serveLesson(call, "videos") }
    route("GET", "Revision/GetVideo/([^/]+)") { call -> serveLesson(call, "revisions") }

    route("POST", "Subscriber/GetKey") { call ->
        val subscriber = authorized(call) ?: return@route respond(call, 401, com.google.gson.JsonObject())
        respond(call, 200, mapOf("key" to lessonKey(subscriber), "status" to 1))
    }
}
