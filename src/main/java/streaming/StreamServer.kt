/*
 * Answers HTTP/1.1 requests on a background thread. getURL registers a file under its URL-encoded
 * name and gives its address. A Worker accepts connections one at a time. serve parses the
 * request, chooses the byte range and writes the headers, and sendDecrypted streams the decrypted
 * bytes. setCipher must come before the first request, because without a cipher every request gets
 * 404. The files map is shared by getURL's caller and the Worker thread, so both use it under its
 * lock.
 */
package streaming

import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import javax.crypto.Cipher

/**
 * A local HTTP server for the offline viewer: it serves a downloaded file, decrypting it with the
 * cipher it is given while it writes it, so the VideoView plays a file that stays encrypted on
 * disk. It listens on the loopback address only, on a free port, and serves only the files
 * getURL was asked for. Range requests are answered (206) as media players ask for them.
 *
 * The cipher is AES/CTR set for decryption from the start of the file. A CTR cipher has no way to
 * jump to an offset, so a request starting at byte n runs the key stream over n bytes first; the
 * cipher is reset (doFinal) before each request. One cipher means one request at a time: Worker
 * serves the connections in turn on its thread.
 */
class StreamServer {

    /**
     * Port 0 lets the system pick a free port, read later from localPort. Up to 8 connections can
     * wait while one is served.
     */
    private val serverSocket = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    private val files = HashMap<String, File>()
    private var cipher: Cipher? = null

    /** The thread running the Worker, stopped by stop(). */
    var thread: Thread? = null

    fun setCipher(cipher: Cipher) {
        this.cipher = cipher
    }

    /** The address the player opens to get the file at path, decrypted. */
    fun getURL(path: String): String {
        // Only the last path segment is used, encoded so that it stays one URL segment. For
        // example, my video.mp4 becomes my+video.mp4.
        val name = URLEncoder.encode(File(path).name, "UTF-8")
        synchronized(files) { files[name] = File(path) }
        return "http://127.0.0.1:${serverSocket.localPort}/$name"
    }

    /** Closes the server; the Worker ends, and the connection being served is dropped. */
    fun stop() {
        try {
            // Closing the socket makes a blocked accept throw, which ends the Worker's loop. A
            // failure to close is ignored.
            serverSocket.close()
        } catch (e: IOException) {
        }
        thread?.interrupt()
        thread = null
    }

    /** The accept loop; onStopped runs once the server is closed. */
    inner class Worker(private val onStopped: Runnable?) : Runnable {
        override fun run() {
            // use closes each connection after it is served, and Connection: close tells the
            // player not to reuse it.
            while (!serverSocket.isClosed) {
                try {
                    serverSocket.accept().use { serve(it) }
                } catch (e: IOException) {
                    // a closed server or a player that went away mid-answer
                    Log.d("StreamServer", "connection ended: ${e.message}")
                }
            }
            onStopped?.run()
        }
    }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val requestLine = readLine(input) ?: return
        var range: String? = null
        // Headers are read up to the blank line, and only Range is kept. A stream that ends before
        // the blank line drops the request unanswered.
        while (true) {
            val header = readLine(input) ?: return
            if (header.isEmpty()) break
            val colon = header.indexOf(':')
            if (colon > 0 && header.substring(0, colon).trim().equals("Range", ignoreCase = true)) {
                range = header.substring(colon + 1).trim()
            }
        }
        val parts = requestLine.split(" ")
        val out = BufferedOutputStream(socket.getOutputStream())
        // The path is decoded and then re-encoded into the getURL form. A request sending %20 for
        // a space therefore finds the same entry as one sending +.
        val name = if (parts.size >= 2) URLDecoder.decode(parts[1].trimStart('/'), "UTF-8") else ""
        val file = synchronized(files) { files[URLEncoder.encode(name, "UTF-8")] }
        val cipher = this.cipher
        if (parts.size < 2 || (parts[0] != "GET" && parts[0] != "HEAD") || file == null || !file.isFile || cipher == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            out.flush()
            return
        }
        val length = file.length()
        var start = 0L
        var end = length - 1
        // Only the first range of a list is served. bytes=100- gives 100 to the end, and
        // bytes=100-199 gives 100 to 199, with the end capped at the last byte. For a 2000-byte
        // file, bytes=-500 gives 1500 to 1999.
        if (range != null && range.startsWith("bytes=")) {
            val bounds = range.removePrefix("bytes=").split(",")[0].split("-")
            if (bounds[0].isNotEmpty()) {
                start = bounds[0].trim().toLong()
                if (bounds.size > 1 && bounds[1].isNotBlank()) end = minOf(bounds[1].trim().toLong(), length - 1)
            } else if (bounds.size > 1 && bounds[1].isNotBlank()) {
                start = maxOf(0L, length - bounds[1].trim().toLong())
            }
            // A start at or past the file's end, or after the range's end, gets 416 with the full
            // length.
            if (start >= length || start > end) {
                out.write("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */$length\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                out.flush()
                return
            }
        }
        val count = end - start + 1
        val head = StringBuilder()
        head.append(if (range != null) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
        head.append("Content-Type: video/mp4\r\n")
        head.append("Accept-Ranges: bytes\r\n")
        head.append("Content-Length: $count\r\n")
        if (range != null) head.append("Content-Range: bytes $start-$end/$length\r\n")
        head.append("Connection: close\r\n\r\n")
        out.write(head.toString().toByteArray())
        if (parts[0] == "GET") {
            // Locked on the cipher, so one request's reset, skipping and decrypting never
            // interleave with another's.
            synchronized(cipher) { sendDecrypted(file, cipher, start, count, out) }
        }
        out.flush()
    }

    private fun sendDecrypted(file: File, cipher: Cipher, start: Long, count: Long, out: BufferedOutputStream) {
        // back to the state init left it in: the key stream from byte 0
        cipher.doFinal()
        val buffer = ByteArray(8 * 1024)
        // The key stream is advanced by feeding start throwaway bytes, 8 KiB at a time, and the
        // output is discarded. Decryption then begins in step with byte start of the file.
        var skip = start
        while (skip > 0) {
            val n = minOf(skip, buffer.size.toLong()).toInt()
            cipher.update(buffer, 0, n)
            skip -= n
        }
        FileInputStream(file).use { data ->
            var skipped = 0L
            // skip may move fewer bytes than asked, so it repeats. If it moves none, the response
            // ends after the headers with no body.
            while (skipped < start) {
                val n = data.skip(start - skipped)
                if (n <= 0) return
                skipped += n
            }
            var left = count
            // Reads at most count bytes in 8 KiB pieces and stops early at the end of the file.
            while (left > 0) {
                val read = data.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                if (read < 0) break
                val plain = cipher.update(buffer, 0, read)
                if (plain != null) out.write(plain)
                left -= read
            }
        }
    }

    /** One header line, without its CR LF; null at the end of the stream. */
    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            // At the end of the stream, the text read so far is returned, or null if there is
            // none. A last line without a newline is still seen.
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }
}
