/*
 * Runs a code-confirmation screen. sendInit asks the repository to send a code to the stored phone
 * number and starts a one-minute resend countdown. The user types into codeText, and onConfirmCode
 * submits the code; an accepted code leads to a repository login. Results reach the UI through
 * LiveData fields and through callbacks on the optional listener, which are skipped while it is
 * null. Both requests run in viewModelScope and clear loading however they end.
 */
package app.zain.confirm

import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.ConfirmPay
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class ZainConfirmSubscribeViewModel(
    private val repository: SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
) : ViewModel() {

    interface ZainConfirmListener {
        fun showMessage(@StringRes message: Int)
        fun showFieldError(error: String)
        fun onDone()
        fun onLoginSuccess()
    }

    @JvmField var listener: ZainConfirmListener? = null

    @JvmField val resendButtonText = MutableLiveData("\u0627\u0639\u0627\u062f\u0629 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0643\u0648\u062f")
    @JvmField val codeText = MutableLiveData("")
    @JvmField val enabled = MutableLiveData(true)
    @JvmField val resendEnabled = MutableLiveData(true)
    @JvmField val loading = MutableLiveData(false)

    // Shows the remaining seconds on the resend button and re-enables it after one minute.
    val resendTimer = object : CountDownTimer(60000, 1000) {
        // Integer division truncates, so a tick with 59,400 ms left shows 59.
        override fun onTick(millisUntilFinished: Long) {
            resendButtonText.value = "\u0627\u0639\u0627\u062f\u0629 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0643\u0648\u062f [" + millisUntilFinished / 1000 + ']'
        }

        override fun onFinish() {
            resendButtonText.value = "\u0627\u0639\u0627\u062f\u0629 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0643\u0648\u062f"
            resendEnabled.value = true
        }
    }

    // Re-evaluated whenever the entered code changes.
    @JvmField val canSubmit = MediatorLiveData<Boolean>().apply {
        // Spaces are stripped before matching, so "12 34" allows submit but "123" and "12345" do
        // not; as a MediatorLiveData it only tracks codeText while it has an active observer, and
        // stays null until then.
        addSource(codeText) { value = java.util.regex.Pattern.matches("^\\d{4}$", it.replace(" ", "")) }
    }

    fun sendInit(deviceId: String, fireBaseToken: String) {
        viewModelScope.launch {
            try {
                // If no phone number is stored, phoneNumber!! throws; the Throwable branch then
                // logs it and shows the generic error. deviceId fills both ID positions, which
                // ConfirmPay names deviceId and installationId.
                repository.zainInit(
                    InitPay(
                        sharedPref.phoneNumber!!,
                        deviceId,
                        deviceId,
                        "4.1.2",
                        fireBaseToken
                    )
                )
                // Reached only when zainInit returns normally, so a failed request leaves the
                // resend button as it was.
                startResendTimer()
            } catch (error: SubscriberValidationException) {
                // Only phone-number field errors are forwarded; a null errors block shows nothing.
                error.error.errors?.phoneNumber?.forEach {
                    listener?.showFieldError(it)
                }
            } catch (error: ApiException) {
                listener?.showMessage(error.statusCode)
            } catch (t: Throwable) {
                logger.logError(t)
                listener?.showMessage(R.string.error)
            } finally {
                // Runs after success and after every catch branch, so loading is cleared on every
                // path.
                loading.value = false
            }
        }
    }

    private fun startResendTimer() {
        resendEnabled.value = false
        resendTimer.start()
    }

    fun onConfirmCode(deviceId: String, fireBaseToken: String) {
        viewModelScope.launch {
            try {
                // The code is sent as an Int, so leading zeros are lost: "0123" becomes 123.
                val pay = ConfirmPay(
                        sharedPref.phoneNumber!!,
                        deviceId,
                        deviceId,
                        "4.1.2",
                        fireBaseToken,
                        codeText.value!!.toInt()
                    )
                val resp = repository.zainConfirmPay(
                    pay
                )
                when(resp.code) {
                    1,2 -> {
                        // Reuses the confirm request's fields without the code; anything login
                        // throws is handled by the catches below.
                        login(
                            InitPay(
                                pay.phoneNumber,
                                pay.deviceId,
                                pay.installationId,
                                pay.appVersion,
                                pay.fireBaseToken
                            )
                        )
                    }
                    3 -> {
                        listener?.showMessage(R.string.subcriber_not_found)
                    }
                    else -> {
                        listener?.showMessage(R.string.error)
                    }
                }
            } catch (error: SubscriberValidationException) {
                // Only code-field errors are forwarded here, unlike sendInit's phone-number
                // errors.
                error.error.errors?.code?.forEach {
                    listener?.showFieldError(it)
                }
            } catch (error: ApiException) {
                listener?.showMessage(error.statusCode)
            } catch (t: Throwable) {
                logger.logError(t)
                listener?.showMessage(R.string.error)
            } finally {
                loading.value = false
                // Unlike sendInit, this also turns enabled back on, on every path.
                enabled.value = true
            }
        }
    }

    /**
     * Statuses 2 to 4 and unknown statuses both clear isAuthenticated and differ only in the
     * message; status 1 saves the session before notifying the event bus and the listener.
     */
    private suspend fun login(info: InitPay) {
        val resp = repository.login(info)
        when(resp.status) {
            1 -> {
                loginHelper.saveSession(resp)
                miriTorEventBus.dispatchUpdate()
                listener?.onLoginSuccess()
            }
            2,3,4 -> {
                sharedPref.isAuthenticated = false
                listener?.showMessage(R.string.unauth)
            }
            else -> {
                sharedPref.isAuthenticated = false
                listener?.showMessage(R.string.error)
            }
        }
    }
}
