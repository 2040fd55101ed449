/*
 * Holds the state of the code confirmation screen as LiveData: the typed code, the loading and
 * button flags, and a resend label driven by a one-minute countdown. The two coroutine classes
 * read sharedPref and codeInput and call repository, login and startResendTimer. They report back
 * through the nullable view, so nothing is shown until a view is attached.
 */
package subscribe.sudani.confirm

import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.data.network.responses.AuthResponse

class SudaniConfirmSubscribeViewModel(
    val repository: SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,
    val miriTorEventBus: DownloadListeners,
    val loginHelper: SessionManager,
    val logger: LetsLogger
) : ViewModel() {

    interface SudaniConfirmView {
        fun onNavigateBack()
        fun onSubscribeSuccess()
        fun showError(@StringRes res: Int)
        fun showFieldError(message: String?)
    }

    @JvmField var view: SudaniConfirmView? = null

    @JvmField val resendButtonText = MutableLiveData<String>("اعادة إرسال الكود")

    @JvmField val codeInput = MutableLiveData<String>("")
    @JvmField val buttonsEnabled = MutableLiveData<Boolean>(true)
    @JvmField val resendEnabled = MutableLiveData<Boolean>(true)
    @JvmField val loading = MutableLiveData(false)

    val resendTimer = ResendCodeTimer()

    /**
     * This is recomputed on each codeInput change: "12345" gives false and "123456" gives true,
     * and any length other than six gives false.
     */
    @JvmField val submitEnabled = MediatorLiveData<Boolean>().apply {
        addSource(codeInput) {
            this.value = it.isNotEmpty() && it.length == 6
        }
    }

    suspend fun login(initPay: InitPay) {

        val resultLogin: AuthResponse =
            this.repository.login(initPay)

        // 1 = success, 2..4 = not authorised, anything else = failure
        when(resultLogin.status) {
            1 -> {
                this.loginHelper.saveSession(resultLogin)
                this.miriTorEventBus.dispatchUpdate()
                view?.onSubscribeSuccess()
            }
            2, 3, 4 -> {
                this.sharedPref.isAuthenticated = false
                view?.showError(R.string.unauth)
            }
            else -> {
                this.sharedPref.isAuthenticated = false
                view?.showError(R.string.error)
            }
        }
    }

    fun startResendTimer() {
        // Resend stays disabled until ResendCodeTimer.onFinish sets it back to true, about 60
        // seconds later.
        resendEnabled.value = false
        resendTimer.start()
    }

    override fun onCleared() {
        // Stops the countdown so its callbacks no longer write to this view model's LiveData once
        // it is cleared.
        resendTimer.cancel()
    }

    // Counts down the wait before the code may be resent
    inner class ResendCodeTimer() :
        CountDownTimer(60 * 1000.toLong(), 1000) {

        override fun onFinish() {
            this@SudaniConfirmSubscribeViewModel.resendButtonText.value = "اعادة إرسال الكود"
            this@SudaniConfirmSubscribeViewModel.resendEnabled.value = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // The label shows whole seconds left by integer division, so 59400 ms remaining gives
            // [59].
            this@SudaniConfirmSubscribeViewModel.resendButtonText.value =
                "اعادة إرسال الكود [${millisUntilFinished / 1000}]"
        }
    }
}
