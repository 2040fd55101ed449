/*
 * Carries one client app version record that Gson parses from JSON.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties each lowercase JSON key, such as versionCode, to its capitalized property,
 * so renaming a property does not change parsing.
 */
data class ClientAppResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("versionName")
    val versionName: String,

    @SerializedName("versionCode")
    val VersionCode: Int,

    @SerializedName("oldExpire")
    val OldExpire: String,

    @SerializedName("releaseDate")
    val ReleaseDate: String,

    @SerializedName("whatsNew")
    val WhatsNew: String,
)
