/*
 * Gson model of a reply that carries a single videoId string.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class VideoIdResponse(
    @SerializedName("videoId")
    val videoId: String
)
