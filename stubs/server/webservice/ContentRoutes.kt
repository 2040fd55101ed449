// Part of the web-service stand-in (see WebService.kt): the routes for videos, revisions, playable id, lesson files, thumbnails and keys.
// A subject's videos and revisions come from data.json ("videos", "revisions") for anyone; the
// playable id of a lesson and the lesson files are for the paid subscriber its Bearer token names
// (authorized), else 401. A playable id leads to a small DASH manifest of that lesson; a lesson
// file is a few bytes derived from its name.
package webservice

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun WebService.contentRoutes() {
    route("GET", "Video/GetVideos") { call -> respond(call, 200, ofSubject("videos", call)) }
    route("GET", "Revision/GetRevisions") { call -> respond(call, 200, ofSubject("revisions", call)) }

    // The id is a video's or a revision's; both kinds share the route.
    route("GET", "Video/GetPlayableId") { call ->
        authorized(call) ?: return@route respond(call, 401, JsonObject())
        val lesson = lesson(call.query["id"]?.toIntOrNull()) ?: return@route respond(call, 404, JsonObject())
        respond(call, 200, JsonObject().apply { addProperty("videoId", "lesson-${lesson["id"].asInt}") })
    }

    route("GET", "Video/Stream/lesson-(\\d+)") { call ->
        val lesson = lesson(call.groups[0].toInt()) ?: return@route respond(call, 404, JsonObject())
        val mpd = """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
  <Period>
    <AdaptationSet mimeType="video/mp4" contentType="video">
      <Representation id="${lesson["id"].asInt}" bandwidth="250000" width="320" height="180" codecs="avc1.42c00d">
        <BaseURL>${lesson["videoUrl"].asString}</BaseURL>
      </Representation>
    </AdaptationSet>
  </Period>
</MPD>
"""
        respondBytes(call.exchange, 200, "application/dash+xml", mpd.toByteArray())
    }

    route("GET", "Images/VideoThumbnail/(\\d+)/(\\d+)") { call ->
        respondBytes(call.exchange, 200, "image/png", png(0x2E7D32))
    }
    route("GET", "Images/RevThumb/(\\d+)/(\\d+)") { call ->
        respondBytes(call.exchange, 200, "image/png", png(0x6A1B9A))
    }
}

private fun WebService.ofSubject(kind: String, call: WebService.Call): JsonArray {
    val subjectId = call.query["subjectId"]?.toIntOrNull()
    return JsonArray().apply { data[kind].asJsonArray.filter { it.asJsonObject["subjectId"].asInt == subjectId }.forEach { add(it) } }
}

/** A video or revision of data.json by id. */
private fun WebService.lesson(id: Int?): JsonObject? =
    (data["videos"].asJsonArray + data["revisions"].asJsonArray).map(JsonElement::getAsJsonObject)
        .firstOrNull { it["id"].asInt == id }
