/*
 * Runs a phone-number subscription screen. The view binds phoneNumber and reads the button,
 * loading and price LiveData, while submitEnabled is recomputed from phoneNumber through a
 * TaskCallback source. sendInit sends the number, device id and token to repository.zainInit. Code
 * 1 stores the phone and moves the view on, and code 2 stores it and goes straight to login. Every
 * outcome reaches the screen only through listener, so results are dropped until a view sets it.
 */
package subscribe.zain

import app.callbacks.TaskCallback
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
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class ZainSubscribeViewModel(
    private val repository: SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,
    private val miriTorEventBus: DownloadListeners,
    private val loginHelper: SessionManager,
    private val logger: LetsLogger
) : ViewModel() {

    /**
     * Assigned by the view; while null, every result and error from sendInit is silently
     * discarded.
     */
    @JvmField var listener: ViewListener? = null

    @JvmField val buttonText = MutableLiveData<String>("إرسال الكود")
    @JvmField val phoneNumber = MutableLiveData<String>("")
    @JvmField val buttonEnabled = MutableLiveData(true)
    @JvmField val loading = MutableLiveData(false)
    /**
     * Placeholder until init replaces it with the stored ZAIN_PRICE, which also falls back to "00"
     * when nothing is saved.
     */
    @JvmField val price = MutableLiveData("00")

    // The phone rule ^0\d{9}$ (spaces removed) stands in app/callbacks/TaskCallback's default kind
    // (any kind outside 3..6).
    @JvmField val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
        addSource(phoneNumber, TaskCallback(this, this@ZainSubscribeViewModel, 7))
    }

    init {
        // postValue queues the update to the main thread rather than setting it synchronously.
        price.postValue(sharedPref.prefs.getString("ZAIN_PRICE","00"))
    }

    /**
     * Reached only from sendInit after an init code of 2, reusing the same InitPay. Status 1 saves
     * the session, notifies the event bus and reports success; 2 to 4 show the unauthorised
     * message; any other status shows the generic error, and both failure paths clear
     * isAuthenticated.
     */
    private suspend fun login(pay: InitPay) {
        val result = repository.login(pay)
        when (result.status) {
            1 -> {
                loginHelper.saveSession(result)
                miriTorEventBus.dispatchUpdate()
                listener?.onLoginResult(true)
            }
            2, 3, 4 -> {
                sharedPref.isAuthenticated = false
                listener?.showError(R.string.unauth)
            }
            else -> {
                sharedPref.isAuthenticated = false
                listener?.showError(R.string.error)
            }
        }
    }

    /**
     * A null phoneNumber makes value!! throw inside the coroutine, which the Throwable branch logs
     * and reports as the generic error.
     */
    fun sendInit(deviceId: String, fireBaseToken: String) {
        viewModelScope.launch {
            try {
                // Spaces typed into the number are not sent to the server
                val phone = phoneNumber.value!!.replace(" ", "")
                val pay = InitPay(phone, deviceId, deviceId, "4.1.2", fireBaseToken)
                val result = repository.zainInit(pay)
                when (result.code) {
                    1 -> {
                        sharedPref.setPhoneNumber(phone)
                        listener?.next()
                    }
                    2 -> {
                        sharedPref.setPhoneNumber(phone)
                        login(pay)
                    }
                    else -> listener?.showError(R.string.error)
                }
            } catch (e: SubscriberValidationException) {
                // Each server message for the phone field is shown separately; a null error list
                // shows nothing at all.
                e.error.errors?.phoneNumber?.forEach {
                    listener?.showPhoneError(it)
                }
            } catch (e: ApiException) {
                listener?.showError(e.statusCode)
            } catch (e: Throwable) {
                logger.logError(e)
                listener?.showError(R.string.error)
            } finally {
                loading.value = false
                buttonEnabled.value = true
            }
        }
    }

    interface ViewListener {

        fun showError(errorRes: Int)

        fun showPhoneError(phoneError: String)

        fun hideKeyboard()

        fun onLoginResult(success: Boolean)

        fun next()
    }
}
