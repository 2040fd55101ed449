package app.accessors

import functions.UnaryFunction
import kotlin.reflect.KProperty

/**
 * Generic interface that represents a Property which can be accessed through its getter
 */
interface Property<T, V> : KProperty<V>, UnaryFunction<T, V> {
    /**
     * Returns the value of this property for the given receiver
     */
    fun get(receiver: T): V

    /**
     * Represents the getter of this property
     *
     * @return A PropertyReference that represents the getter of this property
     */
    override val getter: PropertyReference<T, V>

    /**
     * Getter that can also be called as a function of the receiver
     */
    interface PropertyReference<R, V> : KProperty.Getter<V>, UnaryFunction<R, V>
}
