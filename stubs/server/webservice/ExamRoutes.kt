// Part of the web-service stand-in (see WebService.kt): the routes for exam years, chapters and paged questions.
package webservice

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The exams as "update exams" loads them: every year, a subject's chapters, and the questions
 * (with their answer options and correct answers) page by page, pages counted from 1. The exams
 * are open to every install, so no session is asked for.
 */
fun WebService.examRoutes() {
    route("GET", "Exam/GetYears") { call -> respond(call, 200, data["examYears"]) }
    route("GET", "Exam/GetChapters") { call ->
        val subjectId = call.query["subjectId"]?.toLongOrNull()
            ?: return@route respond(call, 400, JsonObject())
        respond(call, 200, JsonArray().apply {
            data["examChapters"].asJsonArray.filter { it.asJsonObject["subjectId"].asLong == subjectId }.forEach { add(it) }
        })
    }
    route("GET", "Exam/GetExamQuestions") { call ->
        val pageIndex = call.query["pageIndex"]?.toIntOrNull()?.takeIf { it >= 1 }
            ?: return@route respond(call, 400, JsonObject())
        val all = data["examQuestions"].asJsonArray.filter { it.asJsonObject["published"].asBoolean }
        val pageSize = data["examPageSize"].asInt
        val totalPages = (all.size + pageSize - 1) / pageSize
        respond(call, 200, JsonObject().apply {
            add("items", JsonArray().apply { all.drop((pageIndex - 1) * pageSize).take(pageSize).forEach { add(it) } })
            addProperty("pageIndex", pageIndex)
            addProperty("pageSize", pageSize)
            addProperty("totalItems", all.size)
            addProperty("totalPages", totalPages)
            addProperty("hasNext", pageIndex < totalPages)
            addProperty("hasPrevious", pageIndex > 1)
        })
    }
}
