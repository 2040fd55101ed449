package functions

/**
 * A function that takes no arguments and returns a value of type R.
 */
interface NullaryFunction<out R> : Function<R> {
    /** Invokes this function. */
    operator fun invoke(): R
}
