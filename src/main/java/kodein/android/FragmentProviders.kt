/*
 * Gives any Fragment a DI property delegate provider whose context comes from requireActivity().
 */
package kodein.android

import androidx.fragment.app.Fragment

public fun Fragment.fragmentActivityProvider(): org.kodein.di.android.DIPropertyDelegateProvider<Any> = org.kodein.di.android.LazyContextDIPropertyDelegateProvider({ requireActivity() })
