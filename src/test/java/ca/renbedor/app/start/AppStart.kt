/*
 * Helpers that start the app in a Robolectric test as a device would: the launcher or a resolved
 * intent becomes the first activity, and follow starts every activity the current one asks for
 * until none comes for a while. A private task list holds the started controllers, so each new
 * start pauses and stops the one below it, or destroys them all for a new task. startServer runs
 * once per class, startProcess and connectNetwork before each test, and endProcess after it resets
 * the per-process singletons by reflection so the next test behaves like a new process.
 */
package ca.renbedor.app.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import ca.renbedor.app.R
import ca.renbedor.app.TestAndroidKeyStore
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.server.LocalServer
import com.garmelia.android.rulesofgolf.common.presentation.main.IntentUtils
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URI
import java.time.Duration

/**
 * Test helper: the app started as Android starts it, against the local server replacement
 * (stubs/server): the launcher activity of the manifest, then each activity it starts, with the
 * parts of a process and task that Robolectric leaves out.
 */
object AppStart {

    /**
     * Robolectric's application context, returned by the generic getter as GolfApplication.
     */
    val app: GolfApplication get() = ApplicationProvider.getApplicationContext()

    /** The activities of the task, oldest first. */
    private val task = mutableListOf<ActivityController<out Activity>>()

    /** One server a test JVM: the app reads golf.server.url once, so later classes keep its port. Call from @BeforeClass. */
    fun startServer() {
        // When an earlier test class in the JVM has already set the property, its port is reused
        // so the URL the app read stays valid; on the first call 0 is passed.
        val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
        System.setProperty("golf.server.url", LocalServer.start(port))
        TestAndroidKeyStore.install()
    }

    /**
     * What the manifest's androidx-startup provider does on a device before the first activity
     * (Robolectric starts no providers): the process lifecycle, whose start the app's
     * foreground-only use cases (the home feed) wait for. Call from @Before.
     */
    fun startProcess() {
        // Creates the startup provider under the authority androidx-startup uses, so its
        // initializers run before any activity, as on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /**
     * What the system gives the app on a device and Robolectric leaves out: the name of its
     * process in its ApplicationInfo (WorkManager's in-process scheduler, which took the process for
     * another one at the app's start, is asked again), and the default network, connected and
     * validated, told to the network callbacks. WorkManager then runs the work that waits for a
     * network, the rules SDK's start-up sync among it. Call from @Before.
     */
    fun connectNetwork() {
        // The package name is the default process name on Android, which makes this the app's main
        // process for checks that read it.
        app.applicationInfo.processName = app.packageName
        val workManager = WorkManagerImpl.getInstance(app)
        // After the work the app's start queued, on the same serial thread.
        workManager.workTaskExecutor.executeOnTaskThread {
            for (scheduler in workManager.schedulers.filterIsInstance<GreedyScheduler>()) {
                // Nulling the cached answer makes each greedy scheduler ask again, this time
                // seeing the process name set above.
                GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, null)
            }
            // Work left unscheduled while the scheduler took this for another process is scheduled
            // now.
            workManager.rescheduleEligibleWork()
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The shadow gives the active network these capabilities and tells the registered
        // callbacks, so work waiting on a network constraint can run.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build()
        )
    }

    /**
     * Each test is a new start of the app in the same JVM: the singletons a process sets once
     * (Picasso's, WorkManager's, the startup initializer's) are let go, and the process lifecycle
     * counts no started activity, as in a new process. Call from @After.
     */
    fun endProcess() {
        // The controllers are dropped without being destroyed; the next test builds a new task
        // list.
        task.clear()
        // With the initializer's instance gone, the next startProcess runs the initializers again
        // instead of reusing the old results.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        // Zero counters with pause and stop marked as sent is the state of a process that no
        // activity has started in, so the next start counts as coming to the foreground.
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        // Picasso's singleton would keep the previous test's context; clearing it makes the next
        // use build a new one.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Starts the launcher activity of the manifest (or the one a VIEW of [deeplink] resolves to,
     * the same splash screen; or, as a [kiosk]'s home screen, the one its MAIN/HOME intent resolves
     * to), then follows the activities it starts until one stays.
     */
    fun launch(deeplink: String? = null, kiosk: Boolean = false): Activity {
        // kiosk wins over deeplink; with neither, the manifest's launcher intent is used.
        val intent = if (kiosk) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        } else if (deeplink == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(app.packageName)
        }
        // An intent without a component is resolved through the package manager; !! fails the test
        // if nothing handles it.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            ComponentName(it.packageName, it.name)
        }
        // The component is set explicitly because start loads the activity class by that name.
        return follow(start(intent.setComponent(component)))
    }

    /** Logs [username] in through the login flow's welcome and login screens; the activity the app then shows. */
    fun logIn(username: String, password: String, loginFlow: LoginFlowActivity = launch() as LoginFlowActivity): Activity {
        // The welcome screen's login button moves the flow to the login fragment.
        loginFlow.findViewById<View>(R.id.login_button).performClick()
        waitUntil { navController(loginFlow).currentDestination?.id == R.id.loginFragment }
        idle() // the destination changes at once; its fragment's view comes with the next loop turn
        loginFlow.findViewById<TextInputLayout>(R.id.username).editText!!.setText(username)
        loginFlow.findViewById<TextInputLayout>(R.id.password).editText!!.setText(password)
        idle()
        // The same id now finds the login fragment's button, which submits the form.
        loginFlow.findViewById<View>(R.id.login_button).performClick()
        return follow(loginFlow)
    }

    /**
     * Opens the rules SDK as the More tab's row does, once the sync the app's start queued has
     * ended. The SDK's licence check refuses the shipped licence and asks for its invalid-licence
     * screen; what is returned is the SDK's screen behind it, as the SDK's screen tests see it.
     */
    fun openRules(): Activity {
        // single throws unless exactly one work is under that name; the wait ends only on
        // SUCCEEDED, so a failed sync ends in the 30 s timeout.
        waitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("UpdateLocalDataWork").get().single().state == WorkInfo.State.SUCCEEDED }
        return start(IntentUtils().getHomeActivityIntent(app, listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)))
    }

    /**
     * Starts [intent]'s activity as the system does: a new task (FLAG_ACTIVITY_CLEAR_TASK) ends the
     * activities before it, otherwise the one below is paused and stopped.
     */
    private fun start(intent: Intent): Activity {
        // A copy taken before the clear, so the old activities can still be paused, stopped and
        // destroyed.
        val below = task.toList()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) task.clear()
        // Pausing before the new activity's setup and stopping after it follows the order Android
        // uses when one activity covers another.
        below.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup()
        below.lastOrNull()?.stop()
        // Only with CLEAR_TASK are the old activities destroyed; otherwise they stay stopped below
        // the new one.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) below.forEach { it.destroy() }
        task += controller
        return controller.get()
    }

    /** Starts each activity [from] starts, as the system would, until none is started for 3 s. */
    fun follow(from: Activity): Activity {
        var current = from
        var quiet = 0
        // Each quiet pass runs 50 ms of looper time and sleeps 50 ms; 60 passes in a row, about 3
        // s, end the loop, and any started activity resets the count to 0.
        while (quiet < 60) {
            frames(50)
            val next = shadowOf(current).nextStartedActivity
            // An intent that names no activity of the app (the system's permission dialog) stays unanswered.
            if (next?.component == null) {
                quiet++
                Thread.sleep(50)
            } else {
                // The new activity becomes the one whose starts are watched; start has already
                // paused and stopped the previous one.
                current = start(next)
                quiet = 0
            }
        }
        return current
    }

    /**
     * Fails with a ClassCastException if the activity is not a FragmentActivity or holds no
     * NavHostFragment under nav_host_fragment.
     */
    fun navController(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Runs every task due now on the main looper without moving its clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper for [ms] of its clock; with frames on that clock (AppStartTest), the
     * frames of that time, and no more of a screen that animates without end.
     */
    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [condition] holds (HTTP answers come on other threads). */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // check throws IllegalStateException with "timed out"; the condition is read before
            // each deadline test, so a condition true in time always ends the wait first.
            check(System.currentTimeMillis() < end) { "timed out" }
            // 20 ms of looper time plus 20 ms of real time per pass: the clock drives posted work,
            // the sleep lets other threads answer.
            frames(20)
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until what [activity] shows, lists scrolled through, has not changed for 1 s. */
    fun settle(activity: Activity, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        var texts = StartScreen.scrolledTexts(activity)
        var same = 0
        // Five unchanged reads 200 ms apart make the 1 s; at the deadline the loop just stops,
        // without an error.
        while (same < 5 && System.currentTimeMillis() < end) {
            frames(200)
            Thread.sleep(200)
            val now = StartScreen.scrolledTexts(activity)
            // Any change resets the count, so a screen that keeps changing runs until the timeout.
            if (now == texts) same++ else same = 0
            texts = now
        }
    }
}
