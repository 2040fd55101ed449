/*
 * Declares an empty generic class over a key type K and a value type V.
 */
package app.proto;

public final class EntryDefaults<K, V> {
}
