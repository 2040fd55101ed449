// Part of the web-service stand-in (see WebService.kt): the routes for profiles and questions.
// Each answers for the paid subscriber its Bearer token names (authorized), else 401. A
// subscriber's question list starts with the answered questions of data.json ("answeredQuestions",
// as if a teacher had answered them); a question asked is added to it unanswered.
package webservice

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong

private val nextQuestionId = AtomicLong(5000)
private val seeded: MutableSet<WebService.Subscriber> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

fun WebService.accountRoutes() {
    route("PUT", "Subscriber/UpdateProfile/(\\d+)") { call ->
        val subscriber = authorized(call) ?: return@route respond(call, 401, JsonObject())
        if (call.groups[0].toLong() != subscriber.id) return@route respond(call, 403, JsonObject())
        val body = call.obj
        body["fullName"]?.takeUnless { it.isJsonNull }?.let { subscriber.fullName = it.asString }
        body["email"]?.takeUnless { it.isJsonNull }?.let { subscriber.email = it.asString }
        respond(call, 200, JsonObject().apply {
            addProperty("status", 1)
            addProperty("fullName", subscriber.fullName)
            addProperty("email", subscriber.email)
            addProperty("phoneNumber", subscriber.phone)
        })
    }

    route("GET", "Question/GetQuestions") { call ->
        val subscriber = authorized(call) ?: return@route respond(call, 401, JsonObject())
        if (call.query["subscriberId"]?.toLongOrNull() != subscriber.id) return@route respond(call, 403, JsonObject())
        seedQuestions(subscriber)
        respond(call, 200, JsonArray().apply { subscriber.questions.forEach { add(it) } })
    }

    route("POST", "Question/AskQuestion") { call ->
        val subscriber = authorized(call) ?: return@route respond(call, 401, JsonObject())
        val body = call.obj
        if (body["subscriberId"]?.asLong != subscriber.id) return@route respond(call, 403, JsonObject())
        val text = body["question"]?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        val subject = subjectName(body["subjectId"]?.asInt ?: 0)
        if (text.isEmpty() || subject == null) {
            return@route respond(call, 200, JsonObject().apply {
                addProperty("code", 2)
                addProperty("message", if (subject == null) "subject_not_found" else "question_required")
            })
        }
        seedQuestions(subscriber)
        subscriber.questions += question(text, null, subject)
        respond(call, 200, JsonObject().apply { addProperty("code", 1); addProperty("message", "question_received") })
    }
}

/** The subscriber's list starts once with the data file's answered questions. */
private fun WebService.seedQuestions(subscriber: WebService.Subscriber) {
    if (!seeded.add(subscriber)) return
    val seeds = data["answeredQuestions"]?.asJsonArray?.map {
        val seed = it.asJsonObject
        question(seed["question"].asString, seed["answer"].asString, subjectName(seed["subjectId"].asInt).orEmpty())
    }.orEmpty()
    subscriber.questions.addAll(0, seeds)
}

private fun WebService.subjectName(subjectId: Int): String? =
    data["subjects"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asInt == subjectId }?.get("name")?.asString

private fun question(text: String, answer: String?, subjectName: String) = JsonObject().apply {
    addProperty("id", nextQuestionId.incrementAndGet())
    addProperty("answer", answer)
    addProperty("question", text)
    addProperty("subjectName", subjectName)
    addProperty("seen", false)
}
