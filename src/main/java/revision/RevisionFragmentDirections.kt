/*
 * Builds the two navigation actions a revision row can take: playing a video by URL, or opening
 * the Vimeo player by name and id. The action classes are private, so callers get them only as
 * NavDirections from the companion functions. Those functions default to not a revision and an
 * entity id of 0. Every read of arguments builds a fresh Bundle.
 */
package revision

import android.os.Bundle
import androidx.navigation.NavDirections
import sd.hassabo.apps.miritor.R

class RevisionFragmentDirections private constructor() {

    /**
     * Data classes, so two directions with equal arguments compare equal.
     */
    private data class ActionContentToVideoView(val videoUrl: String, val isRevision: Boolean) : NavDirections {
        override val actionId: Int = R.id.actionContentToVideoView
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("videoUrl", videoUrl)
                putBoolean("isRevision", isRevision)
            }
    }

    private data class ActionContentToVimeo(val videoName: String, val isRevision: Boolean, val entityId: Int) : NavDirections {
        override val actionId: Int = R.id.actionContentToVimeo
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("videoName", videoName)
                putBoolean("isRevision", isRevision)
                putInt("entityId", entityId)
            }
    }

    companion object {
        fun actionContentToVideoView(videoUrl: String, isRevision: Boolean = false): NavDirections =
            ActionContentToVideoView(videoUrl, isRevision)

        fun actionContentToVimeo(videoName: String, isRevision: Boolean = false, entityId: Int = 0): NavDirections =
            ActionContentToVimeo(videoName, isRevision, entityId)
    }
}
