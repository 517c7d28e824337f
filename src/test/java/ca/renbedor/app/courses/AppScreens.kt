/*
 * Shared harness for the course screen tests. It starts one local server per JVM, logs a member in
 * through the app's own login use case, launches MainActivity and moves its NavController, then
 * reads or taps what is shown by walking views and Compose semantics. Everything runs on
 * Robolectric's main looper, so each action is followed by idle() or by a waitUntil poll that
 * advances the looper while HTTP answers arrive on other threads. endProcess clears process-wide
 * singletons by reflection. The expected order is startServer in @BeforeClass, open in the test,
 * then endProcess in @After.
 */
package ca.renbedor.app.courses

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import ca.renbedor.app.R
import ca.renbedor.app.TestAndroidKeyStore
import ca.renbedor.app.bootstrap.ServiceLocatorImpl
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.squareup.picasso.Picasso
import java.net.URI
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the golf app's screens: the local server, a member logged in through the app's
 * own LoginUseCase, and the tab host (MainActivity) with its navigation controller taken to a
 * destination as the app's screens navigate there.
 */
object AppScreens {
    const val USERNAME = "alex"
    const val PASSWORD = "alex-password"

    /** A phone screen tall enough to show whole pages. */
    const val TALL_SCREEN = "w411dp-h2400dp"

    /**
     * Typed as GolfApplication so that helpers can reach its serviceLocator.
     */
    val app: GolfApplication get() = ApplicationProvider.getApplicationContext()

    /** The seed member who logs in, as the server keeps it now. */
    val member get() = LocalServer.store.members.first { it.s("username") == USERNAME }
    /**
     * The !! fails the test when the member has no card id.
     */
    val cardId get() = member.s("member_card_id")!!

    /** One server a test JVM (the app reads golf.server.url once); call from @BeforeClass. */
    fun startServer() {
        val current = System.getProperty("golf.server.url")
        // Nothing happens when the property already names the running server. Otherwise a server
        // is started on the port of the URL already set, because the app keeps the URL it read
        // first, or with 0 when none was set.
        if (current == null || current != LocalServer.url) {
            System.setProperty("golf.server.url", LocalServer.start(current?.let { URI(it).port } ?: 0))
        }
        // Installed on every call because the app's token storage needs the key store.
        TestAndroidKeyStore.install()
    }

    /** Logs [username] in with the app's login use case and token repository. */
    fun logIn(username: String = USERNAME, password: String = PASSWORD) {
        // This is the same token repository the app uses, so the session written here is the one
        // MainActivity finds.
        val tokens = (app.serviceLocator as ServiceLocatorImpl).tokenRepository
        // getOrThrow rethrows a failed login, so a wrong password or server error stops the test
        // here.
        LoginUseCaseImpl(tokens).login(username, password, CancellableManager()).await().getOrThrow()
    }

    /** The card id of the member the app's session holds, null when logged out. */
    fun loggedInCardId(): String? =
        (app.serviceLocator as ServiceLocatorImpl).tokenRepository.loggedUserCardId.await().getOrThrow().value

    /**
     * The tab host, [username] logged in, its navigation controller at [destination] with
     * [serializedData] as arguments.
     */
    fun open(destination: Int, serializedData: String? = null, username: String = USERNAME, password: String = PASSWORD): MainActivity {
        // Logging in comes before MainActivity starts so that the activity opens on the session.
        logIn(username, password)
        val main = startMain()
        // An absent serializedData becomes an empty Bundle.
        navController(main).navigate(destination, serializedData?.bundle ?: Bundle())
        idle()
        return main
    }

    /** Location allowed, the device's last known position at [latitude], [longitude]. */
    fun placeDeviceAt(latitude: Double, longitude: Double) {
        // Both location permissions are granted so the app's checks pass. A GPS fix stamped with
        // the current time is then simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** The tab host, handed [deeplink] as the splash screen hands it on. */
    fun startMain(deeplink: String? = null): MainActivity {
        // What the manifest's androidx-startup provider does on a device (Robolectric starts no providers):
        // the process lifecycle, whose start the app's foreground-only use cases wait for.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The deeplink extra may be null. The looper is drained once the activity is set up.
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.intent(app).putExtra("deeplink", deeplink)).setup().get().also { idle() }
    }

    fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The fragment the tab host shows now. */
    fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The texts the screen shows: text views and Compose texts, in drawing order. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        // Walks the unmerged semantics depth first, so each Text node adds its own non-blank
        // strings.
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
            node.children.forEach { semantics(it) }
        }
        fun walk(view: View) {
            // A hidden view and everything under it are skipped.
            if (!view.isShown) return
            (view as? ViewRootForTest)?.let { semantics(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Waits until [activity] starts an activity with an ACTION_VIEW intent (a page opened), and returns its URL. */
    fun waitForOpenedPage(activity: Activity, compose: ComposeTestRule? = null): String {
        var url: String? = null
        waitUntil {
            compose?.waitForIdle()
            // Each round drains the shadow's queue of started activities and keeps the first
            // ACTION_VIEW intent; the others are dropped. When a rule is given, Compose is settled
            // first.
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.let { url = it.dataString }
            url != null
        }
        return url!!
    }

    /** Taps the shown view (or the clickable view around it) whose text is [text]. */
    fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

    /** The same in the views under [root] (a dialog's, for instance). */
    fun tapText(root: View, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            // The first shown TextView, depth first, whose text equals the given text exactly.
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view: View? = find(root) ?: throw AssertionError("\"$text\" not shown")
        // Climbs the parents until one is clickable, so a label inside a clickable row taps the
        // row. If no ancestor is clickable, view becomes null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (HTTP answers come on other threads). */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The looper's clock moves with the wall clock, so the app's timers (debounces) fire too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Waits until the screen of [activity] shows [text]. */
    fun waitForText(activity: Activity, text: String) =
        try {
            waitUntil { texts(activity).any { it.contains(text) } }
        } catch (e: IllegalStateException) {
            // waitUntil's timeout arrives as an IllegalStateException from check. It is turned
            // into an AssertionError listing what the screen did show.
            throw AssertionError("\"$text\" not shown; shown: ${texts(activity)}")
        }

    /**
     * Each test is a new start of the app in the same JVM: the singletons GolfApplication sets
     * once a process (Picasso's, WorkManager's, the startup initializer's) are let go, the process lifecycle's count of started activities starts again; call from @After.
     */
    fun endProcess() {
        // Clears AppInitializer's singleton so that the next startMain's startup provider
        // initializes afresh.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // The process lifecycle stays one object a JVM: it counts no started activity again, so the
        // next start of the app moves it to started anew.
        val process = ProcessLifecycleOwner.get()
        // Zero counters with pause and stop marked as sent describe a process with no activity.
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        // Picasso's singleton and both WorkManager instances are nulled so the next application
        // setup creates them again instead of reusing those of the previous start.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
