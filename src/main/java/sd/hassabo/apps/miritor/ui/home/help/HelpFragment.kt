/*
 * Shows the help screen. Its view binding is built by hand from the inflated layout. Three body
 * texts are filled with prices read from the session prefs, and tapping the link text opens it as
 * a URI. The binding exists only from onCreateView to onDestroyView, and onViewCreated depends on
 * it being set.
 */
package sd.hassabo.apps.miritor.ui.home.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import databinding.HelpFragmentBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.util.SessionPrefs as SharedPref

class HelpFragment : Fragment(), DIAware {
    override val di: DI by closestDI()
    private val pref: SharedPref by instance()

    private var binding: HelpFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val root =  inflater.inflate(
            R.layout.help_fragment, container, false)
        // Fails like a generated view binding when a required view is missing from the layout
        fun <T : View> requireChild(id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        binding = HelpFragmentBinding(
            root as ScrollView,
            requireChild(R.id.appName),
            requireChild(R.id.cost_text_body_text),
            requireChild(R.id.help_out_text_body),
            requireChild(R.id.imageView2),
            requireChild(R.id.no_sim_body_text),
            requireChild(R.id.textView6),
            requireChild(R.id.textView7),
            requireChild(R.id.watch_web_link)
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed views. Any later binding!! access throws.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The price fills the resource string's placeholder. The cost text below takes two values
        // in order: sudaniPrice, then syberPrice.
        binding!!.helpOutTextBody.text = String.format(getString(R.string.help_text_out_body), pref.sudaniPrice)

        binding!!.noSimBodyText.text = String.format(getString((R.string.help_text_out_no_sim_body)), pref.sudaniPrice)
        binding!!.costTextBodyText.text = String.format(getString((R.string.help_text_cose_body)), pref.sudaniPrice, pref.syberPrice)


        binding!!.watchWebLink.setOnClickListener {
            // The link text is read when the tap happens. If no app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding!!.watchWebLink.text.toString())))
        }
    }
}
