/*
 * Lists three connection states, of which only CONNECTED passes true for its connected flag.
 */
package app.logging

enum class ConnectionState(connected:Boolean) {
    CONNECTED(true),
    DISCONNECTED(false),
    UNINITIALIZED(false);
}
