/*
 * Runs a subscription screen driven by ZainSubscribeViewModel. onCreateView inflates the
 * data-bound layout and gets the view model from the injected factory. It registers this fragment
 * as the view model's listener and binds it with this fragment as lifecycle owner. The view model
 * then calls back through the listener to move to the confirm destination, show snackbar errors or
 * hide the keyboard. It can also report a result, which shows a toast and pops back to the subject
 * screen.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.zain.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.OtpBaseBinding
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import subscribe.zain.ZainSubscribeViewModel
import subscribe.zain.ZainSubscribeViewModelFactory
import app.ui.BaseFragment
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class ZainSubscribeFragment : BaseFragment(), DIAware, ZainSubscribeViewModel.ViewListener {

    /**
     * Container found from the nearest DI scope; factory and appContext below are resolved lazily
     * from it, so they are first read in onCreateView.
     */
    override val di by closestDI()

    private val factory by instance<ZainSubscribeViewModelFactory>()
    /**
     * Toasts go through this injected Context rather than the fragment's own context, which can be
     * null.
     */
    private val appContext by instance<Context>()

    private lateinit var binding: OtpBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.zain_subscribe_fragment, container, false)

        // Scoped to this fragment, so the same instance can outlive a recreated view; the listener
        // is set again on every onCreateView so callbacks reach the current fragment.
        val viewModel = ViewModelProvider(this, factory).get(ZainSubscribeViewModel::class.java)
        viewModel.listener = this

        binding.setOtpViewModel(viewModel)
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun next() {
        val action = ActionOnlyNavDirections(R.id.actionSubscribeToZainConfrim)
        findNavController().navigate(action)
    }

    override fun showError(messageId: Int) {
        // Snackbar errors are dropped when isAttachedAndVisible() returns false.
        if (!isAttachedAndVisible()) return
        val message = resources.getString(messageId)
        val sbc = binding.scrollContainer
        showSnackbar(sbc, message)
    }

    override fun showPhoneError(msg: String) {
        if (!isAttachedAndVisible()) return
        // msg is the name of a string resource
        val message = resources.getString(resources.getIdentifier(msg,"string", context?.packageName))
        val sbc = binding.scrollContainer
        showSnackbar(sbc, message)
    }

    override fun hideKeyboard() {
        // When the fragment has no context, nothing is hidden.
        context?.let { context -> hideKeyboard(context, binding.scrollContainer) }
    }

    override fun onLoginResult(success: Boolean) {
        hideKeyboard()
        // true means the phone number was already subscribed
        if (success) {
            appContext.showToast("رقم الهاتف مشترك مسبقأفي خدمة يلا نتعلم.")
        }else{
            appContext.showToast("تم الاشتراك بنجاح في خدمة يلا نتعلم.")
        }
        // With inclusive false, subjectFragment stays on the stack and everything above it is
        // popped, whichever toast was shown.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }
}
