/*
 * Confirms a subscription payment for the phone number and customer reference passed in as
 * navigation arguments, and turns SyberConfirmViewModel callbacks into UI actions. onCreateView
 * builds the binding and view model and registers this fragment as the listener. onActivityCreated
 * runs after it, so the view model exists by then and can be filled with the arguments before the
 * resend countdown starts. The callbacks then hide the keyboard, show snackbars, open the payment
 * screen, or return to subjectFragment once login succeeds.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.syber.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseFragment
import app.binding.InputFormBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.subscribe.ActionToMakePayment
import app.subscribe.SyberConfirmFragmentArgs
import app.subscribe.SyberConfirmViewModel
import app.subscribe.SyberConfirmViewModelFactory
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class SyberConfirmFragment : BaseFragment(), DIAware, SyberConfirmViewModel.ConfirmCallback {

    override val di : DI by closestDI()

    private val factory: SyberConfirmViewModelFactory by instance()
    private val appContext: Context by instance()

    private val navArgsLazy = navArgs<SyberConfirmFragmentArgs>()

    // Not private: ui/listeners/MultiListener (the payment-result observer) reaches both.
    lateinit var viewModel: SyberConfirmViewModel
    lateinit var binding: InputFormBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reading navArgsLazy.value throws if the fragment was opened without arguments;
        // GetSyberLinkFragment supplies both keys in its navigation Bundle.
        viewModel.phoneNumber = navArgsLazy.value.phoneNumber
        viewModel.customerRef = navArgsLazy.value.customerRef
        // Resend is switched off before resendTimer starts, so it begins disabled for the
        // countdown.
        viewModel.resendEnabled.value = false
        viewModel.resendTimer.start()

        // Success flag delivered through this back stack entry's saved state: MultiListener's last
        // branch logs in after a successful payment and reports a failed one.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IS_SYBER_SUCCESS")?.observe(viewLifecycleOwner, ui.listeners.MultiListener(this, 7))

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.syber_confirm_fragment, container, false)
        // The view model is scoped to this fragment, and the listener is set again on every
        // onCreateView so callbacks reach the current instance.
        viewModel = ViewModelProvider(this,factory).get(SyberConfirmViewModel::class.java)
        viewModel.listener = this

        binding.setViewModel(viewModel)
        // Lets the layout observe the view model's LiveData, such as resendEnabled.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCancel() {
        context?.let { hideKeyboard(it, binding.scrollView) }
    }

    override fun onLoginSuccess() {
        appContext.showToast("تم الاشتراك بنجاح في خدمة يلا نتعلم.")
        // Passing false keeps subjectFragment and removes only the screens above it.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }

    override fun showErrorRes(msgRes: Int) {
        // Skips the snackbar when the fragment is detached or hidden, so binding and resources are
        // not touched then.
        if (!isAttachedAndVisible()) return
        val msg = resources.getString(msgRes)
        showSnackbar(binding.scrollView, msg)
    }

    override fun showFieldError(msg: String) {
        if (!isAttachedAndVisible()) return
        // msg is a string resource name, not display text; an unknown name resolves to 0, for
        // which getString throws.
        val id = resources.getIdentifier(msg, "string", context?.packageName)
        showSnackbar(binding.scrollView, resources.getString(id))
    }

    override fun showMessage(paymentLink: String, customerRef: String) {
        // Both values go on to the payment screen through the generated ActionToMakePayment
        // directions.
        findNavController().navigate(ActionToMakePayment(paymentLink,customerRef))
    }
}
