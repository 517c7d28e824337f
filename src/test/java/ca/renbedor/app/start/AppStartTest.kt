package ca.renbedor.app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import ca.renbedor.app.R
import ca.renbedor.app.TestAndroidKeyStore
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.app.main.MainActivity
import ca.renbedor.server.LocalServer
import ca.renbedor.server.o
import ca.renbedor.server.s
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.URI

/**
 * The app's start as Android runs it, against the local server replacement (stubs/server): the
 * launcher activity of the manifest, then each activity it starts.
 *
 * [start] is also the README's start command: it writes what the last screen shows to the file
 * named by -Dstart.output (default target/start-screen.txt, plus a .png when Robolectric draws
 * with native graphics); -Dstart.username/-Dstart.password log an account of the server's seed in
 * through the login screen, -Dstart.deeplink opens a link as a tap on it would.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    companion object {
        /** Seeded member of stubs/server/seed.json. */
        private const val USERNAME = "alex"
        private const val PASSWORD = "alex-password"

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server a test JVM: the app reads golf.server.url once, so later classes keep its port.
            val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
            System.setProperty("golf.server.url", LocalServer.start(port))
            TestAndroidKeyStore.install()
        }
    }

    private val app: GolfApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Each test is a new start of the app in the same JVM: the singletons GolfApplication sets
     * once a process (Picasso's, WorkManager's) are let go, as a new process would have none.
     */
    @After
    fun endProcess() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun start() {
        val username = System.getProperty("start.username")
        val deeplink = System.getProperty("start.deeplink")
        var activity = launch(deeplink)
        if (username != null) {
            activity = logIn(activity as LoginFlowActivity, username, System.getProperty("start.password").orEmpty())
        }
        StartScreen.write(activity, System.getProperty("start.output", "target/start-screen.txt"))
        if (username == null && deeplink == null) {
            // The welcome screen of the login flow, whose title the server's /screens/login gives.
            assertTrue(activity is LoginFlowActivity)
            assertEquals(R.id.welcomeFragment, navController(activity).currentDestination?.id)
            assertTrue(StartScreen.visibleTexts(activity).contains(LocalServer.store.seed.o("loginScreen")?.s("title_en")))
        }
    }

    @Test
    fun logInOpensTheHomeTab() {
        val home = logIn(launch(null) as LoginFlowActivity, USERNAME, PASSWORD)
        assertTrue(home is MainActivity)
        assertEquals(R.id.homeFragment, navController(home).currentDestination?.id)
    }

    @Test
    fun deepLinkOpensItsScreenOnceLoggedIn() {
        // A returning member: logged in once, then a tapped link starts the app again.
        logIn(launch(null) as LoginFlowActivity, USERNAME, PASSWORD)
        val main = launch("gc://myProfile")
        assertTrue(main is MainActivity)
        waitUntil { navController(main).currentDestination?.id == R.id.profileFragment }
    }

    /**
     * Starts the launcher activity of the manifest (or the one a VIEW of [deeplink] resolves to,
     * the same splash screen), then follows the activities it starts until one stays.
     */
    private fun launch(deeplink: String?): Activity {
        val intent = if (deeplink == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(app.packageName)
        }
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        return follow(start(intent.setComponent(component)))
    }

    private fun logIn(loginFlow: LoginFlowActivity, username: String, password: String): Activity {
        loginFlow.findViewById<android.view.View>(R.id.login_button).performClick()
        waitUntil { navController(loginFlow).currentDestination?.id == R.id.loginFragment }
        idle() // the destination changes at once; its fragment's view comes with the next loop turn
        loginFlow.findViewById<TextInputLayout>(R.id.username).editText!!.setText(username)
        loginFlow.findViewById<TextInputLayout>(R.id.password).editText!!.setText(password)
        idle()
        loginFlow.findViewById<android.view.View>(R.id.login_button).performClick()
        return follow(loginFlow)
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** Starts each activity [from] starts, as the system would, until none is started for 3 s. */
    private fun follow(from: Activity): Activity {
        var current = from
        var quiet = 0
        while (quiet < 60) {
            idle()
            val next = shadowOf(current).nextStartedActivity
            if (next == null) {
                quiet++
                Thread.sleep(50)
            } else {
                current = start(next)
                quiet = 0
            }
        }
        return current
    }

    private fun navController(activity: Activity) =
        ((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }
}
