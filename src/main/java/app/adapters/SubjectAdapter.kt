/*
 * A binding setter that writes a TextView only when its text differs.
 */
package app.adapters

import android.widget.TextView

/** The text setter the data-binding classes call (facade SubjectAdapterKt); null shows nothing. */
fun setText(view: TextView, text: CharSequence?) {
    // Strings are compared, so equal text in another CharSequence type is skipped.
    if (view.text?.toString() != text?.toString()) view.text = text
}
