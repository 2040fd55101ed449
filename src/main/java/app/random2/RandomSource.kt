/*
 * Defines a source of ints whose shared Default forwards every nextInt call to one implementation,
 * created once with the companion.
 */
package app.random2

import java.io.Serializable
import rb.b_2

abstract class RandomSource {

    abstract fun nextInt(): Int

    class Default : RandomSource(), Serializable {
        override fun nextInt(): Int = implementation.nextInt()
    }

    companion object {
        @JvmField
        val DEFAULT = Default()
        @JvmField
        internal val implementation: RandomSource = b_2.a.b()
    }
}
