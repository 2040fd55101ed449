package app.random2

import java.util.Random

class LocalRandomSource : FromRandomSource() {
    // Keeps one Random instance per thread
    @JvmField
    val storage = RandomStorage()

    /**
     * Read from storage on every access, never cached in this object.
     */
    override val random: Random
        get() = storage.get()
}
