/*
 * Shared setup for the Robolectric tests of the tickets SDK. It starts the local server
 * replacement, builds a host activity whose coroutine installs the authentication and SDK clients
 * in the singleton, and signs in through the SDK's own login screen. The order is startServer,
 * host, optionally online, then signIn, showEvents or openEvent, each building on the one before.
 * Everything runs on the paused main looper, so every step that depends on background work goes
 * through waitFor.
 */
package com.dranotix.tickets

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.lightColors
import androidx.lifecycle.lifecycleScope
import ca.renbedor.server.LocalServer
import com.dranotix.authenticationsdk.SignInActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URI

/**
 * The tickets SDK as the golf app's tickets screen sets it up: the authentication client, the SDK
 * client in the singleton, and a sign-in of the server replacement's seeded fan.
 */
object TicketsTestSession {
    /**
     * The key the sign-in page must carry as client_id, as ModernAccountsLoginTest checks.
     */
    const val API_KEY = "local-ticketmaster-pga"
    const val EMAIL = "fan@tickets.local"
    const val PASSWORD = "local-fan-password"

    /**
     * Starts the local server replacement with a fresh seed. One port a test JVM: the SDK reads
     * its base URL once, so later classes keep the port of the first.
     */
    fun startServer() {
        // 0 when no server has been started in this JVM yet; afterwards the port of the stored URL
        // is reused.
        val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
        // Stores the URL LocalServer.start returns; EventTicketsTest reads its port back to
        // restart on it.
        System.setProperty("golf.server.url", LocalServer.start(port))
    }

    /** A host activity with the SDK client built and set, as TicketmasterActivity does. */
    fun host(): AppCompatActivity {
        // The launched block runs on the main thread, so nothing in it happens until waitFor idles
        // the looper.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Set inside the coroutine and polled by waitFor; it stays null until both builders have
        // returned.
        var client: TicketsSDKClient? = null
        activity.lifecycleScope.launch {
            // Auto quick login is off here; ModernAccountsLoginTest turns it on through the login
            // screen's extras instead.
            val authentication = TMAuthentication.Builder()
                .apiKey(API_KEY)
                .clientName("Golf")
                .modernAccountsAutoQuickLogin(false)
                .colors(TMAuthentication.ColorTheme(lightColors(), lightColors()))
                .region(TMXDeploymentRegion.US)
                .environment(TMXDeploymentEnvironment.Production)
                .build(activity)
            client = TicketsSDKClient.Builder()
                .authenticationSDKClient(authentication)
                .colors(TicketsColors(lightColors(), lightColors()))
                .build(activity)
            // The singleton holds this client for later SDK calls such as getLoginIntent,
            // getEventsFragment and logout.
            TicketsSDKSingleton.setTicketsSdkClient(client)
        }
        waitFor { client != null }
        return activity
    }

    /** Online, as a device is: the active network reaches the internet. */
    fun online(activity: Activity) {
        val network = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** Signs in through the SDK's login screen; returns that screen once it has finished. */
    fun signIn(host: Activity, email: String = EMAIL, password: String = PASSWORD): SignInActivity {
        // The !! ends the test at once if the singleton gives no login intent.
        val intent: Intent = TicketsSDKSingleton.getLoginIntent(host)!!
        val screen = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        screen.emailField.setText(email)
        screen.passwordField.setText(password)
        screen.signInButton.performClick()
        // Waiting for the button to be enabled again marks the end of the request, whether the
        // sign-in succeeded or was refused.
        waitFor { screen.signInButton.isEnabled }
        return screen
    }

    /** Signs in (the seed's fan by default) and shows the SDK's events screen in [host], as the tickets screen does. */
    fun showEvents(host: AppCompatActivity, email: String = EMAIL, password: String = PASSWORD) {
        signIn(host, email, password)
        // The events fragment replaces the activity's content; the !! requires one, and SignInTest
        // shows there is none after logout.
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, TicketsSDKSingleton.getEventsFragment(host)!!)
            .commit()
        // Any shown text means the fragment has drawn something; callers then wait for their own
        // content.
        waitFor { texts(host).isNotEmpty() }
    }

    /** The texts [activity] shows (its shown text views, in tree order). */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts [root] shows (its shown text views, in tree order). */
    fun texts(root: View): List<String> {
        // Collects texts depth-first in child-index order.
        val found = mutableListOf<String>()
        fun walk(view: View) {
            // A view that is not VISIBLE is skipped with its whole subtree, so hidden children
            // never contribute.
            if (view.visibility != View.VISIBLE) return
            // Empty texts are left out, so blank labels never appear in the list.
            if (view is TextView && view.text.isNotEmpty()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The tickets screen [openEvent] opened last, to drive its lifecycle. */
    lateinit var event: ActivityController<EventTicketsView>

    /** Signs in, taps the event named [name] in the events list and returns its tickets screen. */
    fun openEvent(host: AppCompatActivity, name: String): EventTicketsView {
        // Each call signs in again and replaces the host's fragment.
        showEvents(host)
        waitFor { name in texts(host) }
        click(host, name)
        // Consumes the intent the tap started; the tickets screen is built from it.
        val intent = shadowOf(host).nextStartedActivity
        // Kept in event so tests can pause and resume this screen later.
        event = Robolectric.buildActivity(EventTicketsView::class.java, intent).setup()
        val screen = event.get()
        // Returns once the progress view is no longer visible, which the tests treat as the first
        // load having ended.
        waitFor { screen.findViewById<View>(R.id.tickets_event_tickets_progress).visibility != View.VISIBLE }
        return screen
    }

    /** Taps the shown view that reads [text] (or its nearest clickable parent). */
    fun click(activity: Activity, text: String) {
        // Depth-first, first match wins; hidden subtrees are skipped as in texts, and the text
        // must match exactly.
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // When nothing matches, the error lists every text that is shown.
        var view: View? = find(activity.window.decorView) ?: throw AssertionError("No view reads $text in ${texts(activity)}")
        // Walks up to the first clickable ancestor, the matched view included; if none is
        // clickable, view ends null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // An always-true condition idles the main looper once, so work the click posted runs
        // before returning.
        waitFor { true }
    }

    /** Runs the main looper until [done] holds (background work and their posts), at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        // The deadline is 10 000 ms of wall-clock time from the call.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs everything queued on the main looper, including results that background threads
            // have posted to it.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The condition is checked before the deadline, so one met on the last pass still
            // returns.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // A short sleep gives background threads time to post before the next idle.
            Thread.sleep(20)
        }
    }
}
