/*
 * Shows an about screen. onCreateView inflates about_fragment, finds six required child views by
 * ID and wraps them in a ScrollContentBinding. onViewCreated then sets the version label and
 * renders a fixed HTML string into the about text. Because onViewCreated reads binding with !!, it
 * depends on onCreateView having set it. onDestroyView clears binding so that no old views are
 * kept once the view is gone. A layout that lacks any of the six IDs fails while the view is being
 * created, with an exception that names the missing resource.
 */
package sd.hassabo.apps.miritor.ui.home.about

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.binding.ScrollContentBinding
import sd.hassabo.apps.miritor.R

/**
 * Apart from the bound views, the only state is aboutHtml, which is never reassigned in this
 * class.
 */
class AboutFragment : Fragment() {
    /**
     * Set only after all six views are found, and cleared in onDestroyView. Between those points,
     * onViewCreated expects it to be non-null.
     */
    var binding: ScrollContentBinding? = null
    /**
     * Only the tags and the few style properties that HtmlCompat understands change the rendered
     * text. The rest of the inline CSS is dropped, and entities such as &nbsp; are decoded.
     */
    private var aboutHtml = """<div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">عزيزي طالب الشهادة السودانية تضع منصة دروس بين يديك مكتبتها الإلكترونية كاملة حيث تحتوي على 430 حصة توفر لك شرحاً وافياً لمنهج الشهادة السودانية لعشرة  مواد رئيسية بالصوت والصورة لنخبة من أميز الأساتذة</span></font></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">ما يميز الفيديوهات بالتطبيق هو احتوائها علي&nbsp;مئات الرسوم التوضيحية ثنائية وثلاثية الابعاد ما يجعل التعلم أكثر امتاعاً وتسلية وذلك لانها تساعد على تاكيد المعلومات وربطها بالصور والمشاهد التوضيحية، كذلك تحتوي الفيديوهات على مئات الأسئلة المحلولة للتأكد من إستيعابك للدروس ولإعطائك ثقة أكبر لحل الإمتحانات فيما بعد</span></font></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">جميع الفيديوهات مرخصة من المركز القومي للمناهج والبحث العلمي التابع لوزارة التربية و التعليم الاتحادية</span></font></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span dir="ltr" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">&nbsp;</span></font></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">منصة دروس</span></font></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">للاستفسار: 0123456789 - 0987654321</span></font></div><div align="right" style="text-align: left; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255);"><a href="https://www.facebook.com/example.page" target="_blank" rel="noopener noreferrer" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: inherit; line-height: inherit; font-family: inherit; vertical-align: baseline;"><font face="Sakkal Majalla" size="4" style="-webkit-font-smoothing: antialiased;"><span style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: 14pt; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">https://www.facebook.com<span dir="rtl" lang="ar-SA" style="-webkit-font-smoothing: antialiased; margin: 0px; padding: 0px; border: 0px; font-style: inherit; font-variant: inherit; font-weight: inherit; font-stretch: inherit; font-size: inherit; line-height: inherit; font-family: inherit; vertical-align: baseline; color: inherit;">/</span>example.page</span></font></a></div><div dir="rtl" align="right" style="text-align: justify; -webkit-font-smoothing: antialiased; margin: 14pt 0px; padding: 0px; border: 0px; font-variant-numeric: inherit; font-variant-east-asian: inherit; font-stretch: inherit; font-size: 15px; line-height: inherit; font-family: &quot;Segoe UI Web (West European)&quot;, &quot;Segoe UI&quot;, -apple-system, BlinkMacSystemFont, Roboto, &quot;Helvetica Neue&quot;, sans-serif; vertical-align: baseline; color: rgb(33, 33, 33); background-color: rgb(255, 255, 255); unicode-bidi: embed;"><br></div>"""

    /**
     * Either returns the inflated root with binding set, or throws before returning anything.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Here, container only supplies layout parameters.
        val view = inflater.inflate(R.layout.about_fragment, container, false)
        // id of the view looked up last, reported if it is missing
        var i = R.id.aboutText
        // Each lookup runs only if the previous view was found, and i is updated just before each
        // lookup. On failure, i therefore holds the first missing ID. Example: if aboutText and
        // appName exist but imageView2 does not, i ends as R.id.imageView2 and the exception names
        // that resource.
        val textId = view.findViewById<TextView>(R.id.aboutText)
        if (textId != null) {
            i = R.id.appName
            val textId2 = view.findViewById<TextView>(R.id.appName)
            if (textId2 != null) {
                i = R.id.imageView2
                val imageId = view.findViewById<ImageView>(R.id.imageView2)
                if (imageId != null) {
                    i = R.id.textView6
                    val textId3 = view.findViewById<TextView>(R.id.textView6)
                    if (textId3 != null) {
                        i = R.id.textView7
                        val textId4 = view.findViewById<TextView>(R.id.textView7)
                        if (textId4 != null) {
                            i = R.id.versionName
                            val textId5 = view.findViewById<TextView>(R.id.versionName)
                            if (textId5 != null) {
                                // The cast requires the layout's root to be a ScrollView. Any
                                // other root throws ClassCastException here, not the
                                // NullPointerException below. The views are passed in the order
                                // aboutText, appName, imageView2, textView6, textView7,
                                // versionName, which must match the constructor's parameter order.
                                binding = ScrollContentBinding((view as ScrollView), textId, textId2, imageId, textId3, textId4, textId5)
                                // This is the only path that returns a view, and it runs only when
                                // all six lookups succeeded.
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reached at the first missing view. getResourceName turns the integer ID in i into its
        // package:type/name form, so the message shows a readable name rather than a number.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * Called when the view hierarchy is torn down while the fragment object itself may stay alive,
     * for example on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be collected. A later onCreateView builds a
        // new binding from the new views.
        binding = null
    }

    /**
     * The lint check is suppressed because versionName receives a literal string rather than a
     * string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local val shadows the field, so the rest of the method reads one non-null snapshot.
        // A null field throws NullPointerException here.
        val binding = binding!!
        // The version text is a literal in code and is not read from the installed package's info,
        // so it changes only when this line is edited.
        binding.versionName.setText("v 4.1.2")
        // Both branches call HtmlCompat, which works on every API level. The check only chooses
        // the mode: LEGACY on API 24 (N) and above, COMPACT below. LEGACY separates block elements
        // such as the div paragraphs with blank lines, while COMPACT uses single line breaks. The
        // gap between paragraphs therefore depends on the device's API level.
        binding.aboutText.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(aboutHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            // On devices below N, each div paragraph starts on a new line with no blank line
            // between them.
            HtmlCompat.fromHtml(aboutHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        })
    }

}
