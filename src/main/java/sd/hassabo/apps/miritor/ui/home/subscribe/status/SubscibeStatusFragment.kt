package sd.hassabo.apps.miritor.ui.home.subscribe.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.ui.BaseFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.binding.ItemBindingBase

import ui.home.listeners.DialogDismissListener

import typetoken.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.operations.MiriTorEventBus

import util.dateFormat
import util.formatDate
import util.isoFormat
import util.showSnackbar
import util.showToast

/**
 * Shows the stored phone number and subscription state, and offers unsubscribing behind a
 * confirmation dialog.
 */
class SubscibeStatusFragment : BaseFragment(), DIAware,
    SubscribeStatusViewModel.SubscribeStatusListener{

    override val di by closestDI()
    private val factory: SubscibeStatusViewModelFactory by instance()
    private val appContext by instance<Context>()
    private val letuslearnEventBus by instance<MiriTorEventBus>()

    lateinit var viewModel: SubscribeStatusViewModel
    lateinit var binding: ItemBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.subscibe_status_fragment, container, false)

        viewModel = ViewModelProvider(this, factory).get(SubscribeStatusViewModel::class.java)
        viewModel.listener = this
        binding.itemModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Fills the view model from shared preferences once the view exists, so the bound fields are
     * set before first display.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.sharedPref.getPhoneNumber()
        // With no stored number, a fixed placeholder text is shown instead.
        if (phoneNumber != null) {
            viewModel.phoneNumber.i(phoneNumber)
        } else {
            viewModel.phoneNumber.i("لايوجد رقم هاتف")
        }

        // The stored subscription type selects which service is shown
        when (viewModel.sharedPref.getSubscriptionType()) {
            1 -> {
                viewModel.zainEnabled.i(false)
                viewModel.sudaniEnabled.i(true)
                viewModel.sudaniStatus.i("سوداني")
            }
            2 -> {
                viewModel.sudaniStatus.i("سايبر باي")
                viewModel.zainEnabled.i(true)
                viewModel.sudaniEnabled.i(false)

                // Only type 2 shows an end date. The stored value is parsed as ISO and reformatted
                // for display. A parse that yields null shows one placeholder, and a missing key
                // shows another.
                val zainExpiredFlag =  viewModel.sharedPref.preferences.getString("SUBSCRIPTION_END_DATE", null)
                if (zainExpiredFlag != null) {
                    viewModel.zainStatus.i(
                        isoFormat.parse(zainExpiredFlag)?.let { dateFormat.formatDate(it) }
                            ?: "لايوجد")
                } else {
                    viewModel.zainStatus.i("غير معروف")
                }
            }
            3 ->{
                viewModel.zainEnabled.i(false)
                viewModel.sudaniEnabled.i(true)
                viewModel.sudaniStatus.i("زين")
            }
            else -> {
                viewModel.sudaniStatus.i("غير معروف")
            }
        }
    }

    override fun showMessageRes(i: Int) {
        // Callbacks can arrive after the view is gone. Showing a snackbar or navigating then would
        // fail, so such calls are dropped.
        if (!isAttachedAndVisible) return

        binding.subscribeStatusRootView.showSnackbar(resources.getString(i))
    }

    override fun showPhoneError(msg: String) {
        if (!isAttachedAndVisible) return

        binding.subscribeStatusRootView.showSnackbar(
            resources.getString(
                resources.getIdentifier(msg, "string", context?.packageName)
            )
        )
    }

    override fun onSubscribeSuccess() {
        if (!isAttachedAndVisible) return

        // Every registered listener is told of the removal before this screen is left.
        for (listener in letuslearnEventBus.listeners) {
            listener.onRemoved()
        }
        appContext.showToast("تم إلغاء الإشتراك بنجاح.")
        // Pops back to the subject screen and keeps that screen itself on the stack.
        findNavController().popBackStack(R.id.subjectFragment,false)
    }

    override fun onNavigateBack() {
        // Cancelling is disabled, so the dialog closes only through one of its two buttons.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.unsubscribe)
            .setCancelable(false)
            .setMessage(getString(R.string.confrim_un_sub))
            .setPositiveButton(R.string.unsubscribe, UnsubscribeClickListener(this))
            .setNegativeButton(R.string.dont_un_sub, DialogDismissListener.SUBSCRIBE_STATUS_DISMISS)
            .show()
    }
}
