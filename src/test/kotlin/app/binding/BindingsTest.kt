/*
 * Inflates four data-binding layouts under the app theme and applies their bindings before any
 * variable is set. It then checks what each layout's expressions give for unset values: the video
 * row's info layout and the revision card's mboundView4 are gone, the download row shows its fixed
 * Arabic progress text, and the profile form's message is empty.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R

/** The rows' and the profile form's bindings on a pass that runs before anything is bound to them. */
class BindingsTest : AppTest() {

    /**
     * AppTheme wraps the application so the theme attributes the layouts read can resolve. The
     * view is inflated without a parent or attaching, and executePendingBindings applies the
     * expressions at once, so the assertions read bound values.
     */
    private fun <T : ViewDataBinding> bound(layout: Int): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)),
            layout, null, false).apply { executePendingBindings() }

    @Test
    fun aPassWithNothingBoundHidesTheRowsAndShowsNoMessage() {
        assertEquals(View.GONE, bound<VideoItemBinding>(R.layout.item_video).infoLayout.visibility)
        assertEquals(View.GONE, bound<RevisionCardBinding>(R.layout.item_revision).mboundView4.visibility)
        assertEquals("لم يتم التحميل", bound<VideoDownloadItemBinding>(R.layout.item_download).progressTextView.text.toString())
        assertEquals("", bound<SignUpBinding>(R.layout.profile_fragment).messageText.text.toString())
    }
}
