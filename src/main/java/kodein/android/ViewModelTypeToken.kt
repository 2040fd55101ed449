/*
 * Declares a subclass of l_2 typed with a_2 of any type argument.
 */
package kodein.android

import util.model.a_2
import org.kodein.type.l_2

class ViewModelTypeToken : l_2<a_2<*>>()
