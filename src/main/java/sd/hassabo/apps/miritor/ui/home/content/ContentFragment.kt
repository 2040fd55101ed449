/*
 * Shows a tabbed pager of content for the content type passed in navigation arguments and adds an
 * options menu to the host activity. The pager and its tabs are connected once the view exists,
 * and the help button gets a listener built from session preferences. The menu can open the
 * downloads screen, or it can resync by firing every callback registered on the shared completion
 * registry.
 */
package sd.hassabo.apps.miritor.ui.home.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.databinding.FragmentContentBinding
import download.CompletionRegistry as ContentEventBus
import app.util.SessionPrefs
import ui.listeners.ContentTabConfigurator

class ContentFragment : Fragment(), DIAware {
    override val di by closestDI()
    private val contentEventBus: ContentEventBus by instance()
    /**
     * This is set in onCreateView, and the non-null assertions in onViewCreated depend on that
     * call having run first.
     */
    private var binding: FragmentContentBinding? = null
    private var viewIdOne = 0
    private var viewIdTwo = 0
    private var viewIdThree = 0
    /**
     * The arguments are read lazily from the fragment arguments, and only contentType is used, to
     * pick what the pager shows.
     */
    private val viewModelLazy by navArgs<ContentFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) : View {
        val contentBinding = FragmentContentBinding.inflate(inflater, container, false)
        binding = contentBinding
        return contentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewIdOne = ViewCompat.generateViewId()
        viewIdTwo = ViewCompat.generateViewId()
        viewIdThree = ViewCompat.generateViewId()
        // The child fragment manager and this fragment's lifecycle make the page fragments owned
        // by this fragment rather than by the activity.
        binding!!.viewPager.adapter = ContentPagerAdapter(childFragmentManager, lifecycle, viewModelLazy.contentType)
        // The adapter must already be set before attach, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        TabLayoutMediator(binding!!.tabs, binding!!.viewPager,ContentTabConfigurator(this)).attach()
        val applicationContext = requireContext().applicationContext
        val sessionPrefs = SessionPrefs(applicationContext)
        binding!!.helpFab.setOnClickListener(SnackbarActionListener(sessionPrefs,this))

        // Because the provider is tied to viewLifecycleOwner at RESUMED, its items appear only
        // while the view is resumed, and it is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Returning true consumes the items this fragment handles, and false leaves other
            // items to other handlers.
            override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
                R.id.view_downloads -> {
                    findNavController()
                        .navigate(ContentFragmentDirections.actionContentToDownload())
                    true
                }
                R.id.re_sync_items -> {
                    // The resync reuses the completion callbacks by calling onComplete on every
                    // registered callback in turn.
                    for (c in contentEventBus.callbacks)c.onComplete()
                    true
                }
                else -> false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.content_menu, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

}
