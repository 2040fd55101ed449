/*
 * Shows the confirmation step of a subscription and acts as the listener for its view model. The
 * view model comes from an injected factory and is bound to a data-binding layout. Its callbacks
 * show snackbar messages or field errors, or finish the flow. On success the fragment hides the
 * keyboard, shows a toast and pops back to subjectFragment. When the view is created it disables
 * resend and starts the resend timer.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.zain.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.binding.ZainConfirmSubscribeFragmentBinding
import app.zain.confirm.ZainConfirmSubscribeViewModel as ZainConfirmViewModel
import app.zain.confirm.ZainConfirmViewModelFactory as ZainConfirmSubscribeViewModelFactory
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class ZainConfirmSubscribeFragment : BaseFragment(), DIAware, ZainConfirmViewModel.ZainConfirmListener {
    override val di by closestDI()
    private val factory: ZainConfirmSubscribeViewModelFactory by instance()
    /**
     * The toast uses the application context, so it keeps showing after this fragment is popped.
     */
    private val appContext: Context by instance()
    private lateinit var viewModel: ZainConfirmViewModel
    private lateinit var binding: ZainConfirmSubscribeFragmentBinding

    override fun showMessage(msg: Int) {
        if (!isAttachedAndVisible()) return
        showSnackbar(binding.scrollView, resources.getString(msg))
    }

    /**
     * msg is a string resource name looked up at runtime in the app package, for example "x"
     * resolves to R.string.x. It must name an existing resource.
     */
    override fun showFieldError(msg: String) {
        if (!isAttachedAndVisible()) return
        showSnackbar(binding.scrollView,
            resources.getString(
                resources.getIdentifier(
                    msg,
                    "string",
                    context?.packageName
                )
            )
        )
    }

    override fun onDone() {
        context?.let { hideKeyboard(it, binding.scrollView) }
    }

    override fun onLoginSuccess() {
        onDone()
        appContext.showToast("تم الاشتراك بنجاح في خدمة يلا نتعلم.")
        // With inclusive set to false, subjectFragment stays on top and only the screens above it
        // are removed.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.zain_confirm_subscribe_fragment, container, false
        )

        // The view model is scoped to this fragment, so it can outlive the view; the listener is
        // set again each time the view is created.
        viewModel = ViewModelProvider(this, factory).get(ZainConfirmViewModel::class.java)

        viewModel.listener = this
        binding.setViewModel(viewModel)
        // Lets the LiveData bound in the layout update while this fragment is active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.resendEnabled.value = false
        viewModel.resendTimer.start()
    }


}
