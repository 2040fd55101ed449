/*
 * Holds the subscribe screen's state as LiveData, the listener the screen attaches, and the login
 * step. SendInitCoroutine reads phoneNumber and the collaborators, toggles loading and
 * submitEnabled, and calls login when init answers code 2. login saves the session and dispatches
 * an update on success. On failure it clears the authenticated flag.
 */
package subscribe

import app.callbacks.TaskCallback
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

class SudaniSubscribeViewModel(
        val repository: SubscribeRepository,
        @JvmField val sharedPref: SessionPrefs,
        val miriTorEventBus: DownloadListeners,
        val loginHelper: SessionManager,
        val logger: LetsLogger
) : ViewModel() {
    /**
     * Every call goes through ?., so events are silently dropped while no screen is attached.
     */
    @JvmField var listener: SubscribeListener? = null
    @JvmField val sendCodeText = MutableLiveData("إرسال الكود")
    @JvmField val phoneNumber = MutableLiveData("")
    @JvmField val submitEnabled = MutableLiveData(true)
    @JvmField val loading = MutableLiveData(false)
    @JvmField val price = MutableLiveData("4.00")

    init {
        // postValue applies asynchronously on the main thread, so observers may briefly see the
        // "4.00" default before the stored price.
        price.postValue(sharedPref.sudaniPrice)
    }

    /**
     * True only for a non-null, non-empty number. Input made only of spaces still counts, because
     * spaces are stripped only when the request is sent.
     */
    // The phone rule ^0\d{9}$ (spaces removed) stands in app/callbacks/TaskCallback kind 6.
    @JvmField val isSubmitEnabled = MediatorLiveData<Boolean>().apply {
        // Each phoneNumber change is handed to TaskCallback together with this mediator and the
        // view model.
        addSource(phoneNumber, TaskCallback(this, this@SudaniSubscribeViewModel, 6))
    }

    suspend fun login(pay: InitPay) {
        val res = repository.login(pay)
        // Status 1 is success. Statuses 2, 3 and 4 show the unauthorized message. Anything else
        // shows the generic error. Both failure branches reset isAuthenticated.
        when (res.status) {
            1 -> {
                // The session is saved before the update is dispatched and before the listener
                // hears of success.
                loginHelper.saveSession(res)

                miriTorEventBus.dispatchUpdate()

                listener?.onLoginResult(true)
            }
            2, 3, 4 -> { sharedPref.isAuthenticated = false; listener?.showErrorRes(R.string.unauth) }
            else -> {
                sharedPref.isAuthenticated = false; listener?.showErrorRes(R.string.error)
            }
        }
    }

    /**
     * Callbacks the screen implements to receive errors, login results and navigation requests.
     */
    interface SubscribeListener {
        fun showErrorRes(res: Int)
        fun showPhoneError(message: String)
        fun dismiss()
        fun onLoginResult(success: Boolean)
        fun next()
    }
}
