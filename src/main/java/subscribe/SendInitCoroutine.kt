/*
 * Sends the init request for the phone number held in the view model and routes the answer to its
 * listener. Code 1 saves the phone and moves to the next step. Code 2 saves it and continues into
 * login. Any other code shows the generic error. Exceptions are mapped to listener messages. The
 * finally block clears loading and re-enables submit after every outcome.
 */
package subscribe

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class SendInitCoroutine(private val viewModel: SudaniSubscribeViewModel,
                        private val deviceId: String,
                        private val fireBaseToken: String) {
    suspend operator fun invoke() {
        try {
            // Spaces are stripped first, so "050 123 4567" is sent as "0501234567". A null value
            // makes !! throw, which the Throwable branch logs as a generic error.
            val phone = viewModel.phoneNumber.value!!.replace(" ", "")
            val initPay = InitPay(
                phone,
                deviceId,
                deviceId,
                "4.1.2",
                fireBaseToken
            )
            val res = viewModel.repository.init(initPay)
            when (res.code) {
                1 -> {
                    viewModel.sharedPref.setPhoneNumber(phone)

                    viewModel.listener?.next()
                }
                2 -> {
                    viewModel.sharedPref.setPhoneNumber(phone)
                    // login runs inside the same try, so its failures reach the catches below, and
                    // loading stays true until it returns.
                    viewModel.login(initPay)
                }
                else -> {
                    viewModel.listener?.showErrorRes(R.string.error)
                }
            }

        } catch (e: SubscriberValidationException) {
            // Phone number errors are shown as such; without them the generic error shows.
            e.error.errors?.let { errors ->
                errors.phoneNumber?.forEach {
                    viewModel.listener?.showPhoneError(it)
                }
            } ?: viewModel.listener?.showErrorRes(R.string.error)
        } catch (e: ApiException) {
            // statusCode is passed to the listener as a string resource id.
            viewModel.listener?.showErrorRes(e.statusCode)
        } catch (e: Throwable) {
            // Only unexpected throwables are logged. The more specific catches must stay above
            // this one, or it would catch them first.
            viewModel.logger.logError(e)
            viewModel.listener?.showErrorRes(R.string.error)
        } finally {
            // finally runs on both return and exception, so the screen never stays stuck in the
            // loading state.
            viewModel.loading.value = false
            viewModel.submitEnabled.value = true
        }
    }
}
