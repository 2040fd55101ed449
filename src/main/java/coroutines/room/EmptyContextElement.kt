/*
 * Coroutine context element holding no data, keyed by its own companion Key.
 */
package coroutines.room

import kotlin.coroutines.CoroutineContext

class EmptyContextElement : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<EmptyContextElement>

    override val key: CoroutineContext.Key<*> = Key
}
