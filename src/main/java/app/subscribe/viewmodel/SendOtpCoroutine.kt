/*
 * Sends the OTP request for the number typed into GetSyberLinkViewModel and routes the outcome
 * back through it. Success with a customer reference reports onOtpSent, code 2 hands the same
 * request to login, and errors become listener messages. Each failure path re-enables the button,
 * and loading is cleared on every exit.
 */
package app.subscribe.viewmodel

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class SendOtpCoroutine(
    private val viewModel: GetSyberLinkViewModel,
    private val deviceId: String,
    private val fireBaseToken: String
) {

    suspend operator fun invoke() {
        try {
            // Spaces are stripped before sending and storing. A null value throws here and lands
            // in the Throwable branch, which logs it and shows the generic error.
            val phoneNumber = viewModel.phoneNumber.value!!.replace(" ","")
            val pay = InitPay(
                phoneNumber = phoneNumber,
                deviceId = deviceId,
                installationId = deviceId,
                appVersion = "4.1.2",
                fireBaseToken = fireBaseToken
            )
            val response = viewModel.repository.sendOtp(pay)
            when (response.code) {
                1 -> {
                    viewModel.sharedPref.setPhoneNumber(phoneNumber)
                    val customerRef = response.customerRef
                    if (customerRef != null) {
                        viewModel.sharedPref.setCustomerRef(customerRef)
                        viewModel.listener?.onOtpSent(phoneNumber,customerRef)
                    } else {
                        viewModel.buttonEnabled.value = true
                        viewModel.listener?.showMessage(R.string.can_not_send_otp)
                    }
                }

                // Reuses the same InitPay for login, so any exception login throws is handled by
                // the catches below.
                2 -> {
                    viewModel.sharedPref.setPhoneNumber(phoneNumber)
                    viewModel.login(pay)
                }

                else -> {
                    viewModel.buttonEnabled.value = true
                    viewModel.listener?.showMessage(R.string.error)
                }
            }

        } catch (ex: SubscriberValidationException) {
            ex.error.errors?.let {
                it.phoneNumber?.forEach { message ->
                    viewModel.listener?.showPhoneError(message)
                }
            }
            viewModel.buttonEnabled.value = true
        } catch (ex: ApiException) {
            // statusCode is passed straight to showMessage as its message id.
            viewModel.listener?.showMessage(ex.statusCode)
            viewModel.buttonEnabled.value = true
        } catch (throwable: Throwable) {
            viewModel.letsLogger.logError(throwable)
            viewModel.listener?.showMessage(R.string.error)
            viewModel.buttonEnabled.value = true
        } finally {
            // Runs after every branch and exception, so loading is false even when a catch block
            // itself throws.
            viewModel.loading.value = false
        }
    }
}
