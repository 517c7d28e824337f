/*
 * Drives ModernAccountsLoginScreen against the local server from TicketsTestSession, playing the
 * web page's part by hand. Each test launches the screen with the account params and waits for the
 * WebView it adds to load the sign-in URL. It then posts the email and password to that URL's
 * path, with the query's client_id, redirect_uri and state, and reads the redirect out of the
 * returned HTML. The redirect goes back to the screen through newIntent as a VIEW intent. The
 * first test expects the screen to finish with tokens that the authentication client also holds;
 * the second drops the state and expects the screen to stay open.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel
import com.dranotix.tickets.TicketsTestSession
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The SDK's modern-accounts sign-in: with no browser it opens the sign-in service's page
 * in its web view; the code the page redirects back with is exchanged for the host session, which
 * the screen returns and the authentication client keeps.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class ModernAccountsLoginTest {

    /**
     * Runs before each test, not once per class.
     */
    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun codeOfTheSignInPageIsExchangedForTheSession() {
        val host = TicketsTestSession.host()
        val intent = Intent(host, ModernAccountsLoginScreen::class.java)
            .putExtra("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY", ModernAccounts(host = ModernAccounts.Account(TicketsTestSession.API_KEY)))
            .putExtra("LOGIN_CLIENT_NAME", "Golf")
            .putExtra("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN", true)
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        var page: WebView? = null
        // The web view appears asynchronously, so the view tree is searched on each pass until one
        // is found; its last loaded URL is the sign-in page.
        TicketsTestSession.waitFor { page = find(screen.window.decorView); page != null }
        val url = Uri.parse(shadowOf(page).lastLoadedUrl)
        assertEquals(TicketsTestSession.API_KEY, url.getQueryParameter("client_id"))

        // What the page's form sends; it answers with the redirect to the app, code included.
        val redirect = signInOnThePage(url, TicketsTestSession.EMAIL, TicketsTestSession.PASSWORD)
        // newIntent delivers the redirect to the already-running screen, the way a browser
        // returning to the app would, which is how the screen receives the code.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        TicketsTestSession.waitFor { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
        assertNotNull(tokens?.hostAccessToken)
        // The host token in the result must equal the one the SDK's authentication client returns
        // for AuthSource.HOST, so the exchange must also have stored it there.
        assertEquals(tokens?.hostAccessToken, runBlocking { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.HOST) })
    }

    @Test
    fun codeWithoutTheStateSentIsNotExchanged() {
        val intent = Intent(TicketsTestSession.host(), ModernAccountsLoginScreen::class.java)
            .putExtra("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY", ModernAccounts(host = ModernAccounts.Account(TicketsTestSession.API_KEY)))
            .putExtra("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN", true)
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        var page: WebView? = null
        TicketsTestSession.waitFor { page = find(screen.window.decorView); page != null }
        val redirect = signInOnThePage(Uri.parse(shadowOf(page).lastLoadedUrl), TicketsTestSession.EMAIL, TicketsTestSession.PASSWORD)
        // Cutting at &state= removes the state parameter and everything after it from the
        // redirect.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect.substringBefore("&state="))))
        val model = ViewModelProvider(screen)[ModernAccountsLoginViewModel::class.java]
        // Waits for either outcome, the screen finishing or an error in the view model's UI state,
        // so the assertion below cannot pass just because it ran too early.
        TicketsTestSession.waitFor { screen.isFinishing || model.uiState.errorMessage != null }
        assertFalse(screen.isFinishing)
    }

    /**
     * Depth-first search over the children in index order, returning the first WebView found, or
     * null when the tree has none.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun signInOnThePage(page: Uri, email: String, password: String): String {
        // Each value is URL-encoded in UTF-8 before the pairs are joined with &, so an email's @
        // is sent as %40.
        val form = mapOf(
            "client_id" to page.getQueryParameter("client_id"), "redirect_uri" to page.getQueryParameter("redirect_uri"),
            "state" to page.getQueryParameter("state"),
            "email" to email, "password" to password
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // The form is posted to the page's URL with its query removed, and the fields travel in
        // the urlencoded body instead.
        val connection = URL(page.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        val html = connection.inputStream.bufferedReader().use { it.readText() }
        // The redirect is the text after the first url= in the reply, up to the next double quote;
        // the !! fails the test when nothing matches.
        return Regex("url=([^\"]+)\"").find(html)!!.groupValues[1]
    }
}
