/*
 * Builds one Fetch Request for a remote file and queues it on the manager's fetch instance. The
 * URL is resolved through ServiceHost and the file is written to filePath. The headers carry the
 * stored tokens, the phone number, the entity id and a fresh random request id.
 */
package download

import api.ServiceHost
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Extras
import java.util.UUID

/**
 * Enqueues a lesson file (a video row's or a revision row's download): the subscriber's headers,
 * tag = the row position (id), and the extras the completion reads (videoId, videoUrl, videoName,
 * type). The enqueue callbacks do nothing; progress and results arrive only through the
 * FetchListener callbacks.
 */
fun DownloadManager.download(id: String, url: String, filePath: String, entityId: String, title: String, type: String, videoUrl: String?) {
    val request = Request(ServiceHost.url(url), filePath)
    // Both auth headers are always set, even when nothing is stored.
    request.headers["x-firebase"] = sharedPref.firebaseToken ?: ""
    request.headers["Authorization"] = "Bearer ${sharedPref.authToken ?: ""}"
    // A new UUID on every call, so each enqueue carries a distinct id even for the same file.
    request.headers["x-client-request-id"] = UUID.randomUUID().toString()
    request.headers["x-video-id"] = entityId
    // A missing phone number is sent as the literal text NotFound rather than left out.
    request.headers["x-phone-number"] = sharedPref.phoneNumber ?: "NotFound"
    // With UPDATE_ACCORDINGLY, Fetch updates an existing matching request instead of rejecting it
    // as a duplicate.
    request.enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
    // Any connection type is allowed, and LOW priority lets other queued downloads go first.
    request.networkType = NetworkType.ALL
    request.priority = Priority.LOW
    request.tag = id
    // A null videoUrl is stored as a fixed marker, since Extras holds only non-null strings.
    request.extras = Extras(
        mapOf(
            "videoId" to entityId,
            "videoUrl" to (videoUrl ?: "NO_VIDEO_ON_THE_SERVER"),
            "videoName" to title,
            "type" to type
        )
    )
    fetch.enqueue(request, { }, { })
}
