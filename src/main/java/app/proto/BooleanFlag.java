/*
 * Declares a single boolean check, implemented by flag classes such as AndroidIdFlag.
 */
package app.proto;

public interface BooleanFlag {
    public boolean isEnabled();
}
