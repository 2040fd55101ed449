/*
 * Cuts a file name at its first dot: archive.tar.gz gives archive, .bashrc gives an empty string,
 * and a name without a dot is returned unchanged.
 */
package app.files

import fileutils.BaseFileUtils
import java.io.File

open class FileNameUtils : BaseFileUtils() {


   companion object {
       fun getFileNameWithoutExtension(downloadedFile: File): String {
           var file_name = downloadedFile.name
           val index = file_name.indexOf(".")
           if (index != -1) {
               file_name = file_name.substring(0, index)
           }
           return file_name
       }
   }

}
