/*
 * Implements k by attaching the second throwable to the first as suppressed.
 */
package app.proto;

public final class SuppressedStrategy extends android.support.v4.media.b_2 {
    @Override
    public final void k(Throwable thrown, Throwable suppressed) {
        thrown.addSuppressed(suppressed);
    }
}
