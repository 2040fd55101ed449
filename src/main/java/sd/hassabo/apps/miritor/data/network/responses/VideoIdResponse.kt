package sd.hassabo.apps.miritor.data.network.responses

import oa.b_2

/**
 * videoId is non-nullable, unlike the fields of the other responses.
 */
data class VideoIdResponse(
    @b_2("videoId")
    val videoId: String
)
