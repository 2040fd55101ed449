/*
 * Shows the confirmation form of a subscription flow and serves as its view model's view, so the
 * view model can report errors, request keyboard dismissal and signal success. onCreateView
 * inflates the layout, gets the view model through the injected factory, sets this fragment as its
 * view and binds it. onViewCreated then disables resend and starts the resend timer. Error
 * callbacks turn a resource id or resource name into text for a snackbar. On success the fragment
 * hides the keyboard, shows a toast and pops back to the subject screen.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.sudani.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.binding.MaskedFormBinding
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import subscribe.sudani.confirm.SudaniConfirmSubscribeViewModel
import subscribe.sudani.confirm.SudaniConfirmViewModelFactory as SudaniConfirmSubscribeViewModelFactory
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class SudaniConfirmSubscribeFragment : BaseFragment(), DIAware, SudaniConfirmSubscribeViewModel.SudaniConfirmView {

    /**
     * Kodein container from the nearest enclosing DI scope; factory and appContext are resolved
     * from it lazily, on first use.
     */
    override val di by closestDI()
    private val factory: SudaniConfirmSubscribeViewModelFactory by instance()
    private val appContext by instance<Context>()

    private lateinit var viewModel: SudaniConfirmSubscribeViewModel

    private lateinit var binding: MaskedFormBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sudani_confirm_subscribe_fragment, container, false)
        // Scoped to this fragment, so the same view model returns after the view is recreated;
        // that is why the view reference is reassigned on every call.
        viewModel = ViewModelProvider(this, factory).get(SudaniConfirmSubscribeViewModel::class.java)
        viewModel.view = this
        binding.setViewModel(viewModel)
        // Lets bound LiveData values, such as resendEnabled, update the layout.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resend is disabled and the timer restarted each time a view is created, not only on
        // first entry.
        viewModel.resendEnabled.value = false
        viewModel.resendTimer.start()
    }

    override fun showError(messageId: Int) {
        // Callbacks may arrive while the fragment is hidden or detached; the message is then
        // dropped instead of touching resources.
        if (!isAttachedAndVisible()) return
        val message = resources.getString(messageId)
        showSnackbar(binding.scrollView, message)
    }

    override fun showFieldError(msg: String?) {
        if (!isAttachedAndVisible()) return
        // msg is the name of a string resource
        val message: String = resources.getString(
            resources.getIdentifier(msg, "string",context?.packageName)
        )
        showSnackbar(binding.scrollView, message)
    }

    override fun onNavigateBack() {
        // Without a context the keyboard is left as is.
        val ac = context ?: return
        hideKeyboard(ac, binding.scrollView)
    }

    override fun onSubscribeSuccess() {
        onNavigateBack()
        // The toast is shown through the application context, which outlives this fragment, popped
        // just below.
        appContext.showToast("\u062a\u0645 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u062c\u0627\u062d \u0641\u064a \u062e\u062f\u0645\u0629 \u064a\u0644\u0627 \u0646\u062a\u0639\u0644\u0645.")
        // With inclusive false, everything above subjectFragment is removed and it stays on top;
        // nothing is popped if it is not on the back stack.
        findNavController().popBackStack(
            R.id.subjectFragment,false
        )
    }

}
