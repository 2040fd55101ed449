/*
 * Material confirmation dialog whose title, message, button labels and callbacks come in through
 * the constructor. Any null text is left out of the dialog. The fragment dismisses itself when it
 * is re-created from saved state.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmDialogFragment(
    private val title: String?,
    private val message: String?,
    private val positiveLabel: String?,
    private val negativeLabel: String?,
    private val onPositive: (() -> Unit),
    private val onNegative: (() -> Unit),
): DialogFragment(){
    /** The form the fragment manager re-creates the dialog with; its texts and callbacks are gone, so it closes. */
    constructor() : this(null, null, null, null, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means this is a re-created instance. The dialog is closed rather
        // than shown without its texts.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        // A button is added only when its label is non-null. Tapping it runs the matching
        // callback, and the AlertDialog then closes.
        positiveLabel?.let { builder.setPositiveButton(it) { _, _ -> onPositive() } }
        negativeLabel?.let { builder.setNegativeButton(it) { _, _ -> onNegative() } }
        return builder.create()
    }
}
