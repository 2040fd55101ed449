/*
 * Carries three price values, one for each provider key, kept as strings exactly as sent.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class ServicePrice(
    @SerializedName("sudaniPrice")
    val sudaniPrice: String,

    @SerializedName("syberPrice")
    val syberPrice: String,

    @SerializedName("zainPrice")
    val zainPrice: String
)
