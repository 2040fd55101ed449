/*
 * Names, requests and cleans up the per-download files of a chunked download kept in a temp
 * directory. Chunks live at tempDir/<id>.<index>.data and a length record at
 * tempDir/<id>.meta.data, so deleteChunks can clear both with one name-prefix match. createRequest
 * is buildRangeRequest with an open range. The file helpers swallow every exception and fall back
 * to 0 or to doing nothing, and b parses a key/value JSON object.
 */
package download

import android.util.JsonReader
import android.util.Log

import app.proto.p8_2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Objects

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import k7.i1_2
import k7.j1
import k7.k1_2

import mc.c_2

import nc.e_2
import nc.g_2

class DownloadFileUtils : i1_2, q9.a_2.a_3 {

    companion object {
        @JvmField
        val SUPPLIER: i1_2 = DownloadFileUtils()

        @JvmField
        val INSTANCE: DownloadFileUtils = DownloadFileUtils()

        /**
         * Deletes every file whose name, minus its last extension, starts with "<id>.": for id 7,
         * "7.2.data" gives "7.2" and "7.meta.data" gives "7.meta", so both go, while "70.1.data"
         * gives "70.1" and stays. A missing directory, a null listing or any exception ends the
         * call silently.
         */
        @JvmStatic
        fun deleteChunks(downloadId: Int, tempDir: String) {
            try {
                val dir = File(tempDir)
                if (!dir.exists()) return
                dir.listFiles()
                    ?.filter {
                        it.nameWithoutExtension.startsWith("$downloadId.")
                    }
                    ?.forEach {
                        if (it.exists()) it.delete()
                    }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun chunkPath(
            downloadId: Int,
            chunkIndex: Int,
            tempDir: String,
        ) = "$tempDir/$downloadId.$chunkIndex.data"

        @JvmStatic
        fun metaPath(downloadId: Int, tempDir: String) =
            "$tempDir/$downloadId.meta.data"

        /**
         * Always asks for the whole resource from byte 0 at priority 1, since both range ends are
         * passed as -1.
         */
        @JvmStatic
        fun createRequest(
            download: c_2,
            downloadRequestMethod: String = "GET",
        ): e_2.c_2 {
            return buildRangeRequest(
                download = download,
                rangeStart = -1,
                rangeEnd = -1,
                requestMethod = downloadRequestMethod,
            )
        }

        @JvmStatic
        fun buildRangeRequest(
            download: c_2,
            rangeStart: Long = -1,
            rangeEnd: Long = -1,
            requestMethod: String = "GET",
            priority: Int = 1,
        ): e_2.c_2 {
            // -1 marks an open end: start -1 becomes 0 and end -1 becomes an empty string, so the
            // defaults give "bytes=0-" while 100 and 199 give "bytes=100-199".
            val finalStart = if (rangeStart == -1L) 0L else rangeStart
            val finalEnd =
                if (rangeEnd == -1L) "" else rangeEnd.toString()

            // toMutableMap returns a new map, so this Range entry replaces any Range in the copy
            // without touching the download's own map.
            val mutableOptions = download.e().toMutableMap()

            mutableOptions["Range"] = "bytes=$finalStart-$finalEnd"

            return e_2.c_2(
                download.getId(),
                download.D(),
                mutableOptions,
                download.P(),
                g_2.m(download.P()),
                download.d(),
                download.o(),
                requestMethod,
                download.G(),
                false,
                "",
                priority,
            )
        }

        @JvmStatic
        fun readChunkLength(
            downloadId: Int,
            chunkIndex: Int,
            tempDir: String,
        ): Long {
            // A null from g_2.o or any exception comes back as 0, so callers cannot tell a failed
            // read from an empty chunk.
            return try {
                val file = g_2.o(
                    chunkPath(
                        downloadId,
                        chunkIndex,
                        tempDir,
                    ),
                )
                file ?: 0L
            } catch (e: Exception) {
                0L
            }
        }

        @JvmStatic
        fun writeMetaLength(
            downloadId: Int,
            length: Int,
            tempDir: String,
        ) {
            try {
                // The Int length is widened to Long, so it is stored as 8 bytes.
                val value = length.toLong()
                val metaFile = g_2.j(
                    metaPath(
                        downloadId,
                        tempDir,
                    ),
                )

                // Nothing is written when the file from g_2.j does not exist; the record is only
                // ever rewritten in place.
                if (metaFile.exists()) {
                    val raf = java.io.RandomAccessFile(metaFile, "rw")
                    try {
                        raf.seek(0)
                        raf.setLength(0) // يمسح الفايل تماماً
                        raf.writeLong(value) // يكتب الرقم الجديد
                    } catch (e: Exception) {
                    } finally {
                        try {
                            raf.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun a(): Any? {
        val longFlag: j1<Long> = k1_2.b
        return p8_2.h.g.a().a()
    }

    // Reads an object with required "key" and "value" string entries
    override fun b(reader: JsonReader): Any {
        val encoder = q9.a_2.a
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            val name = reader.nextName()
            Objects.requireNonNull(name)
            when (name) {
                "key" -> {
                    key = reader.nextString()
                    Objects.requireNonNull(key, "Null key")
                }

                "value" -> {
                    value = reader.nextString()
                    Objects.requireNonNull(value, "Null value")
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Missing names are gathered before throwing: with neither entry the message is "Missing
        // required properties: key value".
        var missing = if (key == null) " key" else ""
        if (value == null) {
            missing += " value"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return p9.c_2(key, value, null)
    }
}
