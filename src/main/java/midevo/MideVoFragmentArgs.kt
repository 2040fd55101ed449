/*
 * Holds the five navigation arguments of the MideVo screen and rebuilds them from a Bundle.
 * fromBundle reads the keys in declaration order and throws IllegalArgumentException at the first
 * missing key, or when chapterName or yearName is present but null. subjectName may hold null, but
 * its key must still be present.
 */
package midevo

import android.os.Bundle
import androidx.navigation.NavArgs

data class MideVoFragmentArgs(
    val chapterId: Long,
    val chapterName: String,
    val subjectName: String?,
    val yearName: String,
    val yearId: Long
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MideVoFragmentArgs {
            bundle.classLoader = MideVoFragmentArgs::class.java.classLoader
            val __chapterId: Long
            if (bundle.containsKey("chapterId")) {
                // getLong returns 0 for an absent key, so presence is checked first to tell a
                // missing id from a real 0.
                __chapterId = bundle.getLong("chapterId")
            } else {
                throw IllegalArgumentException("Required argument \"chapterId\" is missing and does not have an android:defaultValue")
            }
            val __chapterName: String
            if (bundle.containsKey("chapterName")) {
                __chapterName = bundle.getString("chapterName") ?: throw IllegalArgumentException("Argument \"chapterName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"chapterName\" is missing and does not have an android:defaultValue")
            }
            val __subjectName: String?
            if (bundle.containsKey("subjectName")) {
                __subjectName = bundle.getString("subjectName")
            } else {
                throw IllegalArgumentException("Required argument \"subjectName\" is missing and does not have an android:defaultValue")
            }
            val __yearName: String
            if (bundle.containsKey("yearName")) {
                __yearName = bundle.getString("yearName")
                    ?: throw IllegalArgumentException("Argument \"yearName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"yearName\" is missing and does not have an android:defaultValue")
            }
            val __yearId: Long
            if (bundle.containsKey("yearId")) {
                // The same presence check as chapterId applies, so a bundle without yearId throws
                // rather than yielding 0.
                __yearId = bundle.getLong("yearId")
            } else {
                throw IllegalArgumentException("Required argument \"yearId\" is missing and does not have an android:defaultValue")
            }
            return MideVoFragmentArgs(__chapterId, __chapterName, __subjectName, __yearName, __yearId)
        }
    }
}
