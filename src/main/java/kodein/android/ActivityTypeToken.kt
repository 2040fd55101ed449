/*
 * Declares a subclass of l_2 typed with the Android Activity class.
 */
package kodein.android

import android.app.Activity
import org.kodein.type.l_2

class ActivityTypeToken : l_2<Activity>()
