/*
 * Carries a status code and an optional name, email and phone that Gson parses from JSON.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so instances compare by reference and have no copy
 * method.
 */
class ProfileResponse(
    @SerializedName("status")
    val status: Int,

    @SerializedName("fullName")
    val fullName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phoneNumber")
    val phoneNumber: String?
)
