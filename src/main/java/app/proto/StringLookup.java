/*
 * Declares a lookup from a string key to an untyped result.
 */
package app.proto;

public interface StringLookup {
    Object lookup(String str);
}
