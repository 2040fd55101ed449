package sd.hassabo.apps.miritor.ui.home.subscribe.sudani.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import app.binding.MaskedFormBinding
import d.c_2
import typetoken.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import util.hideKeyboard
import util.showSnackbar
import util.showToast

class SudaniConfirmSubscribeFragment : BaseFragment(), DIAware, SudaniConfirmSubscribeViewModel.View {

    override val di by closestDI()
    private val factory: SudaniConfirmSubscribeViewModelFactory by instance()
    private val appContext by instance<Context>()

    private lateinit var viewModel: SudaniConfirmSubscribeViewModel

    private lateinit var binding: MaskedFormBinding


    override fun j1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sudani_confirm_subscribe_fragment, container, false)
        viewModel = ViewModelProvider(this, factory).get(SudaniConfirmSubscribeViewModel::class.java)
        // The view model outlives view recreation, so it is pointed at this fragment again on
        // every inflate and its callbacks always reach the current view.
        viewModel.view = this
        binding.setViewModel(viewModel)
        // Lets bound observable data in the layout refresh on this fragment's lifecycle; without
        // an owner the bound views do not update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun u1(view: View, savedInstanceState: Bundle?) {
        viewModel.resendEnabled.k(false)
        // This runs on every view creation, so the resend countdown restarts whenever the view is
        // rebuilt.
        viewModel.resendTimer.start()
    }

    override fun showError(messageId: Int) {
        if (!F1()) return
        val message = X0().getString(messageId)
        showSnackbar(binding.confirmSubscribeFragRoot, message)
    }

    override fun showFieldError(msg: String) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so msg must
        // match an existing string resource.
        if (!F1()) return
        // msg is the name of a string resource
        val message: String = X0().getString(
            X0().getIdentifier(msg, "string",P0()?.packageName)
        )
        showSnackbar(binding.confirmSubscribeFragRoot, message)
    }

    override fun onNavigateBack() {
        val ac = P0() ?: return
        hideKeyboard(ac, binding.confirmSubscribeFragRoot)
    }

    override fun onSubscribeSuccess() {
        // The keyboard is hidden before navigating away so it is not left open over the next
        // screen.
        onNavigateBack()
        // The application context keeps the toast from depending on this fragment staying
        // attached.
        showToast(appContext, "\u062a\u0645 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u062c\u0627\u062d \u0641\u064a \u062e\u062f\u0645\u0629 \u064a\u0644\u0627 \u0646\u062a\u0639\u0644\u0645.")
        c_2.q(this).s(
            R.id.subjectFragment,false
        )
    }

}
