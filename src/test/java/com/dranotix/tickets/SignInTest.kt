/*
 * Checks sign-in and sign-out through the SDK's login screen against the local server. A good
 * password finishes the screen with RESULT_OK and gives the authentication client a host token and
 * the user's details. The token store receives that token once the events fragment is created.
 * Logout clears all three. A wrong password keeps the screen open with a message and stores no
 * token.
 */
package com.dranotix.tickets

import android.app.Activity
import ca.renbedor.server.LocalServer
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Signing in to the tickets account and out again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class SignInTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun signInKeepsTheSessionAndLogoutEndsIt() {
        val host = TicketsTestSession.host()
        val screen = TicketsTestSession.signIn(host)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val authentication = TicketsSDKSingleton.getTMAuthentication()!!
        val token = runBlocking { authentication.getToken(AuthSource.HOST) }
        assertNotNull(token)
        // The seeded fan's first name, read from the server with the new token.
        assertEquals("Test", runBlocking { authentication.fetchUserDetails() }?.hostMember?.firstName)
        // The events screen hands the session to the SDK's token store.
        assertNotNull(TicketsSDKSingleton.getEventsFragment(host))
        assertEquals(token, TokenManager.getInstance(host).getAccessToken(TMLoginApi.BackendName.HOST))

        var loggedOut = false
        // The callback has run by the time logout returns here, so the flag can be asserted at
        // once.
        TicketsSDKSingleton.logout(host) { loggedOut = true }
        assertTrue(loggedOut)
        assertNull(runBlocking { authentication.getToken(AuthSource.HOST) })
        // After sign-out the token store reports an empty string, not null.
        assertEquals("", TokenManager.getInstance(host).getAccessToken(TMLoginApi.BackendName.HOST))
        assertNull(TicketsSDKSingleton.getEventsFragment(host))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val host = TicketsTestSession.host()
        val screen = TicketsTestSession.signIn(host, password = "wrong")
        // An unfinished screen is still waiting for valid credentials.
        assertFalse(screen.isFinishing)
        assertTrue(screen.messageView.text.isNotEmpty())
        assertNull(runBlocking { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.HOST) })
    }
}
