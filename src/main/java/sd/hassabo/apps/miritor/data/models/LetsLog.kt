package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only extra, message and stackTrace may be null; each JSON key matches its property name.
 */
data class LetsLog(
    @SerializedName("id")
    val id: Long,
    @SerializedName("site")
    val site: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("extra")
    val extra: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("stackTrace")
    val stackTrace: String?
) {
    /** The form the log jobs write: context is the site, document the extra. */
    constructor(context: String, logType: Int, document: String?, message: String?) :
            this(0L, context, logType, document, message, null)
}
