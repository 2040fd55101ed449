// Stand-in for the Fetch download library (com.tonyodev.fetch2core), which no registry here
// serves. It is not that library: written here from the app's calls.
package com.tonyodev.fetch2core

/** Read-only string values carried by a request and handed back with each of its downloads. */
class Extras(map: Map<String, String>) {

    private val values: Map<String, String> = HashMap(map)

    fun getString(key: String, defaultValue: String): String = values[key] ?: defaultValue

    /** A separate Extras holding the same values. */
    fun copy(): Extras = Extras(values)
}
