/*
 * Tests a TypeToken against a stored type: Up accepts supertypes of the stored type and Down
 * accepts its subtypes, with TypeToken.Any special-cased in each.
 */
package app.typefilter

import org.kodein.type.TypeToken

sealed class TypeFilter {
    abstract fun matches(other: TypeToken<*>): Boolean

    class UpTypeFilter(val type: TypeToken<*>) : TypeFilter() {
        override fun matches(other: TypeToken<*>): Boolean {
            // Example: an Up filter on Int accepts Number, since Number is assignable from Int,
            // and always accepts Any.
            return other == TypeToken.Any || other.isAssignableFrom(type)
        }

        override fun toString() = "Up(type=$type)"
        override fun equals(other: Any?): Boolean =
            this === other || (other is UpTypeFilter && this.type == other.type)

        override fun hashCode(): Int = type.hashCode()
    }

    class DownTypeFilter(val type: TypeToken<*>) : TypeFilter() {
        /**
         * Computed once, so a Down filter on Any accepts every token without an assignability
         * check.
         */
        val matchesAll = type == TypeToken.Any

        override fun matches(other: TypeToken<*>): Boolean {
            return matchesAll || type.isAssignableFrom(other)
        }

        override fun toString() = "Down(type=$type)"
        override fun equals(other: Any?): Boolean =
            this === other || (other is DownTypeFilter && this.type == other.type)

        override fun hashCode(): Int = type.hashCode()
    }
}
