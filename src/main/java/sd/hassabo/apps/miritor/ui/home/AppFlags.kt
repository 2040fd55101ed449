/*
 * Holds one boolean in a singleton object, false until set.
 */
package sd.hassabo.apps.miritor.ui.home

/** A process-wide flag HomeActivity clears at each start. */
object AppFlags {
    var flag = false
}
