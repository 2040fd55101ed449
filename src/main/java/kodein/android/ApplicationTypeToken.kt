/*
 * Declares a subclass of l_2 typed with the Android Application class.
 */
package kodein.android

import android.app.Application
import org.kodein.type.l_2

class ApplicationTypeToken : l_2<Application>()
