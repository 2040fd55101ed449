/*
 * Declares a subclass of l_2 typed with the AndroidX Fragment class.
 */
package kodein.android

import androidx.fragment.app.Fragment
import org.kodein.type.l_2

class FragmentTypeToken : l_2<Fragment>()
