/*
 * Resolves folders for videos and revisions, preferring hidden folders under external app storage
 * when it is mounted and falling back to internal files storage, creating each folder when absent;
 * it also totals the byte size of a file tree.
 */
package app.util

import android.content.Context
import android.os.Environment
import android.util.Log

import java.io.File

class AppStorage(val context: Context) {
    // Prefer the mounted external storage and fall back to internal storage
    fun videosPath(): String = externalDirPath("videos") ?: internalDirPath("videos")
    fun revisionsPath(): String = externalDirPath("revisions") ?: internalDirPath("revisions")

    /**
     * Returns null when external storage is not mounted, so both path methods fall back to
     * internal storage; mkdirs also creates the hidden parent folder.
     */
    private fun externalDirPath(fileName: String): String? {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED)
            return null
        val dir = File("${context.getExternalFilesDir(null)}/.letuslearn/.$fileName/")
        if (!dir.exists())
            dir.mkdirs()
        Log.d("AppLog", dir.absolutePath)
        return dir.absolutePath
    }

    fun directorySize(parent: File): Long {
        var size: Long = 0
        if (parent.isDirectory) {
            // A directory whose listing fails adds nothing, so a folder with 10- and 20-byte files
            // plus a subfolder holding 5 bytes totals 35.
            parent.listFiles()?.forEach {
                size += directorySize(it)
            }
        } else {
            size = parent.length()
        }
        return size
    }

    fun internalDirPath(fileName: String): String {
        val dir = File("${context.filesDir?.absolutePath}/$fileName/")
        if (!dir.exists())
            dir.mkdir()
        return dir.absolutePath
    }
}
