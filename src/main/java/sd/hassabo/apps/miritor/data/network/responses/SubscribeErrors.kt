/*
 * Gson model of per-field validation messages: each property maps a capitalised JSON key to its
 * list of message strings, and is null when that key is absent from the reply.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class SubscribeErrors(
        @SerializedName("AppVersion")
        val appVersion: List<String>?,
        @SerializedName("DeviceId")
        val deviceId: List<String>?,
        @SerializedName("FireBaseToken")
        val fireBaseToken: List<String>?,
        @SerializedName("InstallationId")
        val installationId: List<String>?,
        @SerializedName("PhoneNumber")
        val phoneNumber: List<String>?,
        @SerializedName("Code")
        val code: List<String>?,
        @SerializedName("SubscriberId")
        val subscriberId: List<String>?
)
