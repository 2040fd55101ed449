package sd.hassabo.apps.miritor.data.network.responses

import oa.b_2

/**
 * Only code is non-null; message, customerRef and paymentLink may each be absent.
 */
data class SyberServiceResponse(
    @b_2("code")
    val code: Int,
    @b_2("message")
    val message: String?,
    @b_2("customerRef")
    val customerRef:String?,
    @b_2("paymentLink")
    val paymentLink:String?
    )
