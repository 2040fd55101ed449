/*
 * Shared UI helpers: date formats with a fixed locale, toasts, snackbars that stay until dismissed
 * and are laid out right to left, visibility toggles, hiding the keyboard, setting HTML text,
 * deferred scrolling and readable byte sizes. The three SimpleDateFormat instances are top-level
 * values shared by every caller, and formatDate goes through dateFormat, so calls to them must not
 * overlap across threads. Each snackbar helper builds a new snackbar and shows it at once without
 * keeping a reference, so callers cannot dismiss it later through these functions.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat

import com.google.android.material.snackbar.Snackbar

import androidx.core.view.ViewCompat

import sd.hassabo.apps.miritor.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//Extensions functions for view components

private val locale = Locale.US
/**
 * SimpleDateFormat is not thread-safe, so these shared instances must not be used by two threads
 * at once.
 */
private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", locale)
/**
 * The fixed US locale keeps the digits ASCII, so stored dates parse back the same on any device
 * language.
 */
val dateFormat = SimpleDateFormat("dd-MM-yyyy", locale)
/**
 * Local date and time with a literal T and no zone or milliseconds; with no time zone set,
 * formatting and parsing use the device's default zone.
 */
val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

/**
 * Day, month and year only, so the time of day in the Date is dropped.
 */
fun formatDate(Date:Date): String = dateFormat.format(Date)

/**
 * A long toast shown on the given context; the expression returns the Unit from show.
 */
fun Context.showToast(message: String) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun showSnackbar(view: View, text: String) {
    // An indefinite snackbar stays until it is dismissed or replaced.
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
    // The button label is read from the snackbar's own context, so the string resource resolves
    // the same way as the rest of that view.
    snackbar.setAction(snackbar.context.getText(R.string.ok_label), SnackbarDismissListener(snackbar))
    // Right-to-left is forced on the snackbar's view whatever the device's own layout direction
    // is.
    ViewCompat.setLayoutDirection(snackbar.view, View.LAYOUT_DIRECTION_RTL)
    snackbar.show()
}

/**
 * Like showSnackbar, but the button runs action first and dismisses afterwards; if action throws,
 * dismiss is never reached and the snackbar stays.
 */
fun showSnackbarWithAction(view: View, text: String, actionText: String, action: () -> Unit) {
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction(actionText) {
        action()
        snackbar.dismiss()
    }
    ViewCompat.setLayoutDirection(snackbar.view, View.LAYOUT_DIRECTION_RTL)
    snackbar.show()
}

/** The same snackbar, called on the view it is shown on (VideoViewerFragment). */
@JvmName("showSnackbarWithActionOn")
fun View.showSnackbarWithAction(text: String, actionText: String, action: () -> Unit) =
    showSnackbarWithAction(this, text, actionText, action)

/**
 * GONE also frees the view's space in the layout, unlike INVISIBLE.
 */
fun View.hideView() {
    this.visibility = View.GONE
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

/**
 * The context only supplies the InputMethodManager; the window whose keyboard is hidden comes from
 * the view's token.
 */
fun hideKeyboard(context: Context,view: View){
    // Hide the soft keyboard
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The flag value 0 adds no extra conditions. A view with no window token hides nothing.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

 fun setHtmlText(view: TextView, htmlText: String) {
    // Line breaks and <br> tags are stripped first. LEGACY mode puts blank lines between block
    // elements on API 24+, while COMPACT uses single breaks below that level.
    val textToSet: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Both branches strip the same characters and differ only in the mode flag. For example,
        // "<b>Hi</b><br>there" becomes a bold "Hi" followed directly by "there", because the <br>
        // is removed before parsing.
        HtmlCompat.fromHtml(
            htmlText.replace("\n", "").replace("\r", "")
                .replace("<br/>", "").replace("<br>", "").trim(), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    } else {
        HtmlCompat.fromHtml(
            htmlText.replace("\n", "").replace("\r", "")
                .replace("<br/>", "").replace("<br>", "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
    view.text = textToSet
}
/**
 * Scroll to a specific View
 * this function takes in a scrollView and a sub View within that scrollview and scrolls to the object's
 * coordinate within the scrollView
 *
 */
fun scrollToView(scrollView: ScrollView, view: View) {
    // Scroll on the main thread
    Handler(Looper.getMainLooper()).post {
        // view.top is relative to its own parent, so it matches only for a child of the
        // ScrollView's content view.
        scrollView.smoothScrollTo(0, view.top)
    }
}

/**
 * A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.5 KB".
 */
fun formatSize(size: Long): String {
    // TB is the last unit, so larger sizes stay in TB with a value of 1024 or more.
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = size.toDouble()
    var unit = 0
    // Divides by 1024 until the value drops below 1024. For example, with 1536 the loop runs once,
    // giving 1.5 in KB; with 1023 it never runs.
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    // Bytes print as the whole input with no decimals, and every other unit prints one decimal
    // with a dot under the US locale. Negative sizes never enter the loop and print as bytes.
    return if (unit == 0) "$size B" else String.format(locale, "%.1f %s", value, units[unit])
}
