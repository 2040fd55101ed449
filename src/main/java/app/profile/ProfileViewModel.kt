/*
 * Holds profile screen state as LiveData, seeded from session prefs, and exposes its repository,
 * prefs and logger for UpdateProfileJob.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LetsLogger
import app.repository.ServiceKeyRepository
import app.util.SessionPrefs
import sd.hassabo.apps.miritor.R

class ProfileViewModel(
    val repository: ServiceKeyRepository,
    val prefs: SessionPrefs,
    val logger: LetsLogger,
) : ViewModel() {


    /**
     * Set by the screen; UpdateProfileJob calls onSuccess on it after a successful update.
     */
    @JvmField var callbacks: ProfileCallbacks? = null
    @JvmField val fullName = MutableLiveData<String>("")
    @JvmField val email = MutableLiveData<String>("")
    @JvmField val userId = MutableLiveData("")
    @JvmField val loading = MutableLiveData<Boolean>(false)
    @JvmField val errorResId = MutableLiveData<Int>(R.string.error)
    @JvmField val showError = MutableLiveData<Boolean>(false)

    init {
        // getString defaults to null, so fullName and email hold null until values are saved under
        // these keys.
        fullName.value = prefs.prefs.getString("SUBSCRIBER_FULL_NAME", null)
        email.value = prefs.prefs.getString("SUBSCRIBER_EMAIL", null)
        userId.value = prefs.phoneNumber
    }

    interface ProfileCallbacks {
        fun onSuccess()
        fun onError()
    }

}
