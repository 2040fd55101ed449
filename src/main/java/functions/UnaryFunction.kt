package functions

/**
 * A function that takes 1 argument.
 *
 * @param <P1> the type of the first argument
 */
interface UnaryFunction<in P1, out R> : Function<R> {
    /** Invokes this function with the given [arg]. */
    operator fun invoke(arg: P1): R
}
