/*
 * Holds the phone-entry state for a subscription sign-in screen and turns login responses into UI
 * state and listener callbacks. The screen writes phoneNumber, observes canSubmit, loading,
 * buttonEnabled and price, and sets listener to get results. SendOtpCoroutine uses the same fields
 * and repositories and calls login when the server says so. Because login writes LiveData through
 * value, it must run on the main thread.
 */
package app.subscribe.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.MediatorObserver
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.repository.SyberSubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.InitPay

class GetSyberLinkViewModel(
    val repository: SyberSubscribeRepository,
    val subscribeRepo: SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,
    val miriTorEventBus: DownloadListeners,
    val loginHelper: SessionManager,
    val letsLogger: LetsLogger
) : ViewModel() {

    /**
     * Nullable, so any callback or message is silently dropped while no listener is attached.
     */
    @JvmField var listener: SyberLinkListener? = null
    @JvmField val phoneNumber = MutableLiveData("")
    @JvmField val buttonEnabled = MutableLiveData(true)
    @JvmField val loading = MutableLiveData(false)
    @JvmField val price = MutableLiveData("100.00")
    @JvmField val canSubmit: MediatorLiveData<Boolean>

    init {
        // postValue applies later on the main thread, so observers may briefly see the default
        // price first.
        price.postValue(sharedPref.syberPrice)
        val observer = object : MediatorObserver<String, Boolean>() {
            // Counts raw characters including spaces: a 13-character entry gives true, 12 or 14
            // gives false, and null gives false.
            override fun act(value: String?): Boolean {
                value?.let {
                    return it.length == 13
                }
                return false
            }
        }
        val li = MediatorLiveData<Boolean>().apply {
            addSource(phoneNumber) { value = observer.act(it) }
        }
        canSubmit = li
    }

    /**
     * Status 1 stores the session and dispatches an update before reporting success; every other
     * status clears isAuthenticated and re-enables the button so the user can retry.
     */
    suspend fun login(pay: InitPay) {
        val response = subscribeRepo.login(pay)
        when (response.status) {
            1 -> {
                loginHelper.saveSession(response)
                miriTorEventBus.dispatchUpdate()
                listener?.onLoginFinished(true)
            }

            2, 3, 4 -> {
                sharedPref.isAuthenticated = false
                buttonEnabled.value = true
                listener?.showMessage(R.string.unauth)
            }

            else -> {
                buttonEnabled.value = true
                sharedPref.isAuthenticated = false
                listener?.showMessage(R.string.error)
            }
        }
    }

    interface SyberLinkListener {
        fun onLoginFinished(result: Boolean)
        fun showMessage(message: Int)
        fun showPhoneError(message: String)
        fun onRetry()
        fun onOtpSent(phone : String,customerRef: String)
    }
}
