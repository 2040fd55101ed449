/*
 * Sends one unsubscribe request through repo.zainUnSubscribe for a SubscribeStatusViewModel, using
 * the same InitPay fields read from preferences. It turns the response code or any thrown
 * exception into listener callbacks. The finally block always sets isLoading back to false.
 */
package app.subscribe

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class ZainUnSubscribeCoroutine(private val viewModel: SubscribeStatusViewModel) {
    suspend fun run() {
        try {

            // Any missing preference throws at !! and ends in the generic error branch below. The
            // install id fills both deviceId and installationId.
            val subscribeRequest = with(viewModel.sharedPref) {
                InitPay(
                    phoneNumber = phoneNumber!!,
                    deviceId = installId!!,
                    installationId = installId!!,
                    appVersion = "4.1.2",
                    fireBaseToken = firebaseToken!!
                )
            }
            val response = viewModel.repo.zainUnSubscribe(subscribeRequest)

            // Code 1 clears the session through loginHelper before calling onUnsubscribeSuccess.
            // Code 3 shows the not-found message, and every other code shows the generic error.
            when(response.code){
                3 -> {
                    viewModel.listener?.showMessageRes(R.string.subcriber_not_found)
                }
                1 -> {
                    viewModel.loginHelper.clearSession()
                    viewModel.listener?.onUnsubscribeSuccess()
                }
                else -> {
                    viewModel.listener?.showMessageRes(R.string.error)
                }
            }
        } catch (validationException: SubscriberValidationException) {
            // Every message returned for the phone number reaches showPhoneError. If the error
            // carries no phone errors, nothing is shown.
            validationException.error.errors?.phoneNumber?.let{
                for(msg in it){
                    viewModel.listener?.showPhoneError(msg)
                }
            }
        } catch (apiException: ApiException) {
            // The exception's statusCode is used directly as a string resource id.
            viewModel.listener?.showMessageRes(apiException.statusCode)
        } catch (error: Throwable) {
            // log this exception
            viewModel.logger.logError(error)
            viewModel.listener?.showMessageRes(R.string.error)
        } finally {
            // This uses setValue, which LiveData permits only on the main thread, so run must
            // resume there.
            viewModel.isLoading.value = false
        }
    }
}
