/*
 * A function object that takes an AndroidViewModel, imported as b_2, and always returns null.
 */
package kodein.android

import androidx.lifecycle.AndroidViewModel as b_2

object NullLifecycleOwnerHandler : (b_2) -> Any? {
    override fun invoke(owner: b_2): Any? {
        return null
    }
}
