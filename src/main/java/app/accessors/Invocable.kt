package app.accessors

/**
 * Interface representing a method that can be invoked with arguments
 */
interface Invocable<out R> {
    /**
     * The name of the backed method
     */
    val name: String

    /**
     * Invokes the method that backs this class
     *
     * @param args Any arguments to be passed to the method
     */
    operator fun invoke(vararg args: Any?): R
}
