/*
 * A function object that returns a Fragment's host activity through requireActivity, which throws
 * if the fragment is not attached.
 */
package kodein.android

import androidx.fragment.app.Fragment

object FragmentActivityGetter : (Fragment) -> Any? {
    override fun invoke(fragment: Fragment): Any? = fragment.requireActivity()
}
