/*
 * Collects the phone number for a subscription and reacts to GetSyberLinkViewModel through its
 * listener callbacks. When the view model reports a sent OTP, the fragment moves to the
 * confirmation screen, handing over phone number and customer reference. When login finishes, it
 * shows a toast that depends on whether the number was already registered, then pops back to
 * subjectFragment. Error callbacks show snackbars only while the fragment is attached and visible.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.syber.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.binding.VerifyAccountBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.subscribe.viewmodel.GetSyberLinkViewModel
import app.subscribe.viewmodel.GetSyberLinkViewModelFactory
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class GetSyberLinkFragment : BaseFragment(), DIAware, GetSyberLinkViewModel.SyberLinkListener {

    override val di : DI by closestDI()

    private val factory: GetSyberLinkViewModelFactory by instance()
    private  val appContext: Context by instance()

    private lateinit var binding: VerifyAccountBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.get_syber_link_fragment, container, false)
        // The view model is held only by the binding; the fragment keeps no reference of its own.
        val viewModel = ViewModelProvider(this,factory).get(GetSyberLinkViewModel::class.java)
        viewModel.listener = this

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root

    }

    override fun onRetry() {
        context?.let { hideKeyboard(it, binding.contentScroll) }
    }

    override fun onLoginFinished(isRegister: Boolean) {
        // isRegister true picks the already-subscribed message, false the newly-subscribed one;
        // both paths then leave the flow.
        if (isRegister) appContext.showToast("رقم الهاتف مشترك مسبقأفي خدمة يلا نتعلم.")
        else appContext.showToast("تم الاشتراك بنجاح في خدمة يلا نتعلم.")
        // Passing false keeps subjectFragment on the stack and drops everything above it.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }

    override fun showMessage(msgRes: Int) {
        if (!isAttachedAndVisible()) return
        // Strings come from appContext rather than the fragment's own resources.
        val msg = appContext.getString(msgRes)
        showSnackbar(binding.contentScroll, msg)
    }

    override fun showPhoneError(msg: String) {
        if (!isAttachedAndVisible()) return
        // msg is a resource name looked up by getIdentifier; a name with no match gives 0, for
        // which getString throws.
        val id = appContext.resources.getIdentifier(msg, "string", appContext.packageName)
        showSnackbar(binding.contentScroll, appContext.getString(id))
    }

    override fun onOtpSent(phoneNumber: String, customerRef: String) {
        // These keys must match the argument names SyberConfirmFragment reads through navArgs.
        findNavController().navigate(R.id.actionGetLinkToConfrim, Bundle().apply {
            putString("phoneNumber",phoneNumber)
            putString("customerRef",customerRef)
        })
    }
}
