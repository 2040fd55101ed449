/*
 * Exposes prices read from SessionPrefs as LiveData, each starting at "00". A callback slot lets
 * the screen report which of two options was chosen.
 */
package app.pricing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.SessionPrefs

class PricingViewModel(sharedPref: SessionPrefs) : ViewModel() {

    // loaded from the preferences but not exposed
    private val zainPrice = MutableLiveData("00")

    @JvmField val sudaniPrice = MutableLiveData("00")

    @JvmField val syberPrice = MutableLiveData("00")

    @JvmField var listener: PricingCallback? = null


    interface PricingCallback {
        fun onSyberChosen()
        fun onSudaniChosen()
    }

    /**
     * postValue delivers later on the main thread, so an observer attached right after
     * construction can first see "00".
     */
    init {
        sudaniPrice.postValue(sharedPref.sudaniPrice)
        zainPrice.postValue(sharedPref.prefs.getString("ZAIN_PRICE","00"))
        syberPrice.postValue(sharedPref.syberPrice)
    }


}
