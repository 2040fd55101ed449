package navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.navigation.NavDestination

/**
 * NavOptions stores special options for navigate actions
 */
public class NavOptions internal constructor(
    /**
     * Return whether this navigation should launch a single top copy of the destination,
     * if the same destination is already at the top of the back stack.
     * @return true if the navigation should launch a single top copy, false otherwise
     */
    public val shouldLaunchSingleTop: Boolean,
    /**
     * Return whether this navigation should restore any state if the
     * destination being navigated to has previously been saved.
     * @return true if the navigation should restore state, false otherwise
     */
    public val shouldRestoreState: Boolean,
    /**
     * Return the destination ID that should be popped from the back stack
     * before navigating.
     * @return The destination ID that should be popped from the back stack
     * @see Builder.setPopUpTo
     */
    public val popUpToId: Int,
    /**
     * Return true if this navigation should include the destination provided by
     * [the pop up to destination][popUpToId] in the pop operation.
     * @return true if this navigation should include the destination provided by
     * [the pop up to destination][popUpToId] in the pop operation
     */
    public val isPopUpToInclusive: Boolean,
    /**
     * Return true if this navigation should save the current state in
     * the back stack before popping it.
     * @return true if this navigation should save the current state in
     * the back stack before popping it.
     * @see Builder.setPopUpTo
     */
    public val shouldPopUpToSaveState: Boolean,
    /**
     * A custom Animator resource to replace the ENTER animation for the destination
     * @return the Animator resource ID to use for the destination ENTER animation
     */
    @AnimatorRes @AnimRes public val enterAnim: Int,
    /**
     * A custom Animator resource to replace the EXIT animation for the destination
     * @return the Animator resource ID to use for the destination EXIT animation
     */
    @AnimatorRes @AnimRes public val exitAnim: Int,
    /**
     * A custom Animator resource to replace the POP_ENTER animation for the destination
     * @return the Animator resource ID to use for the POP_ENTER animation
     */
    @AnimatorRes @AnimRes public val popEnterAnim: Int,
    /**
     * A custom Animator resource to replace the POP_EXIT animation for the destination
     * @return the Animator resource ID to use for the POP_EXIT animation
     */
    @AnimatorRes @AnimRes public val popExitAnim: Int
) {

    /**
     * Set only by build() when a pop-up route was given. It takes part in equals and hashCode, so
     * two options with the same popUpToId but different routes are unequal.
     */
    private var route: String? = null

    public class Builder {
        private var singleTop = false
        private var restoreState = false
        /**
         * -1 means no pop-up destination. The animation fields below use -1 the same way to mean
         * no custom animation.
         */
        private var popUpTo = -1
        private var popUpToRoute: String? = null
        private var popUpToInclusive = false
        private var popUpToSaveState = false
        private var enterAnim = -1
        private var exitAnim = -1
        private var popEnterAnim = -1
        private var popExitAnim = -1

        /**
         * Pop a destination off the back stack before navigating.
         * @param destinationId The topmost destination to retain
         * @param inclusive true to also pop the given destination
         * @param saveState true to save the state of the current stack
         * @return this instance
         * @see NavOptions.popUpToId
         * @see NavOptions.isPopUpToInclusive
         * @see NavOptions.shouldPopUpToSaveState
         */
        public fun setPopUpTo(
            destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean
        ): Builder = apply {
            this.popUpTo = destinationId
            // Setting an id clears any route, so build() takes the plain-id branch and uses this
            // id unchanged.
            this.popUpToRoute = null
            this.popUpToInclusive = inclusive
            this.popUpToSaveState = saveState
        }

        /**
         * Build the [NavOptions] based on the parameters set on this Builder
         * @return a new NavOptions instance
         */
        public fun build(): NavOptions {
            // Local copy so the mutable property can be smart-cast to non-null in the branch
            // below.
            val popUpToRoute = popUpToRoute
            return if (popUpToRoute != null) {
                // popUpToId is the hash of the route string built by createRoute. A route
                // therefore always yields an id, and the raw route is kept alongside it.
                NavOptions(
                    singleTop, restoreState,
                    NavDestination.createRoute(popUpToRoute).hashCode(),
                    popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim
                ).apply {
                    this.route = popUpToRoute
                }
            } else {
                NavOptions(
                    singleTop, restoreState,
                    popUpTo,
                    popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact classes, so equality holds only between two NavOptions.
        if (other == null || this::class != other::class) return false

        other as NavOptions

        return shouldLaunchSingleTop == other.shouldLaunchSingleTop &&
            shouldRestoreState == other.shouldRestoreState &&
            popUpToId == other.popUpToId &&
            route == other.route &&
            isPopUpToInclusive == other.isPopUpToInclusive &&
            shouldPopUpToSaveState == other.shouldPopUpToSaveState &&
            enterAnim == other.enterAnim &&
            exitAnim == other.exitAnim &&
            popEnterAnim == other.popEnterAnim &&
            popExitAnim == other.popExitAnim
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the same ten fields equals compares, so equal options
        // always hash equally. Booleans count as 1 or 0. Int overflow wraps silently, which is
        // harmless for a hash.
        var result = if (shouldLaunchSingleTop) 1 else 0
        result = 31 * result + (if (shouldRestoreState) 1 else 0)
        // With no pop-up destination this adds -1. For example, singleTop true and restoreState
        // false give 31 after the previous line, then 961 * 31 ... plus -1 here.
        result = 31 * result + popUpToId
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + (if (isPopUpToInclusive) 1 else 0)
        result = 31 * result + (if (shouldPopUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }
}
