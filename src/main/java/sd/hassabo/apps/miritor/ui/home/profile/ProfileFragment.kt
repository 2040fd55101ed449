/*
 * Hosts the profile screen. It inflates profile_fragment, gets a ProfileViewModel from a factory
 * supplied by DI, binds the view model to the layout and sets itself as that view model's
 * callbacks. The view model reports outcomes through onSuccess, which shows a profile_updated
 * toast, and onError, which hides the keyboard.
 */
package sd.hassabo.apps.miritor.ui.home.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ProfileFragmentBinding
import app.profile.ProfileViewModel
import app.profile.ProfileViewModelFactory
import app.ui.BaseFragment
import app.util.hideKeyboard
import app.util.showToast
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.DITrigger
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R

class ProfileFragment : BaseFragment(), ProfileViewModel.ProfileCallbacks, DIAware {

    override val di: DI by closestDI()
    private lateinit var binding: ProfileFragmentBinding

    private val factory: ProfileViewModelFactory by instance()

    /**
     * This is a Context supplied by DI, and it is used for the toast instead of the fragment's own
     * context.
     */
    private val appContext: Context by instance()

    override val diTrigger: DITrigger? get() = null

    override fun onError() {
        // requireContext() throws if the fragment is not attached, and unlike onSuccess this
        // callback has no isAttachedAndVisible() check.
        hideKeyboard(requireContext(), binding.profileQRoot)
    }

    override fun onSuccess() {
        if (!isAttachedAndVisible()) return
        appContext.showToast(getString(R.string.profile_updated))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false)

        val viewModel = ViewModelProvider(this, factory).get(ProfileViewModel::class.java)
        // Reassigned on every onCreateView, so a view model that outlives the view reports to the
        // current fragment.
        viewModel.callbacks = this

        binding.setRegistrationViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }
}
