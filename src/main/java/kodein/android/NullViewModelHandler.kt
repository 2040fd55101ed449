/*
 * A function object that takes a Loader of any type and always returns null.
 */
package kodein.android

import androidx.loader.content.Loader as a_2

object NullViewModelHandler : (a_2<*>) -> Any? {
    override fun invoke(vm: a_2<*>): Any? {
        return null
    }
}
