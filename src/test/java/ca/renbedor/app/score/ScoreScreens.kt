/*
 * Shared driver for the score tests: startServer and endProcess bracket each class and each test,
 * startMain logs a seed member in through the app's own login and builds the tab host, and open or
 * startRound navigate it onward. Every lookup walks all windows of an activity, the decor view
 * plus each dialog fragment's window, gathering view texts and Compose semantics roots in one
 * pass. tap, waitForText and waitUntil build on that walk and pump the paused main looper, which
 * runs nothing unless told. Started activities are only recorded, so callers build them and hand
 * their results back.
 */
package ca.renbedor.app.score

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import ca.renbedor.app.R
import ca.renbedor.app.TestAndroidKeyStore
import ca.renbedor.app.bootstrap.ServiceLocatorImpl
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.courses.round.PlayerDetailsBottomSheetActivity
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.squareup.picasso.Picasso
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the round and score screens: the local server, the seed member logged in through
 * the app's LoginUseCase, the tab host (MainActivity) taken to a destination as the app navigates
 * there, and what its windows (dialogs and bottom sheets too) show, views and Compose alike.
 */
object ScoreScreens {
    const val USERNAME = "alex"
    const val PASSWORD = "alex-password"

    val app: GolfApplication get() = ApplicationProvider.getApplicationContext()
    val locator get() = app.serviceLocator as ServiceLocatorImpl
    /**
     * Throws NoSuchElementException if the store has no member with that username.
     */
    val member get() = LocalServer.store.members.first { it.s("username") == USERNAME }

    /** One server a test JVM (the app reads golf.server.url once); call from @BeforeClass. */
    fun startServer() {
        val current = System.getProperty("golf.server.url")
        if (current == null || current != LocalServer.url) {
            // Reuses the port of a URL already set, so code that read the earlier value still
            // reaches the server. With no URL set, port 0 lets the server pick one.
            System.setProperty("golf.server.url", LocalServer.start(current?.let { URI(it).port } ?: 0))
        }
        TestAndroidKeyStore.install()
    }

    fun logIn(username: String = USERNAME) {
        // Seed passwords follow the "<username>-password" pattern, and getOrThrow turns a failed
        // login into a test failure.
        LoginUseCaseImpl(locator.tokenRepository).login(username, "$username-password", CancellableManager()).await().getOrThrow()
    }

    /** The logged-in tab host, navigated to [destination] with [serializedData] as its arguments. */
    fun open(destination: Int, serializedData: String? = null): MainActivity {
        val main = startMain()
        // Null data gives an empty Bundle, so the destination then gets no arguments.
        navController(main).navigate(destination, serializedData?.bundle ?: Bundle())
        idle()
        return main
    }

    /**
     * A GPS round begun as the quick-start menu begins it: the start-round screen with the member's
     * default course and tee, its start button, then the hole-by-hole screen.
     */
    fun startRound(): MainActivity {
        // Default navigation data, serialized as JSON in the form the app passes between screens.
        val main = open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        waitForText(main, "START ROUND START ROUND BUTTON TITLE")
        tap(main, "START ROUND START ROUND BUTTON TITLE")
        waitUntil { destination(main) == R.id.holeByHoleFragment }
        idle()
        return main
    }

    /**
     * On the start-round screen of [main]: Add, the followed golfer Julie Tremblay picked in the search and
     * added from her player sheet, whose result is handed back to the round setup.
     */
    fun addFollowedGolfer(main: MainActivity) {
        // The player slots can come a frame after the course.
        waitForText(main, "Add")
        tap(main, "Add")
        waitUntil { destination(main) == R.id.addGolferFragment }
        waitForText(main, "Julie Tremblay")
        tap(main, "ADD")
        var intent: android.content.Intent? = null
        // Robolectric records the sheet's start instead of running it. The intent is kept so the
        // sheet can be built from it and its result matched back to it.
        waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        val sheet = Robolectric.buildActivity(PlayerDetailsBottomSheetActivity::class.java, intent).setup().get()
        waitForText(sheet, "Julie Tremblay")
        tap(sheet, "ADD")
        waitUntil { sheet.isFinishing }
        // Delivers the sheet's result code and data to the tab host as if the sheet had returned
        // on its own. Without this step the round setup never sees the picked golfer.
        shadowOf(main).receiveResult(intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
    }

    /** Logs in (the seed member [username]) and starts the tab host. */
    fun startMain(username: String = USERNAME): MainActivity {
        logIn(username)
        // Login comes first so the tab host starts with a token, and idle() then runs what its
        // start posted.
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.intent(app)).setup().get().also { idle() }
    }

    fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun navController(activity: FragmentActivity): NavController = navHost(activity).navController

    fun destination(activity: FragmentActivity) = navController(activity).currentDestination?.id

    /** The root views of the activity's window and of the dialogs its fragments show. */
    fun roots(activity: FragmentActivity): List<View> {
        val roots = mutableListOf(activity.window.decorView)
        fun dialogs(fragments: List<Fragment>) {
            fragments.forEach { f ->
                (f as? DialogFragment)?.dialog?.window?.decorView?.let { roots += it }
                // Only added fragments are searched, since childFragmentManager needs an attached
                // fragment. The recursion makes dialogs shown by nested child fragments count too.
                if (f.isAdded) dialogs(f.childFragmentManager.fragments)
            }
        }
        dialogs(activity.supportFragmentManager.fragments)
        return roots
    }

    private fun composeRoots(view: View, into: MutableList<SemanticsNode>, texts: MutableList<String>) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown) return
        (view as? ViewRootForTest)?.let { into += it.semanticsOwner.unmergedRootSemanticsNode }
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), into, texts)
    }

    /**
     * Pre-order traversal: each node comes before its descendants, so text order follows the tree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node's plain texts plus its editable text, if it has one.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The texts shown (views and Compose), in all windows of [activity]. */
    fun texts(activity: FragmentActivity): List<String> {
        val texts = mutableListOf<String>()
        val compose = mutableListOf<SemanticsNode>()
        roots(activity).forEach { composeRoots(it, compose, texts) }
        // View texts come first, then Compose texts. Duplicates are kept, so callers may count how
        // often a label shows.
        compose.flatMap { nodes(it) }.forEach { n -> texts += n.texts().filter { it.isNotBlank() } }
        return texts
    }

    /** The Compose nodes shown, in all windows of [activity]. */
    fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        val compose = mutableListOf<SemanticsNode>()
        roots(activity).forEach { composeRoots(it, compose, mutableListOf()) }
        return compose.flatMap { nodes(it) }
    }

    /** Taps the Compose node showing [text] (or its nearest clickable ancestor), or the view showing it. */
    fun tap(activity: FragmentActivity, text: String) {
        val texts = mutableListOf<String>()
        val compose = mutableListOf<SemanticsNode>()
        roots(activity).forEach { composeRoots(it, compose, texts) }
        // Matching is exact here, unlike waitForText, which accepts any text that contains the
        // string.
        val node = compose.flatMap { nodes(it) }.firstOrNull { n -> n.texts().any { it == text } }
        if (node != null) {
            var n: SemanticsNode? = node
            // Climbs to the nearest ancestor with a click action, since a text node often sits
            // inside its clickable row. checkNotNull fails if no ancestor has one.
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            checkNotNull(n) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            fun find(v: View): View? = when {
                !v.isShown -> null
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            // The error lists every text shown, to tell a missing label from a mistyped one.
            var v = roots(activity).firstNotNullOfOrNull { find(it) } ?: throw AssertionError("\"$text\" not shown; shown: ${texts(activity)}")
            // Climbs to the nearest clickable parent, stopping once the parent is no longer a
            // View.
            while (!v.isClickable && v.parent is View) v = v.parent as View
            v.performClick()
        }
        // Runs the work the click posted before returning.
        idle()
    }

    /** Whether [view] or a view inside it shows [text]. */
    fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** Lets a few frames pass, so Compose lays out what changed. */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /**
     * Runs only what is due now, without moving the clock; frames() moves it on by 100 ms.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, its clock going on, until [condition] holds (HTTP answers come on other threads). */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        // The timeout counts wall-clock time. frames() moves the looper's own clock, while the
        // real sleep gives background threads time to deliver.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // After 30 s by default this throws IllegalStateException, which waitForText turns
            // into an AssertionError listing what was shown.
            check(System.currentTimeMillis() < end) { "timed out" }
            frames()
            Thread.sleep(20)
        }
    }

    fun waitForText(activity: FragmentActivity, text: String) =
        try {
            // A substring match, so a label counts even when it is part of a longer text.
            waitUntil { texts(activity).any { it.contains(text) } }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" not shown; shown: ${texts(activity)}")
        }

    /** Each test is a new start of the app in the same JVM (as AppStartTest): call from @After. */
    fun endProcess() {
        // Clears the library singletons by reflection, so the next test's app builds fresh ones
        // instead of reusing this test's. The fields are looked up by their string names.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
