/*
 * Declares a subclass of l_2 typed with the Android Context class.
 */
package kodein.android

import android.content.Context
import org.kodein.type.l_2

class ContextTypeToken : l_2<Context>()
