/*
 * An open class that implements m over n_2 and holds a map from n_2 to p_2, which starts as null.
 */
package kodein.android

import androidx.lifecycle.n_2
import ld.m
import ld.p_2

open class ScopeRegistry() : m<n_2> {
    var bindings: HashMap<n_2, p_2>? = null
}
