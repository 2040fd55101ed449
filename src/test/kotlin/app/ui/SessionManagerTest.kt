/*
 * Sends the same login through the DI container's SubscribeRepository twice. The first answer,
 * before the server marks the phone paid, is status 2 with no token; the second, after markPaid,
 * is status 1. SessionManager.saveSession writes the paid answer's phone, subscriber id, order,
 * token and end date into SessionPrefs. clearSession then drops the auth flag and token and resets
 * order to -1, but keeps the phone.
 */
package app.ui

import app.repository.SubscribeRepository
import app.util.SessionPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.data.network.requests.InitPay

/** The login answer for unpaid and paid phones, and the session saved from its token and cleared. */
class SessionManagerTest : AppTest() {

    /**
     * A getter, so every read takes the direct DI of the current test's application rather than
     * one captured earlier.
     */
    private val di get() = (RuntimeEnvironment.getApplication() as DIAware).di.direct

    @Test
    fun theSessionComesFromThePaidLoginsTokenAndClearingEndsIt() {
        val repository = di.instance<SubscribeRepository>()
        // The same request object is sent both times, so only the server's paid mark differs
        // between the two answers.
        val login = InitPay("0912345678", "install-1", "install-1", "4.1.2", "push-1")
        val unpaid = runBlocking { repository.login(login) }
        assertEquals(2, unpaid.status)
        assertNull(unpaid.token)

        server.markPaid("0912345678", 2)
        val paid = runBlocking { repository.login(login) }
        assertEquals(1, paid.status)
        val prefs = di.instance<SessionPrefs>()
        val manager = di.instance<SessionManager>()
        manager.saveSession(paid)
        assertTrue(prefs.isAuthenticated)
        assertEquals("0912345678", prefs.phoneNumber)
        assertEquals(server.subscribers["0912345678"]!!.id, prefs.subscriberId)
        assertEquals(2, prefs.order)
        assertEquals(paid.token, prefs.authToken)
        assertEquals("2027-06-30T00:00:00", prefs.prefs.getString("SUBSCRIPTION_END_DATE", null))

        manager.clearSession()
        assertFalse(prefs.isAuthenticated)
        assertNull(prefs.authToken)
        assertEquals(-1, prefs.order)
        // Phone and subscriber id stay for the next login.
        assertEquals("0912345678", prefs.phoneNumber)
    }
}
