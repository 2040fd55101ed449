package navigation

import androidx.annotation.IdRes

/**
 * Holds the values used to build a [NavOptions].
 */
public class NavOptionsDsl {

    /**
     * Each NavOptionsDsl owns its own Builder, so options set through one instance never reach
     * another.
     */
    private val optionsBuilder = NavOptions.Builder()

    /**
     * Whether the navigation should launch a single top copy of the destination.
     */
    public var launchSingleTop: Boolean = false

    /**
     * The destination ID to pop up to before navigating, or -1 for none.
     */
    @IdRes
    public var popUpToId: Int = -1

    /**
     * @see popUpToId
     */
    public var popUpToRoute: String? = null

    /**
     * Whether the popUpTo destination specified by [popUpToId] or [popUpToRoute]
     * should be popped as well.
     */
    public var popUpToInclusive: Boolean = false
}
