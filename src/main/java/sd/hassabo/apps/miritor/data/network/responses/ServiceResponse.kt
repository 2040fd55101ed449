/*
 * Carries a numeric code and an optional message that Gson parses from JSON.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String?
)
