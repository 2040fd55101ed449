/*
 * Drives the Syber flow through its payment WebView. toPaymentPage goes from the choice screen
 * through phone and code to the payment screen. pay then acts as the browser and hands the payment
 * result to the WebView client. Whether that result counts as paid depends on what the service
 * holds at that moment, so the tests mark the number paid, or stop the service, before calling
 * pay.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.syber

import android.webkit.WebView
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import sd.hassabo.apps.miritor.ui.home.subscribe.assertSubscriber
import sd.hassabo.apps.miritor.ui.home.subscribe.destination
import sd.hassabo.apps.miritor.ui.home.subscribe.enter
import sd.hassabo.apps.miritor.ui.home.subscribe.snackbar
import sd.hassabo.apps.miritor.ui.home.subscribe.started
import sd.hassabo.apps.miritor.ui.home.subscribe.tap
import java.net.HttpURLConnection
import java.net.URL

/** Syber from the choice screen: phone, code, payment page; cancelled, then processed and logged in. */
class SyberSubscribeTest : AppTest() {

    /**
     * Plays the browser on the payment page the WebView was given: taps its Pay link and hands the
     * address the payment service leads to back to the WebView's client, as a page load would.
     */
    private fun pay(activity: HomeActivity, beforeResult: () -> Unit = {}) {
        val webView = all<WebView>(activity.window.decorView).single()
        // Robolectric's WebView renders nothing, so the page is fetched directly from the URL the
        // app last loaded.
        val page = URL(shadowOf(webView).lastLoadedUrl).readText()
        val pay = Regex("id=\"pay\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // The page's own link loads in the WebView.
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, pay))
        val result = (URL(pay).openConnection() as HttpURLConnection).run {
            // Redirects are not followed, so the Location header, the address the payment service
            // sends the browser to, can be handed to the app's client.
            instanceFollowRedirects = false
            getHeaderField("Location").also { disconnect() }
        }
        // beforeResult runs after the payment but before the app sees its result, so a test can
        // change the service for the follow-up requests only.
        beforeResult()
        webView.webViewClient.shouldOverrideUrlLoading(webView, result)
        idle()
    }

    /** From the choice screen to the payment page of the phone's own code. */
    private fun toPaymentPage(activity: HomeActivity) {
        tap(activity, 1)
        idle()
        enter(activity, "0911111111")
        waitFor("the code screen") { activity.destination() == R.id.syberConfirmFragment }
        enter(activity, server.subscribers["0911111111"]!!.code!!)
        waitFor("the payment page") { activity.destination() == R.id.syberPaymentFragment }
    }

    @Test
    fun phoneCodePaymentCancelledThenProcessed() {
        val activity = started()
        activity.binding.navView.menu.performIdentifierAction(R.id.chooseSubscriptionFragment, 0)
        idle()
        tap(activity, 1)
        idle()
        assertEquals(R.id.getSyberLinkFragment, activity.destination())
        enter(activity, "1912345678")
        // tap asserts that the button is enabled for this number, so the invalid-phone error only
        // shows up as a snackbar after the request.
        waitFor("the phone error") { snackbar(activity) == activity.getString(R.string.invalid_phone_number) }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        toPaymentPage(activity)
        pay(activity)
        // An unpaid result leaves the app on the code screen.
        assertEquals(R.id.syberConfirmFragment, activity.destination())
        waitFor("the unpaid answer") { snackbar(activity) == "لم تتم عملية الدفع بنجاح" }
        assertFalse(activity.pref.isAuthenticated)

        // Another payment starts over from the choice.
        activity.onBackPressedDispatcher.onBackPressed()
        // Two backs lead from the code screen through the phone screen to the choice screen, where
        // toPaymentPage starts.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        toPaymentPage(activity)
        server.markPaid("0911111111", 2)
        pay(activity)
        waitFor("the session") { activity.pref.isAuthenticated && activity.destination() == R.id.subjectFragment }
        assertSubscriber(activity, "0911111111")
    }

    @Test
    fun aLoginThatFailsAfterThePaymentCanBeSubmittedAgain() {
        val activity = started()
        activity.binding.navView.menu.performIdentifierAction(R.id.chooseSubscriptionFragment, 0)
        idle()
        toPaymentPage(activity)
        server.markPaid("0911111111", 2)
        // The web service can't be reached for the login that follows the payment.
        pay(activity) { server.stop() }
        waitFor("the error") { snackbar(activity) == activity.getString(R.string.error) }
        // The submit button is enabled again after the failed login, so the user can send it once
        // more.
        assertTrue(all<Button>(activity.window.decorView)[0].isEnabled)
    }
}
