/*
 * Carries a nullable key string and a status code that Gson parses from JSON.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class ServiceKeyResponse(
    @SerializedName("key")
    val key: String?,

    @SerializedName("status")
    val status: Int,
)
