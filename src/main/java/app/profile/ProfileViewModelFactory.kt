/*
 * Builds ProfileViewModel instances from the repository, session prefs and logger it was given.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.ServiceKeyRepository
import app.util.SessionPrefs

class ProfileViewModelFactory(
    private val repository: ServiceKeyRepository,
    private val sharedPref: SessionPrefs,
    private val logger: LetsLogger,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored: every request yields a ProfileViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProfileViewModel(repository, sharedPref, logger) as T

}
