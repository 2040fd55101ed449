/*
 * Hands RandomBase the calling thread's ThreadLocalRandom as its Random.
 */
package app.random

import app.random2.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomBase() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
