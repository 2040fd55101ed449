/*
 * Declares a subclass of l_2 typed with b_2 from androidx.lifecycle.
 */
package kodein.android

import androidx.lifecycle.b_2
import org.kodein.type.l_2

class LifecycleOwnerTypeToken : l_2<b_2>()
