/*
 * Holds a public, mutable list of no-argument completion callbacks.
 */
package download

class CompletionRegistry {
    val callbacks = ArrayList<CompletionCallback>()

    interface CompletionCallback {
        fun onComplete()
    }

}
