/*
 * Carries a server reply's token, expiry, status, points, subscription and user details, which
 * Gson fills from the JSON keys named in each SerializedName annotation.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * The String fields are nullable, so a reply without a token or user details still parses, and a
 * missing Int key leaves that field at 0.
 */
data class AuthResponse(
    @SerializedName("token")
    val token: String?,

    @SerializedName("expire")
    val expire: String?,

    @SerializedName("status")
    val status: Int,

    @SerializedName("currentPoints")
    val currentPoints: Int,

    @SerializedName("subscriptionType")
    val subscriptionType: Int,

    @SerializedName("subscriptionEndDate")
    val subscriptionEndDate: String?,

    @SerializedName("fullName")
    val fullName: String?,

    @SerializedName("emailAddress")
    val emailAddress: String?
)
