/*
 * Hosts the login screen. It inflates login_fragment, gets a LoginViewModel from a factory
 * supplied by DI, binds the view model to the layout and registers itself as that view model's
 * LoginCallback. From then on, the view model drives the screen through those callbacks: it shows
 * snackbar messages, hides the keyboard or navigates. The binding is only assigned in
 * onCreateView, so every callback that touches it depends on that method having run first.
 */
package sd.hassabo.apps.miritor.ui.home.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.PhoneInputBinding
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import app.ui.BaseFragment
import app.util.hideKeyboard
import app.util.showSnackbar
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R

class LoginFragment : BaseFragment(),
    DIAware, LoginViewModel.LoginCallback {

    override val di: DI by closestDI()
    private lateinit var binding: PhoneInputBinding

    private val factory: LoginViewModelFactory by instance()

    /**
     * With no trigger, instance() properties such as factory are resolved lazily on first access,
     * which here is in onCreateView.
     */
    override val diTrigger: DITrigger? get() = null

    override fun showMessageRes(msg: Int) {
        // Messages are dropped unless isAttachedAndVisible() holds, so no snackbar is attempted on
        // a fragment that is off screen.
        if (!isAttachedAndVisible()) return

        val message = resources.getString(msg)
        showSnackbar(binding.scrollView, message)
    }

    override fun showMessageByName(msg: String) {
        if (!isAttachedAndVisible()) return

        // Resolves the message text from a string resource looked up by its name
        val message = resources.getString(resources.getIdentifier(msg, "string", context?.packageName))
        showSnackbar(binding.scrollView, message)
    }

    override fun hideKeyboard() {
        context?.let { hideKeyboard(it, binding.scrollView) }
    }

    override fun navigateToSubjects() {
        hideKeyboard()
        // Pops back to subjectFragment and keeps it, instead of pushing another copy onto the back
        // stack.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }

    override fun navigateToChoose() {
        val action = ActionOnlyNavDirections(R.id.loginToChoose)
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false)

        // The view model is scoped to this fragment, so a recreated view reuses the existing
        // instance, and the factory only builds the first one.
        val viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)

        // Setting callback in order to receive login events
        viewModel.setCallbacks(this)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }
}
