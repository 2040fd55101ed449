/*
 * Gson model of a service reply: a numeric code, which reads 0 when absent, plus optional message,
 * customer reference and payment link.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class SyberServiceResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("customerRef")
    val customerRef:String?,
    @SerializedName("paymentLink")
    val paymentLink:String?
    )
