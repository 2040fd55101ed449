/*
 * Hosts the app's drawer screen and links it to the download pipeline. onCreate forces a
 * right-to-left layout, sets up the toolbar, the share menu, the navigation graph and the drawer.
 * It then starts side tasks: fetching the push token, creating the install id, checking storage
 * permissions, registering the client, reading the install referrer, showing a review prompt and
 * observing connectivity. The activity registers itself as a Fetch listener and on the shared
 * event bus, and onDestroy removes both. When a download completes, it requests a key, encrypts
 * the file into the videos or revisions folder and records it.
 */
package sd.hassabo.apps.miritor.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.core.view.MenuProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.ServiceKey
import app.repository.ClientAppRepository
import app.repository.RevisionRepository
import app.repository.ServiceKeyRepository
import app.repository.VideoRepository
import app.binding.MainDrawerBinding as ActivityHomeBinding
import download.DownloadListeners as MiriTorEventBus
import download.DownloadManager as VideoDownloader
import download.VideoEncryptor
import app.logging.NetworkStatusLiveData as ConnectivityLiveData
import app.logging.LetsLogger
import sd.hassabo.apps.miritor.util.ApiException
import app.util.Coroutines
import app.util.showToast
import app.util.AppStorage as FileHelper
import app.util.SessionPrefs as SharedPref
import sd.hassabo.apps.miritor.util.SubscriberValidationException
import app.util.formatSize
import ui.home.listeners.HomeListener
import ui.home.listeners.HomeObserver
import ui.home.listeners.InstallReferrerListener
import ui.home.listeners.NavDestinationLogger
import java.io.File
import java.util.UUID

class HomeActivity : AppCompatActivity(), DIAware, FetchListener, MiriTorEventBus.DownloadListener {

    /**
     * Each `by instance()` property below is resolved from this container the first time it is
     * read.
     */
    override val di: DI by closestDI()

    private val videoDownloader: VideoDownloader by instance()
    private val videoRepository: VideoRepository by instance()
    private val revisionRepository: RevisionRepository by instance()
    private val serviceKey: ServiceKeyRepository by instance()
    val fileHelper: FileHelper by instance()

    val logger : LetsLogger by instance()
    val pref: SharedPref by instance()
    private val eventBus: MiriTorEventBus by instance()
    private val clientAppRepository: ClientAppRepository by instance()
    private val conn: ConnectivityLiveData by instance()


    /**
     * Assigned in onCreate before anything reads it, so updateNavHeader, showAuthenticatedMenus
     * and onBackPressed throw UninitializedPropertyAccessException if called before onCreate.
     */
    lateinit var binding: ActivityHomeBinding

    lateinit var materialToolbar: MaterialToolbar


    /**
     * Requests a token only while none is stored. The result arrives asynchronously and is saved
     * only when the task succeeds, so a failed task leaves the token null and the next onCreate
     * asks again. The try catches only what is thrown while registering the listener, not failures
     * inside the task.
     */
    fun registerFirebase() {
        if (pref.firebaseToken == null) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        pref.setFirebaseToken(task.result)
                    }
                }
            } catch (e: Throwable) {
                logger.logError(e)
            }
        } else {
            Log.d("AppLog", "HomeActivity->registerFirebase: token already set")
        }
    }

    /**
     * Fills the three header TextViews of header 0, each with a placeholder string when its stored
     * value is missing. A view not found is skipped by the safe call. Name and email are read by
     * raw preference keys, while the phone comes from the pref property.
     */
    fun updateNavHeader() {
        val usernameTxtView =
            binding.navView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        val username = pref.prefs.getString("SUBSCRIBER_FULL_NAME", null)
        if (username != null && usernameTxtView != null) {
            usernameTxtView.text = username
        } else {
            usernameTxtView?.text = getString(R.string.no_name_yet)
        }
        val useremailTxtView =
            binding.navView.getHeaderView(0).findViewById<TextView>(R.id.user_email)
        val useremail = pref.prefs.getString("SUBSCRIBER_EMAIL", null)
        if (useremail != null && useremailTxtView != null) {
            useremailTxtView.text = useremail
        } else {
            useremailTxtView?.text = getString(R.string.no_email_yet)
        }


        val userphoneNumberTxtView =
            binding.navView.getHeaderView(0).findViewById<TextView>(R.id.user_phone)
        val userphoneNumber = pref.phoneNumber
        if (userphoneNumber != null && userphoneNumberTxtView != null) {
            userphoneNumberTxtView.text = userphoneNumber
        } else {
            userphoneNumberTxtView?.text = getString(R.string.no_subscribe_yet)
        }
    }

    override fun onBackPressed() {
        // The drawer sits at START, the side the toolbar's drawer button opens; with the layout
        // forced to RTL that is the right edge.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * With the drawer layout passed in, a top-level destination opens the drawer, and any other
     * destination navigates up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.fragment)
        return NavigationUI.navigateUp(navController, binding.drawerLayout)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity layout direction RTL
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Inflated before setSupportActionBar, because the toolbar comes from this binding.
        binding = ActivityHomeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        materialToolbar = binding.toolBar

        //Menu share


        addMenuProvider(object : MenuProvider {

            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.main_menu, menu)
            }

            // Returns true only for the share item, which consumes the click. Every other item
            // returns false, so other menu providers or fragments can handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Validate and handle the selected menu item
                if (menuItem.itemId == R.id.share_menu){
                    try {
                        // Builds a plain-text send intent wrapped in a chooser. logAppShare runs
                        // only after startActivity returns, so a failure to start is logged as an
                        // error and not counted as a share.
                        val i = Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        val body =
                            "تم دعوتك لتحميل تطبيق يلا نتعلم الذي يحتوي علي حصص و إمتحانات لطلاب الشهادة السودانية بالضعط علي الرابط\n" +
                                    "http://share.example/app"
                        i.putExtra(Intent.EXTRA_TEXT, body)
                        startActivity(Intent.createChooser(i, "مشاركة الطبيق"))
                        logger.logAppShare()
                    } catch (e: Exception) {
                        logger.logError(e)
                    }

                    return true
                }

                return false
            }
        })

        // Both values are set again on every creation, including when the activity is recreated
        // after a configuration change.
        AppInit.context = applicationContext.applicationContext
        AppFlags.flag = false

        // The cast assumes the container with id R.id.fragment holds a NavHostFragment; any other
        // fragment there throws ClassCastException.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val navController = navHost.navController

        // Drawer items are matched to destinations by id through setupWithNavController below, so
        // the ids shown or hidden here are destination ids.
        showAuthenticatedMenus()

        // custom navHost listener
        navController.addOnDestinationChangedListener(
            NavDestinationLogger(
                navHost,
                this
            )
        )

        // nav view listener
        binding.navView.setupWithNavController(navController)

        // drawer controller
        setupActionBarWithNavController(navController, binding.drawerLayout)


        registerFirebase()

        // Receives every Fetch event for this activity's lifetime; onDestroy removes it again.
        videoDownloader.fetch.addListener(this)

        // Created only once and then kept. onCompleted reads it with !!, which depends on this
        // running first on a fresh install.
        if (pref.installId == null) {
            val installID = UUID.randomUUID().toString()
            pref.setInstallId(installID)
        }

        // Permissions are checked on every creation, and the outcome goes to HomeListener or
        // to CallbackDispatcher when the request itself fails.
        Dexter.withContext(this)
            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(HomeListener(this))
            .withErrorListener(app.input.content.CallbackDispatcher(this, 0)).check()
        updateNavHeader()

        // size of the downloaded content folder
        val files = File(fileHelper.context.getExternalFilesDir(null)
            .toString() + "/.letuslearn")
        val size = if (files.exists()) {
            fileHelper.directorySize(files)
        } else {
            0L
        }
        Log.d("AppLog", "testing(${formatSize(size)}) ")

        // Adding this activity to the bus is what delivers onUpdate and onRemoved to it; onDestroy
        // takes it off.
        eventBus.listeners.add(this)

        // Runs on the IO dispatcher; this activity does not read its result or errors.
        Coroutines.io {
            clientAppRepository.registerClientApp()
        }


        // Checked on each creation until the INSTALL_REFERRER flag is true. This code reads that
        // flag but never sets it.
        if (!pref.prefs.getBoolean("INSTALL_REFERRER", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        }

        try {
            // Shown in two steps: the review-flow request must succeed before launchReviewFlow
            // runs, and the launch's completion goes to HomeObserver.
            if (pref.shouldShowReviewPrompt()) {
                val manager = ReviewManagerFactory.create(this)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(this, task.result).addOnCompleteListener(HomeObserver(this))
                    }
                }
            }
        } catch (e: Exception) {

        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The observer is bound to this activity's lifecycle, so onDestroy needs no matching
        // removal.
        conn.observe(this,
            HomeObserver(this))

    }

    /**
     * The three subscriber items are visible only when authenticated, and the subscription-choice
     * and login items only when not, so the two groups are always opposite.
     */
    fun showAuthenticatedMenus() {
        val navView = binding.navView
        val menu = navView.menu
        menu.findItem(R.id.subscibeStatusFragment).setVisible(pref.isAuthenticated)
        menu.findItem(R.id.questionsFragment).setVisible(pref.isAuthenticated)
        menu.findItem(R.id.profileFragment).setVisible(pref.isAuthenticated)
        menu.findItem(R.id.chooseSubscriptionFragment).setVisible(!pref.isAuthenticated)
        menu.findItem(R.id.loginFragment).setVisible(!pref.isAuthenticated)
    }

    /**
     * Header and menu are refreshed together, so both always reflect the same preference state.
     */
    override fun onUpdate() {
        Log.d("AppLog", "onLogin(HomeActivity -> OnLogin)")
        updateNavHeader()
        showAuthenticatedMenus()
    }

    /**
     * A no-argument bus callback, separate from Fetch's onRemoved(Download) further down.
     */
    override fun onRemoved() {
        Log.d("AppLog", "onLogout(HomeActivity -> OnLogout)")
        updateNavHeader()
        showAuthenticatedMenus()
    }


    /** The views a full-screen player hides while it plays (FullscreenController): the toolbar. */
    fun fullscreenListener(): View = binding.toolBar

    /** Leaves the no-connection screen once the connection is back. */
    fun onConnected() {
        // Pops only when the no-connection screen is on top, returning to the destination below
        // it; at any other destination the call does nothing.
        val navController = findNavController(R.id.fragment)
        if (navController.currentDestination?.id == R.id.noConnectionFragment) {
            navController.popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoDownloader.fetch.removeListener(this)
        eventBus.listeners.remove(this)
    }

    // Encrypts the finished file into the videos or revisions folder and records it
    private fun onDownloadComplete(download: Download, key: String) {
        if (download.extras.getString("type", "NotNow") == "videos") {
            // The output file is named after the "videoUrl" extra, or "file_not_found" when that
            // extra is missing.
            // The whole file is encrypted off the main thread, then the lesson is recorded.
            Coroutines.io {
                VideoEncryptor.encrypt(key, download.file,
                    fileHelper.videosPath() + "/" + download.extras.getString("videoUrl", "file_not_found"))
                // Runs only after encrypt returns in the same coroutine, so a lesson is marked
                // downloaded only once its encrypted file has been written.
                videoRepository.markAsDownloaded(download)
            }
        }
        if (download.extras.getString("type", "NotNow") == "revisions") {
            Coroutines.io {
                VideoEncryptor.encrypt(key, download.file,
                    fileHelper.revisionsPath() + "/" + download.extras.getString("videoUrl", "file_not_found"))
                revisionRepository.markAsDownloaded(download)
            }
        }
    }


    /**
     * Of the Fetch callbacks, only onError and onCompleted act; this one and the other empty ones
     * do nothing here.
     */
    override fun onAdded(download: Download) {

    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

    }

    override fun onWaitingNetwork(download: Download) {

    }

    override fun onCancelled(download: Download) {

    }

    override fun onRemoved(download: Download) {

    }

    override fun onDeleted(download: Download) {

    }

    /**
     * Only HTTP 401 sends the user to the subscription-choice screen. A null response gives null,
     * which is not 401, so that case only logs. Example: code 403 logs "onError Main 403" and
     * stays put.
     */
    override fun onError(download: Download, error: Error, e: Throwable?) {
        e?.printStackTrace()
        Log.d("AppLog", "onError Main ${error.httpResponse?.code}")
        if (error.httpResponse?.code == 401) {
            findNavController(R.id.fragment).navigate(R.id.chooseSubscriptionFragment,
                null,
                null)
        }
    }


    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {

    }

    override fun onPaused(download: Download) {

    }

    override fun onResumed(download: Download) {

    }

    /**
     * Each finished download fetches a fresh key before encryption. Only status 1 passes the key
     * on, and any other status drops the download silently. Validation errors show one toast per
     * phone-number message. An ApiException's statusCode is used as a string resource id. Any
     * other failure is logged.
     */
    override fun onCompleted(download: Download) {
        try {
            Log.d("AppLog", "Video Completed Main Activity")
            Coroutines.main {
                try {
                    // A push token not stored yet goes as empty, as in the download request. The
                    // install id is set in onCreate before this can run on a fresh install.
                    serviceKey.getKey(ServiceKey(pref.subscriberId,
                        pref.installId!!,
                        pref.installId!!,
                        "4.1.2",
                        pref.firebaseToken ?: ""),
                        "Bearer ${pref.authToken}").also {

                        if (it.status == 1) {
                            onDownloadComplete(download, it.key!!)

                        }
                    }
                } catch (e: SubscriberValidationException) {
                    e.error.errors?.phoneNumber?.forEach {
                        showToast(it)
                    }
                } catch (e: ApiException) {
                    showToast(getString(e.statusCode))
                } catch (e: Throwable) {
                    logger.logError(e)
                }
            }
        } catch (e: Throwable) {
            logger.logError(e)
        }
    }

}
