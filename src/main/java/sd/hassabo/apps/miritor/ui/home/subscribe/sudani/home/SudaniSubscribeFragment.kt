/*
 * Shows the phone-number form of a subscription flow and listens to its view model's callbacks.
 * onCreateView inflates the layout, gets the view model from the injected factory, registers this
 * fragment as the listener and binds it. Only the binding and the listener link keep the fragment
 * and view model connected. Errors arrive as resource ids or resource names and appear in a
 * snackbar while the fragment is attached and visible. next moves on to the confirm screen, and
 * onLoginResult hides the keyboard, shows one of two fixed toasts and pops back to the subject
 * screen.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.sudani.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.binding.PhoneFormBinding
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import subscribe.SudaniSubscribeViewModel
import subscribe.SudaniSubscribeViewModelFactory
import app.util.hideKeyboard
import app.util.showSnackbar
import app.util.showToast

class SudaniSubscribeFragment : BaseFragment(), DIAware, SudaniSubscribeViewModel.SubscribeListener {

    override val di by closestDI()
    private val factory: SudaniSubscribeViewModelFactory by instance()
    private val appContext by instance<Context>()

    private lateinit var binding: PhoneFormBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sudani_subscribe_fragment, container, false)
        // Held only in a local and the binding; the same instance comes back for this fragment,
        // and its listener is reassigned on each new view.
        val viewModel = ViewModelProvider(this, factory).get(SudaniSubscribeViewModel::class.java)
        viewModel.listener = this
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun showErrorRes(messageId: Int) {
        // The message is dropped if the fragment is detached or hidden when the view model calls
        // back.
        if (!isAttachedAndVisible()) return
        val message = resources.getString(messageId)
        showSnackbar(binding.scrollView, message)
    }

    override fun showPhoneError(msg: String) {
        if (!isAttachedAndVisible()) return
        // msg is the name of a string resource
        val message: String = resources.getString(
            resources.getIdentifier(msg,"string",context?.packageName)
        )
        showSnackbar(binding.scrollView, message)
    }

    override fun dismiss() {
        // Quietly does nothing when the fragment has no context.
        val ac = context ?: return
        hideKeyboard(ac, binding.scrollView)
    }

    override fun onLoginResult(success: Boolean) {
        dismiss()
        // The flag only picks the toast text; dismissal and navigation are the same for both
        // outcomes.
        if (success){
            appContext.showToast("\u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0645\u0634\u062a\u0631\u0643 \u0645\u0633\u0628\u0642\u0623\u0641\u064a \u062e\u062f\u0645\u0629 \u064a\u0644\u0627 \u0646\u062a\u0639\u0644\u0645.")
        }else{
            appContext.showToast("\u062a\u0645 \u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643 \u0628\u0646\u062c\u0627\u062d \u0641\u064a \u062e\u062f\u0645\u0629 \u064a\u0644\u0627 \u0646\u062a\u0639\u0644\u0645.")
        }
        // Pops every destination above subjectFragment and keeps it; nothing is popped if it is
        // not on the back stack.
        findNavController().popBackStack(
            R.id.subjectFragment,false
        )
    }
    
     override fun next() {
        // The directions carry only the action id, with no arguments for the confirm screen.
        val action = ActionOnlyNavDirections(R.id.actionSubscribeToConfrim)
          findNavController().navigate(action)
     }
    

}
