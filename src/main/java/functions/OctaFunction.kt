package functions

/**
 * A function that takes 8 arguments.
 *
 * @param <P1> the type of the first argument
 * @param <P2> the type of the second argument
 * @param <P3> the type of the third argument
 * @param <P4> the type of the fourth argument
 * @param <P5> the type of the fifth argument
 * @param <P6> the type of the sixth argument
 * @param <P7> the type of the seventh argument
 * @param <P8> the type of the eighth argument
 */
interface OctaFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>
