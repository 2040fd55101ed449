/*
 * Performs one login for the phone in codeText. Every path ends in the finally block, which clears
 * loading and re-enables the confirm button. The outcome reaches the screen only through callback,
 * which may be null.
 */
package app.login

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

/**
 * Logs the typed phone in: a paid subscriber's session is saved and the screen goes back to the
 * subjects; a phone that is not subscribed goes to the choice of subscription. Sets LiveData
 * values, so it runs on the main thread (viewModelScope).
 */
class VerifyRequestJob(
    private val viewModel: LoginViewModel,
    private val deviceId: String,
    private val fireBaseToken: String
) {
    suspend operator fun invoke() {
        try {
            // codeText starts as "" and is two-way bound. Spaces are removed, so "091 234 5678" is
            // sent as "0912345678".
            val phone = viewModel.codeText.value!!.replace(" ", "")
            val response = viewModel.repository.login(InitPay(phone, deviceId, deviceId, "4.1.2", fireBaseToken))
            when (response.status) {
                // Status 1 is the only path that saves a session.
                1 -> {
                    viewModel.loginHelper.saveSession(response)
                    viewModel.miriTorEventBus.dispatchUpdate()
                    viewModel.callback?.navigateToSubjects()
                }
                // Not a paid subscriber: the way on is to subscribe.
                2, 3, 4 -> {
                    viewModel.sharedPref.isAuthenticated = false
                    viewModel.callback?.hideKeyboard()
                    viewModel.callback?.navigateToChoose()
                }
                else -> {
                    viewModel.sharedPref.isAuthenticated = false
                    viewModel.callback?.showMessageRes(R.string.error)
                }
            }
        } catch (e: SubscriberValidationException) {
            // The service names its messages by string resource name.
            e.error.errors?.phoneNumber?.forEach {
                viewModel.callback?.showMessageByName(it)
            }
        } catch (e: ApiException) {
            viewModel.callback?.showMessageRes(e.statusCode)
        } catch (e: Throwable) {
            viewModel.logger.logError(e)
            viewModel.callback?.showMessageRes(R.string.error)
        } finally {
            // Runs on every outcome, including a Throwable caught above, so the button can be
            // pressed again.
            viewModel.loading.value = false
            viewModel.confirmEnabled.value = true
        }
    }
}
