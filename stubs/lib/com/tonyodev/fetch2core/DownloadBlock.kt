// Stand-in for the Fetch download library (com.tonyodev.fetch2core), which no registry here
// serves. It is not that library: written here from the app's calls.
package com.tonyodev.fetch2core

/**
 * A part of a download fetched on its own connection. The stand-in never splits a download, so
 * it reports one block and describes none; the app uses this only as a type.
 */
interface DownloadBlock
