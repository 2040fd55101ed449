/*
 * Extension on SyberConfirmViewModel that sends the phone number, customer reference and device
 * data to the repository's getLink call, then branches on the returned code. Code 1 stores the
 * reference and hands the payment link to the listener, code 2 proceeds to login, and any other
 * code reports an error. Every failure path re-enables submit, and the loading flag is cleared
 * last however the call ends.
 */
package app.subscribe

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.data.network.requests.SyberGetLinkRequest
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

internal suspend inline fun SyberConfirmViewModel.sendOtp(
    deviceId: String,
    fireBaseToken: String
) {
    try {
        // These !! checks throw if the phone number, customer reference or entered text is null;
        // that lands in the Throwable branch below and shows the generic error.
        val pn = phoneNumber!!
        val custRef = customerRef!!
        // Spaces are stripped, so "912 345 678" is sent as "912345678".
        val number = phoneNumberText.value!!.replace(" ", "")
        val request =
            SyberGetLinkRequest(
                pn,
                number,
                custRef,
                deviceId,
                deviceId,
                "4.1.2",
                fireBaseToken
            )
        val response = repository.getLink(request)
        when (response.code) {
            1 -> {
                sharedPref.setPhoneNumber(phoneNumber!!)
                // Both the link and the reference must be non-null; if either is missing, submit
                // is re-enabled so the user can retry.
                if (response.paymentLink != null && response.customerRef != null) {
                    sharedPref.setCustomerRef(response.customerRef)
                    listener?.showMessage(response.paymentLink, response.customerRef)
                } else {
                    submitEnabled.value = true
                    listener?.showErrorRes(R.string.payment_link_cust_ref_err)
                }
            }
            2 -> {
                sharedPref.setPhoneNumber(phoneNumber!!)
                // The login payload is built from the request just sent, so it reuses the same
                // phone number, device values and version string.
                performLogin(
                    InitPay(
                        request.phoneNumber,
                        request.deviceId,
                        request.installationId,
                        request.appVersion,
                        request.fireBaseToken
                    )
                )
            }
            else -> {
                submitEnabled.value = true
                listener?.showErrorRes(R.string.error)
            }
        }
    } catch (e: SubscriberValidationException) {
        e.printStackTrace()
        // Only phone-number field errors are shown; if the error body has none, nothing is shown
        // but submit is still re-enabled.
        e.error.errors?.phoneNumber?.forEach {
            listener?.showFieldError(it)
        }
        submitEnabled.value = true
    } catch (e: ApiException) {
        e.printStackTrace()
        listener?.showErrorRes(e.statusCode)
        submitEnabled.value = true
    } catch (e:Throwable){
        letsLogger.logError(e)
        e.printStackTrace()
        listener?.showErrorRes(R.string.error)
        submitEnabled.value = true
    } finally {
        // This function leaves submitEnabled unchanged on codes 1 and 2 with a complete response,
        // and only loading is reset here.
        isLoading.value = false
    }
}
