package app.subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs

class SubscribeStatusViewModel(
    val sharedPref: SessionPrefs,
    val repo: SubscribeRepository,
    val loginHelper: SessionManager,
    val logger: LetsLogger
) : ViewModel() {
    /**
     * Starts false; each unsubscribe run resets it to false in its finally block.
     */
    val isLoading : MutableLiveData<Boolean?> = MutableLiveData(false)

    val phoneNumber =  MutableLiveData("")
    val sudaniStatus =  MutableLiveData("")
    val zainEnabled = MutableLiveData(false)
    val sudaniEnabled = MutableLiveData(false)


    val zainStatus =  MutableLiveData("")

    /**
     * Left null, every callback from the unsubscribe coroutines is skipped without notice.
     */
    var listener: SubscribeStatusListener? = null


    interface SubscribeStatusListener {
        fun onSubscribeSuccess()
        fun showPhoneError(msg : String)

        fun showMessageRes(StringRes: Int)
        fun onNavigateBack()

    }
}
