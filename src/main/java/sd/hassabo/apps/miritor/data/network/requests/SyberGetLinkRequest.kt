/*
 * Sends a phone number, a code and a customer reference with the device id, installation id, app
 * version and Firebase token as a Gson request body.
 */
package sd.hassabo.apps.miritor.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Here code is a String, while ConfirmPay sends it as an Int.
 */
data class SyberGetLinkRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("code") val code: String,
    @SerializedName("customerRef") val customerRef: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("installationId") val installationId: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("fireBaseToken") val fireBaseToken: String,
)
