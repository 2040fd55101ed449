// Stand-in for the Fetch download library (com.tonyodev.fetch2), which no registry here serves.
// It is not that library: written here from the app's calls.
package com.tonyodev.fetch2

/** Why a download or a call failed. httpResponse is set when the server answered with an error. */
class Error internal constructor(private val name: String, val httpResponse: HttpResponse?) {

    /** The server's answer: its HTTP status code. */
    class HttpResponse internal constructor(val code: Int)

    override fun toString(): String = if (httpResponse == null) name else "$name ${httpResponse.code}"

    /**
     * Fetch's Error is an enum, but here only these two are fixed.
     */
    companion object {
        @JvmField
        val NONE = Error("NONE", null)

        @JvmField
        val REQUEST_DOES_NOT_EXIST = Error("REQUEST_DOES_NOT_EXIST", null)
    }
}
