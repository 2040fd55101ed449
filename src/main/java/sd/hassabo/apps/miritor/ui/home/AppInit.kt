/*
 * A singleton holding one Context; reading it before it is set throws.
 */
package sd.hassabo.apps.miritor.ui.home

import android.content.Context

/** The application context, kept from HomeActivity's start. */
object AppInit {
    lateinit var context: Context
}
