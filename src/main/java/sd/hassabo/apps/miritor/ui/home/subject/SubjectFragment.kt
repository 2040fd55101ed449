/*
 * Shows a grid of subjects, reloads it on a pull gesture, on reconnect, from a menu item or from
 * an error retry, and renews the stored login session when the view is created. onCreateView
 * inflates the binding, gets the view model from the injected factory and registers this fragment
 * as its listener. onViewCreated wires the observers and the menu, then chooses between a full
 * update and a plain load. The view model answers through the Listener callbacks, which toggle the
 * shimmer, show messages or navigate. Session state lives in the injected shared preferences:
 * checkSession reads it, doLogin writes it through the session helper and clearSession wipes it.
 */
package sd.hassabo.apps.miritor.ui.home.subject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Subject
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import app.repository.SubscribeRepository
import app.binding.ListBindingBase
import download.DownloadListeners as MiriTorEventBus
import app.logging.ConnectionState
import app.logging.NetworkStatusLiveData as ConnectivityLiveData
import app.logging.LetsLogger
import app.ui.BaseFragment
import app.ui.SessionManager as LoginHelper
import app.util.SessionPrefs as SharedPref
import app.util.hideView
import app.util.showSnackbarWithAction
import app.util.showToast
import app.util.showView
import subject.SubjectItem
import subject.SubjectViewModel
import subject.SubjectViewModelFactory

class SubjectFragment : BaseFragment(), DIAware, SubjectViewModel.Listener {

    /**
     * The properties declared with instance() below are resolved through this container, so they
     * need the fragment to be attached before they are read.
     */
    override val di: DI by closestDI()
    private val factory: SubjectViewModelFactory by instance()
    private val appContext: Context by instance()
    /**
     * Assigned in onCreateView; every callback that touches it assumes the view already exists.
     */
    lateinit var binding: ListBindingBase
    lateinit var viewModel: SubjectViewModel
    private val subscribeRepository: SubscribeRepository by instance()
    private val sharedPref: SharedPref by instance()
    private val eventBus: MiriTorEventBus by instance()
    private val loginHelper: LoginHelper by instance()
    private val logger: LetsLogger by instance()
    private val conn: ConnectivityLiveData by instance()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The generic binding is cast to ListBindingBase, so the layout's generated binding must
        // be of that type or the cast throws.
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.subject_fragment, container, false).also { binding = it as ListBindingBase }
        // Scoped to this fragment, so the same view model outlives a recreated view.
        viewModel = ViewModelProvider(this, factory).get()
        // Set before any load starts so that every callback reaches this fragment.
        viewModel.listener = this
        binding.viewModel = viewModel
        // Lets the layout's binding expressions observe LiveData for this fragment.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner started here is turned off only by the subjects observer, when the next list
        // is emitted.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.load() }

        // Login runs in its own coroutine, so the loads below do not wait for it.
        checkSession()
        // This observer stops the pull-to-refresh spinner and shows the subjects in the grid.
        viewModel.subjects.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            // A fresh adapter is built for every emitted list; each item holds the view model so
            // it can report clicks.
            binding.gridRecyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply {
                addAll(it.map { subject -> SubjectItem(subject, viewModel) })
            }
        }
        // Reloads on every reconnect; null (no value yet) and the other states are ignored.
        conn.observe(viewLifecycleOwner) { connected ->
            if (connected == ConnectionState.CONNECTED) viewModel.load()
        }
        // Tied to the view lifecycle at RESUMED, so the menu shows only while the view is resumed
        // and is removed with it.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves other menu items to other providers.
                return if (menuItem.itemId == R.id.update_exams_menu) {
                    viewModel.updateSubjects(true)
                    true
                } else false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.subject_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {

            }

            override fun onMenuClosed(menu: Menu) {

            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // The flag defaults to false, so a fresh install runs the full update; after that the
        // fragment does a plain load.
        if (!sharedPref.prefs.getBoolean("ALL_EXAMS_LOADED_", false)) {
            viewModel.updateSubjects(true)
        } else {
            viewModel.load()
        }
    }

    private fun doLogin() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A missing phone number, install id or token makes a !! throw
                // NullPointerException, which the catch below turns into a cleared session.
                val res = subscribeRepository.login(InitPay(
                        sharedPref.phoneNumber!!,
                        sharedPref.installId!!,
                        sharedPref.installId!!,
                        "4.1.2",
                        sharedPref.firebaseToken!!)
                )
                // Only status 1 is success: the session is saved and listeners are told to update.
                if (res.status == 1) {
                    loginHelper.saveSession(res)
                    eventBus.dispatchUpdate()
                } else {
                    clearSession()
                }
            } catch (exception: DecodeException) {
                clearSession()
                exception.printStackTrace()
            } catch (exception: NullPointerException) {
                clearSession()
            } catch (exception: Throwable) {
                exception.printStackTrace()
                clearSession()
            }
        }
    }

    /**
     * All three values are reset together, so the next checkSession starts a fresh login.
     */
    private fun clearSession() {
        sharedPref.isAuthenticated = false
        sharedPref.setAuthToken(null)
        sharedPref.setOrder(null)
    }

    /**
     * No authentication or no token leads to login; an expired token is cleared and then login
     * runs; a valid token leaves the session as it is.
     */
    private fun checkSession() {
        if (sharedPref.isAuthenticated) {
            val authToken = sharedPref.authToken
            if (authToken == null) {
                doLogin()
            } else {
                // Example: a token whose expiry passed 100 seconds ago still counts as valid; at
                // 121 seconds it is treated as expired.
                val jwt = JWT(authToken)
                // leeway of 120 seconds on the token's time claims
                if (jwt.isExpired(120)) {
                    clearSession()
                    doLogin()
                }
            }
        } else {
            doLogin()
        }
    }

    override fun onError(messageResId: Int) {
        // Late callbacks after the view is gone or hidden are dropped, so they never touch the
        // views.
        if (!isAttachedAndVisible()) return
        binding.shimmerLayout.visibility = View.GONE
        // The retry action runs the same plain load as pull-to-refresh.
        showSnackbarWithAction(binding.emptyLayout,
                text = appContext.getString(messageResId),
                actionText = appContext.getString(R.string.retry),
                action = {
                    viewModel.load()
                }
        )
    }

    override fun onSubjectSelected(subject: Subject) {
        logger.logSubjectClicked(subject)
        val subjectId: Int = subject.id
        val subjectName: String = subject.name
        // The destination reads the arguments under the keys "subjectId" and "subjectName".
        findNavController().navigate(
                R.id.actionSubjectToContent,
                bundleOf(
                        Pair("subjectId", subjectId),
                        Pair("subjectName", subjectName)
                )
        )
    }

    override fun onAllExamsLoaded() {
        // The message text is written inline here and is not taken from string resources.
        requireContext().showToast("تم تحميل كل أسئلة الإمتحانات.")
    }

    override fun onLoading() {
        // The shimmer shows while loading; onLoaded and onError hide it.
        binding.shimmerLayout.showView()
    }

    override fun onLoaded() {
        binding.shimmerLayout.hideView()
    }
}
