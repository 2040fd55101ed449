/*
 * Implements k by ignoring the second throwable, leaving the first unchanged.
 */
package app.proto;

public final class NoOpSuppression extends android.support.v4.media.b_2 {
    @Override
    public final void k(Throwable thrown, Throwable suppressed) {
    }
}
