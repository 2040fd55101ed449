/*
 * Removes one file by path once Fetch reports that the delete call succeeded; the Download passed
 * back is not read.
 */
package download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func
import java.io.File

/**
 * The callback the download row's delete button gives Fetch.delete: once Fetch has forgotten the
 * download, the file at path is removed too if it is still there. kind is the id the row's click
 * handler passes (9).
 */
class DeleteFileCallback(private val path: String, private val kind: Int) : Func<Download> {
    override fun call(result: Download) {
        val file = File(path)
        // A file that is already gone is left alone, so a repeated call does nothing more.
        if (file.exists()) file.delete()
    }
}
