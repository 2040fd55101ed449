/*
 * Arguments for the video viewer, read from a Bundle by fromBundle: a required, non-null videoUrl
 * and an optional isRevision flag.
 */
package videoviewer

import android.os.Bundle
import androidx.navigation.NavArgs as e_2

data class VideoViewerFragmentArgs(
    val videoUrl: String,
    val isRevision: Boolean
) : e_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): videoviewer.VideoViewerFragmentArgs {
            bundle.classLoader = VideoViewerFragmentArgs::class.java.classLoader
            val __videoUrl : String
            // A missing videoUrl key and a stored null value both raise IllegalArgumentException,
            // so the constructor never gets a null URL.
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                    ?: throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val __isRevision : Boolean
            // An absent isRevision key gives false.
            __isRevision = if (bundle.containsKey("isRevision")) bundle.getBoolean("isRevision") else false
            return VideoViewerFragmentArgs(__videoUrl, __isRevision)
        }
    }
}
