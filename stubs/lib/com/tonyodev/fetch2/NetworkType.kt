// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

/**
 * Networks a download may use. The stand-in does not watch the network, so it offers only ALL:
 * a download runs on whatever connection there is.
 */
enum class NetworkType {
    ALL
}
