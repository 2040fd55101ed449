/*
 * Base fragment that checks whether it is currently added and actually shown on screen.
 */
package app.ui

import android.view.View

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    fun isAttachedAndVisible(): Boolean =
        isAdded && !isHidden && view?.windowToken != null && view?.visibility == View.VISIBLE && context != null

}
