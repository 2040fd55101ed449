/*
 * Bundles a phone number with device id, installation id, app version and Firebase token strings
 * into one Gson request body.
 */
package sd.hassabo.apps.miritor.data.network.requests

import com.google.gson.annotations.SerializedName

data class InitPay(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("installationId") val installationId: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("fireBaseToken") val fireBaseToken: String
)
