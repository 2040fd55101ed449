/*
 * Shows the stored subscription's phone number, provider and, for one provider, its end date by
 * posting preference values into the view model's LiveData once the view exists. The fragment acts
 * as the view model's listener: it shows snackbars for messages and phone errors and opens a
 * confirmation dialog on unsubscribe. On a successful unsubscribe it notifies every event-bus
 * listener, shows a toast and pops back to the subject screen. onCreateView must run before
 * onViewCreated, because the latter reads the lateinit viewModel. Callbacks that touch the view
 * return early unless isAttachedAndVisible holds.
 */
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

import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import sd.hassabo.apps.miritor.R
import download.DownloadListeners as MiriTorEventBus

import app.subscribe.SubscribeStatusViewModel
import app.subscribe.SubscribeStatusViewModelFactory as SubscibeStatusViewModelFactory

import app.util.formatDate
import app.util.isoFormat
import app.util.showSnackbar
import app.util.showToast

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

        // Assigned here because onViewCreated and every listener callback read this lateinit
        // field; reading it earlier would throw.
        viewModel = ViewModelProvider(this, factory).get(SubscribeStatusViewModel::class.java)
        viewModel.listener = this
        binding.setItemModel(viewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null stored number is replaced with a fixed placeholder text, so the phone field is
        // never left empty. postValue applies the change on the main thread later, not
        // immediately.
        val phoneNumber = viewModel.sharedPref.phoneNumber
        if (phoneNumber != null) {
            viewModel.phoneNumber.postValue(phoneNumber)
        } else {
            viewModel.phoneNumber.postValue("لايوجد رقم هاتف")
        }

        // The stored subscription type selects which service is shown
        when (viewModel.sharedPref.order) {
            // Orders 1 and 3 both enable the sudani panel and disable the zain panel. They differ
            // only in the label posted to sudaniStatus.
            1 -> {
                viewModel.zainEnabled.postValue(false)
                viewModel.sudaniEnabled.postValue(true)
                viewModel.sudaniStatus.postValue("سوداني")
            }
            2 -> {
                viewModel.sudaniStatus.postValue("سايبر باي")
                viewModel.zainEnabled.postValue(true)
                viewModel.sudaniEnabled.postValue(false)

                // The end date is read as a raw string straight from prefs. If it parses with
                // isoFormat it is shown through formatDate. A null parse result shows one fixed
                // text, and a missing key shows another.
                val zainExpiredFlag =  viewModel.sharedPref.prefs.getString("SUBSCRIPTION_END_DATE", null)
                if (zainExpiredFlag != null) {
                    viewModel.zainStatus.postValue(
                        isoFormat.parse(zainExpiredFlag)?.let { formatDate(it) }
                            ?: "لايوجد")
                } else {
                    viewModel.zainStatus.postValue("غير معروف")
                }
            }
            3 ->{
                viewModel.zainEnabled.postValue(false)
                viewModel.sudaniEnabled.postValue(true)
                viewModel.sudaniStatus.postValue("زين")
            }
            else -> {
                // Any other order only changes the label; both enabled flags keep whatever values
                // they already held.
                viewModel.sudaniStatus.postValue("غير معروف")
            }
        }
    }

    override fun showMessageRes(i: Int) {
        if (!isAttachedAndVisible()) return

        showSnackbar(binding.scrollView, resources.getString(i))
    }

    override fun showPhoneError(msg: String) {
        if (!isAttachedAndVisible()) return

        // msg is treated as a string resource name and looked up by getIdentifier in this app's
        // package, not used as display text.
        showSnackbar(binding.scrollView,
            resources.getString(
                resources.getIdentifier(msg, "string", context?.packageName)
            )
        )
    }

    override fun onUnsubscribeSuccess() {
        if (!isAttachedAndVisible()) return

        // Every registered listener is told of the removal before the toast and navigation.
        for (listener in letuslearnEventBus.listeners) {
            listener.onRemoved()
        }
        appContext.showToast("تم إلغاء الإشتراك بنجاح.")
        // With inclusive false, the back stack is popped down to subjectFragment, which stays on
        // the stack.
        findNavController().popBackStack(R.id.subjectFragment,false)
    }

    override fun onUnsubscribeClick() {
        // The dialog is not cancelable, so only its two buttons close it. The positive button
        // hands the confirmation to UnsubscribeClickListener with this fragment.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.unsubscribe)
            .setCancelable(false)
            .setMessage(getString(R.string.confrim_un_sub))
            .setPositiveButton(R.string.unsubscribe, UnsubscribeClickListener(this))
            .setNegativeButton(R.string.dont_un_sub, DialogDismissListener.SUBSCRIBE_STATUS_DISMISS)
            .show()
    }
}
