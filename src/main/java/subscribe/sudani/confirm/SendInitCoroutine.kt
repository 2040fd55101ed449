/*
 * Asks for a confirmation code to be sent to the stored phone number by passing an InitPay to the
 * repository's init, then starts the view model's resend countdown; failures are shown through the
 * view model's nullable view.
 */
package subscribe.sudani.confirm

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class SendInitCoroutine(
    private val viewModel: SudaniConfirmSubscribeViewModel,
    private val deviceId: String,
    private val firebaseToken: String
) {
    suspend fun execute() {
        try {
            // The same deviceId fills two arguments, as in ConfirmCodeCoroutine.
            val initPay = InitPay(this.viewModel.sharedPref.phoneNumber!!, deviceId, deviceId, "4.1.2", firebaseToken)

            this.viewModel.repository
                .init(initPay)

            // This is reached only if init returned without throwing, so a failed send leaves the
            // resend button as it was.
            this.viewModel.startResendTimer()

        } catch (e: SubscriberValidationException) {
            e.error.errors?.phoneNumber?.forEach {
                this.viewModel.view?.showFieldError(it)
            }
        } catch (e: ApiException) {
            this.viewModel.view?.showError(e.statusCode)
        } catch (t: Throwable) {
            this.viewModel.logger.logError(t)
            this.viewModel.view?.showError(R.string.error)
        } finally {
            // Only loading is reset here; buttonsEnabled is left unchanged.
            this.viewModel.loading.value = false
        }
    }
}
