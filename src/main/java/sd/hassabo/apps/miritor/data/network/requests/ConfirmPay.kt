/*
 * Carries the same device and app fields as InitPay plus an integer code, with Gson writing each
 * field under its annotated key.
 */
package sd.hassabo.apps.miritor.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * The annotations fix the JSON keys, so renaming a property leaves the wire format unchanged.
 */
data class ConfirmPay(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("installationId") val installationId: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("fireBaseToken") val fireBaseToken: String,
    @SerializedName("code") val code: Int,
)
