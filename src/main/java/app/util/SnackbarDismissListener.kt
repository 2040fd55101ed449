/*
 * Holds one Snackbar and dismisses it when the view it is attached to is clicked, so a shown
 * snackbar closes from its own button.
 */
package app.util

import android.view.View

import com.google.android.material.snackbar.Snackbar

/** The action of showSnackbar's button: it dismisses the snackbar. */
class SnackbarDismissListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.dismiss()
    }
}
