/*
 * Holds listeners in a list; dispatchUpdate calls onUpdate on each in insertion order.
 */
package download

class DownloadListeners {
    val listeners = ArrayList<DownloadListener>()

    interface DownloadListener {
        fun onUpdate()
        fun onRemoved()
    }

    fun dispatchUpdate() {
        listeners.forEach {
            it.onUpdate()
        }
    }
}
