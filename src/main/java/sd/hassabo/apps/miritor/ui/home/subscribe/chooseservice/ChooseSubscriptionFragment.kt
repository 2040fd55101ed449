/*
 * Lets the user pick between two subscription routes. It inflates the choice layout, binds it to a
 * PricingViewModel built by the injected factory and registers itself as that model's callback.
 * When the model reports a choice, the fragment logs a screen view and navigates along the
 * matching action.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.chooseservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.binding.ChooseSubscriptionBinding
import app.pricing.PricingViewModel
import app.pricing.PricingViewModelFactory as ChooseSubscriptionViewModelFactory

import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import sd.hassabo.apps.miritor.R
import app.logging.LetsLogger

/**
 * Lets the user pick a subscription route. The pricing view model reports the choice back through
 * onSyberChosen or onSudaniChosen.
 */
class ChooseSubscriptionFragment : Fragment(), DIAware, PricingViewModel.PricingCallback {

    override val di by closestDI()
    private val factory: ChooseSubscriptionViewModelFactory by instance()
    private val logger by instance<LetsLogger>()

    lateinit var binding: ChooseSubscriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.choose_subscription_fragment, container, false)

        // The provider is scoped to this fragment, so a recreated view gets the same model back.
        // The listener is therefore reassigned to the current fragment on each onCreateView.
        val model = ViewModelProvider(this, factory).get(PricingViewModel::class.java)
        model.listener = this
        binding.setSubscribeViewModel(model)
        // Without a lifecycle owner, LiveData expressions in the layout are not observed and would
        // not update when the model changes.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onSyberChosen() {
        // Each choice logs its own screen-view event before navigating, so the log records the
        // route even if navigation then fails.
        logger.logScreenView("UserChooseSyber", "SyberFragment")
        val action = Bundle()

        // Syber leads to the link screen and Sudani to the subscribe screen.
        // Both pass an empty bundle.
        findNavController().navigate(R.id.actionChooseToGetSyberLink, action)
    }

    override fun onSudaniChosen() {
        logger.logScreenView("UserChooseSudani", "SudaniFragment")
        val action = Bundle()

        findNavController().navigate(R.id.actionChooseToSubscribe, action)
    }
}
