/*
 * Holds the login screen's state: the phone field, the loading and confirm-enabled flags, and
 * canSubmit derived from the phone. VerifyRequestJob reads the phone and the dependencies held
 * here, sends the login and reports through callback. Its finally block clears loading and
 * re-enables confirm. The screen must register its callbacks with setCallbacks before results
 * arrive.
 */
package app.login

import app.callbacks.TaskCallback
import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.SubscribeRepository
import app.ui.SessionManager
import app.util.SessionPrefs
import download.DownloadListeners

/**
 * Login of a subscriber who already paid: the phone typed in login_fragment is sent to the
 * login call (VerifyRequestJob, launched by the layout's binding, VerifyCodeBinding).
 */
class LoginViewModel(
    val repository: SubscribeRepository,
    @JvmField val sharedPref: SessionPrefs,
    val miriTorEventBus: DownloadListeners,
    val loginHelper: SessionManager,
    val logger: LetsLogger
) : ViewModel() {

    /** The screen's callbacks; results arriving while it is null are dropped. */
    @JvmField var callback: LoginCallback? = null

    /** The phone number field (two-way bound). */
    @JvmField val codeText = MutableLiveData("")
    /**
     * True while a login runs; VerifyRequestJob resets it to false on every outcome.
     */
    @JvmField val loading = MutableLiveData(false)

    /** Cleared while a login request runs, so the confirm button cannot send it twice. */
    @JvmField val confirmEnabled = MutableLiveData(true)

    /**
     * Whether the typed phone is acceptable: the confirm button needs it, and the hint above the
     * field is hidden while it holds. Its source is the phone rule ^0\d{9}$ (spaces removed) that
     * stands in app/callbacks/TaskCallback kind 4.
     */
    @JvmField val canSubmit = MediatorLiveData<Boolean>().apply {
        // addSource runs the rule again on each codeText change while canSubmit is observed.
        addSource(codeText, TaskCallback(this, this@LoginViewModel, 4))
    }

    /**
     * Replaces any earlier callbacks; only the latest screen receives results.
     */
    fun setCallbacks(callbacks: LoginCallback) {
        this.callback = callbacks
    }

    /**
     * Implemented by the screen; VerifyRequestJob calls these on the main thread.
     */
    interface LoginCallback {
        fun showMessageRes(@StringRes msg: Int)
        fun showMessageByName(msg: String)
        fun hideKeyboard()
        fun navigateToSubjects()
        fun navigateToChoose()
    }
}
