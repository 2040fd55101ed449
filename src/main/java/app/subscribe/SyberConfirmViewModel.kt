/*
 * Drives the confirm-and-log-in screen. It holds the LiveData the views bind to, runs a 60-second
 * countdown for the resend button, and sends a login request built from the stored phone number.
 * login launches a coroutine on viewModelScope that calls performLogin, which asks the subscribe
 * repository to log in and branches on the returned status. Every outcome reaches the screen only
 * through listener, so nothing is shown unless listener is set. isLoading and resendEnabled are
 * reset whenever the coroutine ends.
 */
package app.subscribe

import android.os.CountDownTimer
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.repository.SyberSubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException
import java.util.concurrent.TimeUnit

class SyberConfirmViewModel(internal val repository:SyberSubscribeRepository,
     private val subscribeRepo:SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,private val miriTorEventBus: DownloadListeners, private val loginHelper:SessionManager, internal val letsLogger: LetsLogger):ViewModel() {

    //region LiveData to hold data bound to the views
    var phoneNumber: String? = null
    var customerRef: String? = null
    @JvmField val phoneNumberText = MutableLiveData("")
    @JvmField val submitEnabled = MutableLiveData(true)
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val buttonText = MutableLiveData("اعادة إرسال الكود")
    @JvmField val resendEnabled = MutableLiveData(true)
    /**
     * Counts down 60 s in 1 s ticks, replacing the button label with the remaining seconds. It
     * re-enables resend when it finishes, and onCleared cancels it.
     */
    val resendTimer = object : CountDownTimer(60000, 1000){
        override fun onTick(millisUntilFinished: Long){
            // Only the second argument, the seconds within the current minute, is printed. For
            // example, 45000 ms gives 0 minutes and 45 − 0 = 45 seconds, shown as 45.
            buttonText.value = String.format("%2\$02d ثانية",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )

        }
        override fun onFinish() {
            buttonText.value = "اعادة إرسال الكود"
            resendEnabled.value = true
        }

    }
    /**
     * Recomputes its value from isValid each time phoneNumberText changes.
     */
    @JvmField val canSubmit = MediatorLiveData<Boolean>().apply {

        addSource(phoneNumberText) {
            value = isValid()
        }

    }
    //endregion

    private fun isValid(): Boolean {
      return true
    }


    /**
     * Receives the results of the login.
     */
     @JvmField var listener: ConfirmCallback? = null

    /**
     * The actual call to login the user which runs in a coroutine, so it doesn't block the UI.
     */
    fun login(deviceId:String, fireBaseToken:String) {
            viewModelScope.launch {


                try {
                    // Strips spaces from the number. If phoneNumber was never set, the !! throws,
                    // and the Throwable branch logs the error and reports R.string.error.
                    val phoneNumber = phoneNumber!!.replace(" ","")

                    val data = InitPay(phoneNumber,deviceId,deviceId,"4.1.2",fireBaseToken)
                    performLogin(data)

                } catch (e: SubscriberValidationException) {

                    // Shows each phone-number error the server returned. Nothing is shown if that
                    // error list is null.
                    e.error.errors?.phoneNumber?.forEach {
                        listener?.showFieldError(it)
                    }
                    submitEnabled.value = true

                } catch (e: ApiException) {
                    this@SyberConfirmViewModel.listener?.showErrorRes(e.statusCode)
                    submitEnabled.value = true
                } catch (e: Throwable) {
                    letsLogger.logError(e)

                    this@SyberConfirmViewModel.listener?.showErrorRes(R.string.error)
                    submitEnabled.value = true
                } finally {
                    // Runs after success or any failure, so the loading flag and the resend button
                    // are reset on every path.
                    isLoading.value = false
                    resendEnabled.value = true

            }
        }
    }

    internal suspend fun performLogin(data:InitPay) {

            // Disabled before the network call so the button cannot be pressed again during the
            // request. Exceptions from the repository propagate to login's catch blocks, which
            // re-enable it.
            submitEnabled.value = false

            val response = subscribeRepo.login(data)
            val status = response.status

            when (status) {
                // Status 1 saves the session and dispatches the update before telling the screen.
                // submitEnabled stays false on this path.
                1 -> {
                    loginHelper.saveSession(response)
                    miriTorEventBus.dispatchUpdate()
                    listener?.onLoginSuccess()
                }
                // Statuses 2, 3 and 4 re-enable submit, mark the user unauthenticated and show the
                // unauthorized message. Any other status does the same but shows the generic
                // error.
                2, 4, 3 -> {
                    submitEnabled.value = true
                    sharedPref.isAuthenticated = false
                    listener?.showErrorRes(R.string.unauth)
                }
                else -> {
                    submitEnabled.value = true
                    sharedPref.isAuthenticated = false
                    listener?.showErrorRes(R.string.error)
                }
            }
    }

    override fun onCleared() {
        resendTimer.cancel()
    }

    /**
     * Callbacks from this view model to its screen.
     */
    interface ConfirmCallback {

        fun showErrorRes(res: Int)
        fun showMessage(title: String, message: String)
        fun showFieldError(message: String)
        fun onCancel()
        fun onLoginSuccess()

    }

}
