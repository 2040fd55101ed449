/*
 * Describes a navigation step by action ID alone, with an empty argument bundle, and compares and
 * hashes instances by that ID only.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/**
 * Action only [NavDirections] that always carries the same empty argument [Bundle].
 */
public class ActionOnlyNavDirections(
    @IdRes override val actionId: Int
) : NavDirections {

    private val bundle: Bundle = Bundle()


    override val arguments: Bundle get() = bundle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionOnlyNavDirections

        return actionId == other.actionId
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only actionId; for actionId 5 the hash is 31 + 5 = 36.
        return 31 + actionId
    }

    override fun toString(): String = "ActionOnlyNavDirections(actionId=$actionId)"
}
