/*
 * Names a subscriber by numeric id next to device id, installation id, app version and Firebase
 * token strings, for Gson serialization.
 */
package sd.hassabo.apps.miritor.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so it has no generated equals, toString or copy.
 */
class ServiceKey(
    @SerializedName("subscriberId") val subscriberId: Long,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("installationId") val installationId: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("fireBaseToken") val fireBaseToken: String,
)
