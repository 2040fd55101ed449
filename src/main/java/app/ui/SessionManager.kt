/*
 * Stores and clears the login session in SessionPrefs. saveSession reads the phone number and
 * subscriber id from the auth token's JWT claims. It then stores them with the token, profile
 * fields and subscription data, and marks the user authenticated.
 */
package app.ui

import app.util.SessionPrefs

import com.auth0.android.jwt.JWT

import sd.hassabo.apps.miritor.data.network.responses.AuthResponse

import extensions.putString

class SessionManager(
    private val prefs: SessionPrefs,
) {

    fun clearSession(){
        prefs.isAuthenticated = false
        // Clears the flag, the token and the subscription type, but leaves the phone, name and
        // email stored.
        prefs.setAuthToken(null)
        prefs.setOrder(null)
    }


    fun saveSession(response: AuthResponse){
        // The response token must be non-null, or the !! throws.
        val accessToken = JWT(response.token!!)
        val subscriberId = (accessToken.getClaim("subscriber-id")).asLong()
        val phone = accessToken.subject

        // The phone number is saved only when the token has a subject.
        phone?.let { prefs.setPhoneNumber(it) }
        prefs.setOrder(response.subscriptionType)
        prefs.setSubscriberId(subscriberId)


        prefs.setAuthToken(response.token)
        prefs.setFullName(response.fullName)
        prefs.setEmail(response.emailAddress)

        // The flag is set only after all other session values have been written.
        prefs.isAuthenticated = true

        // The end date is written directly into the underlying preferences under the key
        // SUBSCRIPTION_END_DATE.
        prefs.prefs.putString("SUBSCRIPTION_END_DATE", response.subscriptionEndDate)

    }
}
