/*
 * Confirms the unsubscribe. The chosen coroutine runs in viewModelScope, so it outlives the dialog
 * and is cancelled only with the view model. The fragment's viewModel must exist when the button
 * is pressed.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.status

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.subscribe.SudaniUnSubscribeCoroutine
import app.subscribe.ZainUnSubscribeCoroutine
import kotlinx.coroutines.launch

/**
 * The unsubscribe dialog's confirm button: runs the unsubscribe call of the stored subscription
 * type (3 = Zain, otherwise Sudani) in the view model's scope. The coroutines clear the session
 * and report back to the fragment (onUnsubscribeSuccess, showMessageRes, showPhoneError).
 */
class UnsubscribeClickListener(private val fragment: SubscibeStatusFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        dialog.dismiss()
        // Raised before the launch, so the loading state shows even before the coroutine starts.
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch {
            // The stored order picks which of the two unsubscribe calls runs.
            if (viewModel.sharedPref.order == 3) {
                ZainUnSubscribeCoroutine(viewModel).run()
            } else {
                SudaniUnSubscribeCoroutine(viewModel).run()
            }
        }
    }
}
