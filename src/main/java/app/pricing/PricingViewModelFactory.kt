/*
 * Gives ViewModelProvider a PricingViewModel bound to the given SessionPrefs, whichever class is
 * requested.
 */
package app.pricing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.SessionPrefs

class PricingViewModelFactory(private val sharedPref: SessionPrefs): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PricingViewModel(sharedPref) as T
    }
}
