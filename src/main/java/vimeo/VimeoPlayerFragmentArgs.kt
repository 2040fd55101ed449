/*
 * Moves the player's arguments through a Bundle. toBundle writes the three keys, and fromBundle
 * reads them back with defaults for the two optional ones.
 */
package vimeo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The streaming screen's arguments. Its callers send videoName, entityId and isRevision; the screen
 * reads them as the content id and whether it is a video.
 */
data class VimeoPlayerFragmentArgs(
    val videoName: String,
    val entityId: Int,
    val isRevision: Boolean = false
) : NavArgs {

    val contentId: Int get() = entityId

    val isVideo: Boolean get() = !isRevision

    fun toBundle(): Bundle = Bundle().apply {
        putString("videoName", videoName)
        putInt("entityId", entityId)
        putBoolean("isRevision", isRevision)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VimeoPlayerFragmentArgs {
            bundle.classLoader = VimeoPlayerFragmentArgs::class.java.classLoader
            // Only entityId is required, since getInt would give 0 for a missing key. A missing
            // videoName reads as an empty string and a missing isRevision as false.
            if (!bundle.containsKey("entityId")) {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            return VimeoPlayerFragmentArgs(bundle.getString("videoName") ?: "", bundle.getInt("entityId"),
                bundle.getBoolean("isRevision", false))
        }
    }
}
