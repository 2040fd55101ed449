/*
 * Switches an activity into and out of a landscape fullscreen mode: enterFullscreen removes the
 * given views from layout, hides the status and navigation bars and forces landscape, while
 * exitFullscreen restores the bars and views and forces portrait. Both methods branch on API
 * level, using the insets controller from Android 11 and window flags with system UI visibility
 * flags below it. The class tracks no current mode, so nothing stops repeated or out-of-order
 * calls.
 */
package app.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

class FullscreenController(
    private val activity: Activity,
    private vararg val views: View
) {

    fun enterFullscreen() {
        val window = activity.window
        // Hide the given views
        views.forEach { view ->
            view.visibility = View.GONE
            // GONE rather than INVISIBLE, so the views give up their space and the remaining
            // content can fill the screen.
            view.invalidate()
        }
        // Implement system-specific hiding of status and navigation bars

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30 and above
            // Lets the content lay out behind where the system bars sit instead of being inset by
            // them.
            window.setDecorFitsSystemWindows(false)
            val windowInsetsController = window.insetsController
            // The controller can be null, in which case the bars are left as they were.
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // Hidden bars reappear briefly on a swipe from the screen edge and hide again,
                // without leaving fullscreen.
                windowInsetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        } else { // API 29 and below
            // Hide status and navigation bars using pre-R API
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        }

        // Forced regardless of the orientation the activity had before; exitFullscreen does not
        // restore that orientation but sets portrait.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun exitFullscreen() {
        val window = activity.window
        // Implement system-specific reinstating of status and navigation bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30 and above
            window.setDecorFitsSystemWindows(true)
            val windowInsetsController = window.insetsController
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                @Suppress("DEPRECATION")
                windowInsetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_TOUCH
            }
        } else { // API 29 and below
            // Reinstate status and navigation bars using pre-R API
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Replaces the whole visibility mask, dropping the immersive and hide flags set on
            // entry while keeping stable layout.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // Reinstate the given views
        views.forEach { view ->
            view.visibility = View.VISIBLE
            view.invalidate()
        }

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
