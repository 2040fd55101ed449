package app.runtime

/**
 * [ClassContainer] that only wraps a Java class.
 */
class ClassReference(override val jClass: Class<*>, moduleName: String /* Ignored */) : ClassContainer {

    /**
     * Equality and hash use only the wrapped class, so the ignored module name never affects them.
     */
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass
    override fun hashCode() = jClass.hashCode()
    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"
}
