/*
 * Covers the download path from a Fetch request to an encrypted file marked in Room, playback of
 * that file through the local StreamServer, the downloads manager screen, and the status and
 * stream rules beneath them. startDownload builds the request a download button would build and
 * enqueues it on DownloadManager's Fetch instance from the activity's Kodein container. downloaded
 * waits for the database flag that marks the end of that pipeline. The test web service supplies
 * lessons, keys and per-subscriber state. decrypt and served let a test compare a stored file with
 * the plaintext the service sends.
 */
package sd.hassabo.apps.miritor.ui.home.download

import android.media.MediaPlayer
import android.view.View
import android.widget.Button
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.ui.DownloadStatus
import app.util.AppStorage
import com.google.gson.Gson
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import download.DownloadManager
import download.VideoEncryptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.db.AppDatabase
import sd.hassabo.apps.miritor.data.models.Revision
import sd.hassabo.apps.miritor.data.models.Video
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import sd.hassabo.apps.miritor.ui.home.profile.logIn
import streaming.StreamServer
import webservice.lessonKey
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A finished download, playing a downloaded lesson, the downloads manager, and the rules they rest on. */
class DownloadsTest : AppTest() {

    private val phone = "0912345678"

    private fun signIn(activity: HomeActivity) {
        // The subscriber is marked paid on the service before logging in, so the session and the
        // requests that follow are accepted.
        server.markPaid(phone)
        logIn(activity, phone)
    }

    /**
     * Takes the first entry of the service's videos data, parsed with the same model the app
     * stores.
     */
    private fun video(): Video = Gson().fromJson(server.data["videos"].asJsonArray[0], Video::class.java)

    /**
     * Starts a download as a video or revision row's download button does (auth header, extras,
     * type "videos" or "revisions"), into the folder given.
     */
    private fun startDownload(activity: HomeActivity, id: Int, videoUrl: String, name: String, type: String,
                              path: String = (if (type == "videos") "Video" else "Revision") + "/GetVideo/$videoUrl",
                              folder: String = File(activity.cacheDir, "fetch").path) {
        // The file lands at folder/videoUrl. With the default folder that is the fetch directory
        // in the cache, which the first test later checks is emptied.
        val request = Request("${server.url}/Service/v1.0/$path", "$folder/$videoUrl")
        // Without a stored token the header is still sent, but it carries no token.
        request.headers["Authorization"] = "Bearer ${activity.pref.authToken ?: ""}"
        // The extras mirror what a download button attaches, and type chooses between videos and
        // revisions.
        request.extras = Extras(mapOf("videoId" to "$id", "videoUrl" to videoUrl, "videoName" to name, "type" to type))
        activity.di.direct.instance<DownloadManager>().fetch.enqueue(request)
    }

    private fun startDownload(activity: HomeActivity, video: Video, path: String = "Video/GetVideo/${video.videoUrl}") =
        startDownload(activity, video.id, video.videoUrl!!, "${video.chapterName} - ${video.name}", "videos", path)

    private fun decrypt(key: String, bytes: ByteArray): ByteArray =
        Cipher.getInstance("AES/CTR/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
            doFinal(bytes)
        }

    /** The file the web service serves at path to the signed-in subscriber. */
    private fun served(activity: HomeActivity, path: String): ByteArray =
        (URL("${server.url}/Service/v1.0/$path").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer ${activity.pref.authToken}")
            inputStream.use { it.readBytes() }
        }

    private fun get(url: String, range: String? = null): ByteArray =
        (URL(url).openConnection() as HttpURLConnection).run {
            // A Range such as bytes=40003-40102 asks only for that inclusive span.
            if (range != null) setRequestProperty("Range", range)
            inputStream.use { it.readBytes() }
        }

    /** Downloads the first video until it is encrypted and marked downloaded, and gives its file. */
    private fun downloaded(activity: HomeActivity, video: Video): File {
        val db = activity.di.direct.instance<AppDatabase>()
        // The row goes in first because the wait reads its downloaded flag. single() assumes the
        // subject has only this one video row.
        runBlocking { db.videoDao().insert(listOf(video)) }
        startDownload(activity, video)
        val file = File(activity.di.direct.instance<AppStorage>().videosPath(), video.videoUrl!!)
        waitFor("the video marked downloaded") {
            runBlocking { db.videoDao().getBySubjectId(video.subjectId) }.single().downloaded
        }
        return file
    }

    @Test
    fun finishedDownloadsAreEncryptedWithTheSubscribersKeyAndMarkedDownloaded() {
        val activity = launch()
        signIn(activity)
        val video = video()
        val file = downloaded(activity, video)

        val key = server.lessonKey(server.subscriber(phone))
        val plain = served(activity, "Video/GetVideo/${video.videoUrl}")
        // Equal length but different bytes shows the stored file is ciphertext. Decrypting it with
        // the subscriber's key gives the served plaintext back.
        assertEquals(plain.size.toLong(), file.length())
        assertTrue(!file.readBytes().contentEquals(plain))
        assertArrayEquals(plain, decrypt(key, file.readBytes()))
        // Once the download is encrypted, the Fetch file in the cache is gone, so only the
        // encrypted copy stays.
        assertTrue(!File(activity.cacheDir, "fetch/${video.videoUrl}").exists())

        // a revision goes to the revisions folder and its own table, even downloaded right there
        // (the revisions download folder is that folder when storage is internal, as here), and
        // even before the push token is stored
        activity.pref.setFirebaseToken(null)
        val revision = Gson().fromJson(server.data["revisions"].asJsonArray[0], Revision::class.java)
        val db = activity.di.direct.instance<AppDatabase>()
        runBlocking { db.revisionDao().insert(listOf(revision)) }
        startDownload(activity, revision.id, revision.videoUrl!!, "${revision.subjectName} - ${revision.name}", "revisions",
            folder = activity.di.direct.instance<AppStorage>().revisionsPath())
        waitFor("the revision marked downloaded") {
            runBlocking { db.revisionDao().getBySubjectId(revision.subjectId) }.single().downloaded
        }
        val revisionFile = File(activity.di.direct.instance<AppStorage>().revisionsPath(), revision.videoUrl!!)
        // The same subscriber key decrypts revisions as well as videos.
        assertArrayEquals(served(activity, "Revision/GetVideo/${revision.videoUrl}"), decrypt(key, revisionFile.readBytes()))
    }

    @Test
    fun aDownloadTheServiceRefusesWith401OpensTheSubscriptionChoice() {
        val activity = launch()
        // Without signIn there is no token, so the service answers 401 and the app routes to the
        // subscription choice.
        startDownload(activity, video())
        waitFor("the subscription choice") {
            activity.findNavController(R.id.fragment).currentDestination?.id == R.id.chooseSubscriptionFragment
        }
    }

    @Test
    fun aDownloadedLessonPlaysThroughTheLocalStreamServer() {
        val activity = launch()
        signIn(activity)
        val video = video()
        downloaded(activity, video)
        val nav = activity.findNavController(R.id.fragment)
        nav.navigate(R.id.videoViewerFragment, bundleOf("videoUrl" to video.videoUrl, "isRevision" to false))
        idle()

        val videoView = activity.findViewById<VideoView>(R.id.video_player)
        // The path is set asynchronously, so the test waits until the shadow has recorded one.
        waitFor("the stream address") { shadowOf(videoView).videoPath != null }
        val url = shadowOf(videoView).videoPath
        assertTrue(url.startsWith("http://127.0.0.1:"))
        // The local server's answer equals the service's plaintext, so the stored ciphertext is
        // decrypted while it is served.
        assertArrayEquals(served(activity, "Video/GetVideo/${video.videoUrl}"), get(url))

        // the lesson ends: the viewer closes
        shadowOf(videoView).onCompletionListener.onCompletion(MediaPlayer())
        idle()
        assertTrue(nav.currentDestination?.id != R.id.videoViewerFragment)
    }

    @Test
    fun aKeyTheServiceRefusesShowsARetryThatAsksAgain() {
        val activity = launch()
        signIn(activity)
        // The subscriber stays signed in but unpaid, so the key request is refused.
        server.subscriber(phone).paid = false
        activity.findNavController(R.id.fragment)
            .navigate(R.id.videoViewerFragment, bundleOf("videoUrl" to video().videoUrl, "isRevision" to false))
        val retry = activity.getString(R.string.retry)
        waitFor("the retry") { all<Button>(activity.window.decorView).any { it.text == retry } }
        // Counting GetKey calls before the retry isolates the request the retry makes: exactly one
        // more is expected.
        val asked = server.requests.count { it.endsWith("Subscriber/GetKey") }

        server.subscriber(phone).paid = true
        all<Button>(activity.window.decorView).first { it.text == retry }.performClick()
        val videoView = activity.findViewById<VideoView>(R.id.video_player)
        waitFor("the stream address") { shadowOf(videoView).videoPath != null }
        assertEquals(asked + 1, server.requests.count { it.endsWith("Subscriber/GetKey") })
    }

    @Test
    fun theManagerPausesResumesAndDeletesADownload() {
        val activity = launch()
        signIn(activity)
        val video = video()
        // A lesson whose first answer stops halfway until the test lets it go on.
        val halfway = CountDownLatch(1)
        val goOn = CountDownLatch(1)
        val answers = AtomicInteger()
        server.route("GET", "Test/Slow/([^/]+)") { call ->
            val bytes = ByteArray(48 * 1024) { (it % 253).toByte() }
            call.exchange.sendResponseHeaders(200, bytes.size.toLong())
            if (answers.incrementAndGet() == 1) {
                // The first answer writes 24 576 bytes and flushes them to the client. It then
                // signals halfway and blocks for up to 20 seconds on goOn before writing the rest.
                call.exchange.responseBody.write(bytes, 0, bytes.size / 2)
                call.exchange.responseBody.flush()
                halfway.countDown()
                goOn.await(20, TimeUnit.SECONDS)
                call.exchange.responseBody.write(bytes, bytes.size / 2, bytes.size - bytes.size / 2)
            } else {
                // Any later answer sends the whole body at once, and that is what the resumed
                // download receives.
                call.exchange.responseBody.write(bytes)
            }
        }
        val nav = activity.findNavController(R.id.fragment)
        nav.navigate(R.id.downloadFragment)
        idle()
        // The manager opens empty before anything is enqueued. It is then closed so that it is
        // reopened with the download running.
        waitFor("the empty state") { activity.findViewById<View>(R.id.no_downloads).visibility == View.VISIBLE }
        nav.popBackStack()
        idle()

        startDownload(activity, video, "Test/Slow/${video.videoUrl}")
        // Both conditions must hold: the server has reached the pause, and Fetch has written part
        // of the body to the cache file.
        waitFor("half the lesson") { halfway.count == 0L && File(activity.cacheDir, "fetch/${video.videoUrl}").length() > 0 }
        nav.navigate(R.id.downloadFragment)
        idle()
        val list = activity.findViewById<View>(R.id.manager_recycler_view)
        waitFor("the current download") { texts(list).firstOrNull() == activity.getString(R.string.current_download) }
        val pause = activity.findViewById<View>(R.id.download_pause)
        val resume = activity.findViewById<View>(R.id.download_resume)
        assertEquals(View.VISIBLE, pause.visibility)
        assertEquals(View.GONE, resume.visibility)

        pause.performClick()
        waitFor("the paused row") { resume.visibility == View.VISIBLE && pause.visibility == View.GONE }
        // goOn is released after the pause so the first, stalled answer can finish instead of
        // blocking its thread until the timeout.
        goOn.countDown()

        resume.performClick()
        waitFor("the finished download") { texts(list).firstOrNull() == activity.getString(R.string.downloaded) }
        assertTrue(texts(list).contains("${video.chapterName} - ${video.name}"))
        // Two answers show that resuming made a fresh request rather than continuing the first
        // connection.
        assertEquals(2, answers.get())

        activity.findViewById<View>(R.id.download_delete).performClick()
        waitFor("the empty state") { activity.findViewById<View>(R.id.no_downloads).visibility == View.VISIBLE }
    }

    @Test
    fun fetchStatusesMapToTheRowStatuses() {
        // Status.values() follows Fetch's declaration order, so any added, removed or reordered
        // Fetch status makes this list fail.
        assertEquals(
            listOf(DownloadStatus.None, DownloadStatus.Queued, DownloadStatus.Progress, DownloadStatus.Paused,
                DownloadStatus.Completed, DownloadStatus.Cancelled, DownloadStatus.Failed, DownloadStatus.Removed,
                DownloadStatus.Deleted, DownloadStatus.Added),
            Status.values().map { DownloadStatus.valueOf(it) })
    }

    @Test
    fun theStreamServerServesTheDecryptedFileWholeAndByRange() {
        val dir = File("target/stream-test").apply { mkdirs() }
        // The plaintext is 100 000 bytes of a generated pattern, so a misplaced range shows up as
        // a mismatch.
        val plain = ByteArray(100_000) { (it * 31 % 251).toByte() }
        val input = File(dir, "plain.mp4").apply { writeBytes(plain) }
        val key = "0123456789abcdef0123456789abcdef"
        assertTrue(VideoEncryptor.encrypt(key, input.path, File(dir, "lesson.mp4").path))
        // encrypt replaces the plaintext file: it returns true and the input no longer exists.
        assertTrue(!input.exists())

        // This local StreamServer shadows AppTest's server inside this test.
        val server = StreamServer()
        server.setCipher(Cipher.getInstance("AES/CTR/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        })
        // The worker thread is started here by hand and recorded in server.thread before any
        // request is made.
        Thread(server.Worker(null)).also { server.thread = it }.start()
        try {
            val url = server.getURL(File(dir, "lesson.mp4").path)
            assertArrayEquals(plain, get(url))
            // Range ends are inclusive: bytes=40003-40102 is 100 bytes, which is copyOfRange from
            // 40 003 to 40 103. An open end, as in 99990-, runs to the last byte, giving 10 bytes
            // here.
            assertArrayEquals(plain.copyOfRange(40_003, 40_103), get(url, "bytes=40003-40102"))
            assertArrayEquals(plain.copyOfRange(99_990, 100_000), get(url, "bytes=99990-"))
            // A file name that getURL was not asked for, in the same URL folder, answers 404.
            assertEquals(404, (URL(url.substringBeforeLast('/') + "/other.mp4").openConnection() as HttpURLConnection).responseCode)
        } finally {
            server.stop()
        }
    }
}
