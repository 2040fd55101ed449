/*
 * Holds the state and dependencies that the unsubscribe coroutines in this package use.
 * SessionPrefs supplies the request fields, the repository sends the request, SessionManager
 * clears the session, and LiveData carries the loading and form state.
 */
package app.subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs

class SubscribeStatusViewModel(
    @JvmField val sharedPref: SessionPrefs,
    val repo: SubscribeRepository,
    val loginHelper: SessionManager,
    val logger: LetsLogger
) : ViewModel() {
    @JvmField val isLoading : MutableLiveData<Boolean?> = MutableLiveData(false)

    @JvmField val phoneNumber =  MutableLiveData("")
    @JvmField val sudaniStatus =  MutableLiveData("")
    @JvmField val zainEnabled = MutableLiveData(false)
    @JvmField val sudaniEnabled = MutableLiveData(false)


    @JvmField val zainStatus =  MutableLiveData("")

    /**
     * The coroutines call this through safe calls, so while it is null their results are dropped
     * silently.
     */
    @JvmField var listener: SubscribeStatusListener? = null


    interface SubscribeStatusListener {
        fun onUnsubscribeSuccess()
        fun showPhoneError(msg : String)

        fun showMessageRes(StringRes: Int)
        fun onUnsubscribeClick()

    }
}
