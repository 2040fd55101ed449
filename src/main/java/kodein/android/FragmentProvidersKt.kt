package kodein.android

import androidx.fragment.app.Fragment

/**
 * The lambda captures this fragment and calls x1() on it.
 */
public fun Fragment.fragmentActivityProvider(): jd.c_2<Any> = jd.d_2({ x1() })
