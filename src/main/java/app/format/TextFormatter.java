/*
 * Static only: join(null, "b") returns "b", and the private constructor blocks instances.
 */
package app.format;

/** String joining for the data-binding classes: a null part counts as empty. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String join(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
