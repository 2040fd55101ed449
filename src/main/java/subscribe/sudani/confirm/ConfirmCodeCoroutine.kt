/*
 * Confirms a subscription code entered by the user. It builds a ConfirmPay request from the stored
 * phone number, the device id and the typed code, and sends it through the view model's
 * repository. On result code 1 or 2 it logs in through the view model with the same details. Each
 * outcome and each thrown error is reported through the view model's nullable view, and the
 * finally block restores loading and buttonsEnabled whatever happened, including after login.
 */
package subscribe.sudani.confirm

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.ConfirmPay
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class ConfirmCodeCoroutine(
    private val viewModel: SudaniConfirmSubscribeViewModel,
    private val deviceId: String,
    private val fireBaseToken: String
) {

    suspend fun execute() {
        try {
            val phoneNumber = this.viewModel.sharedPref.phoneNumber!!

            val code = this@ConfirmCodeCoroutine.viewModel.codeInput.value!!

            // code.toInt() throws on non-numeric input, and the !! above throws when the phone
            // number or code is null; both fall to the Throwable branch, which logs and shows the
            // generic error.
            val confirmPay = ConfirmPay(phoneNumber, deviceId, deviceId, "4.1.2", fireBaseToken, code.toInt())

            val confirmResult = viewModel.repository.confirmPay(confirmPay)

            when (confirmResult.code) {
                1, 2 -> {
                    val initPay = InitPay(
                        confirmPay.phoneNumber,
                        confirmPay.deviceId,
                        confirmPay.installationId,
                        confirmPay.appVersion,
                        confirmPay.fireBaseToken
                    )

                    this.viewModel.login(initPay)
                }

                3 -> {
                    this.viewModel.view?.showError(R.string.subcriber_not_found)
                }

                else -> {
                    this.viewModel.view?.showError(R.string.error)
                }

            }
        }catch (e: SubscriberValidationException) {
            e.error.errors?.code?.forEach {
                this.viewModel.view?.showFieldError(it)
            }
        }
        catch (e: ApiException) {
            this.viewModel.view?.showError(e.statusCode)
        } catch (t: Throwable) {
            this.viewModel.logger.logError(t)
            this.viewModel.view?.showError(R.string.error)
        } finally {
            this.viewModel.loading.value = false
            this.viewModel.buttonsEnabled.value = true
        }

    }
}
