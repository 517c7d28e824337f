/*
 * Robolectric tests of the app's cold start, built on AppStart: before each test the Choreographer
 * is paused, the startup provider runs and the network is marked connected, and after it
 * endProcess resets the process singletons. The start test is driven by system properties and
 * writes the last screen through StartScreen; the others log the seeded member in and check the
 * home feed, a competition link, the rules SDK's start-up sync and a profile link.
 */
package ca.renbedor.app.start

import ca.renbedor.app.R
import ca.renbedor.app.competition.CompetitionRootActivity
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.start.AppStart.launch
import ca.renbedor.app.start.AppStart.logIn
import ca.renbedor.app.start.AppStart.navController
import ca.renbedor.app.start.AppStart.waitUntil
import ca.renbedor.server.LocalServer
import ca.renbedor.server.o
import ca.renbedor.server.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The app's start as Android runs it, against the local server replacement (stubs/server): the
 * launcher activity of the manifest, then each activity it starts.
 *
 * [start] is also the README's start command: it writes what the last screen shows to the file
 * named by -Dstart.output (default target/start-screen.txt, plus a .png when Robolectric draws
 * with native graphics); -Dstart.username/-Dstart.password log an account of the server's seed in
 * through the login screen, -Dstart.deeplink opens a link as a tap on it would, -Dstart.kiosk=true
 * starts kiosk mode as the device's home screen, -Dstart.rules=true then opens the rules SDK.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    companion object {
        /** Seeded member of stubs/server/seed.json. */
        private const val USERNAME = "alex"
        /**
         * Both values must match the seeded account, since logIn goes through the app's own login
         * screen.
         */
        private const val PASSWORD = "alex-password"

        @JvmStatic
        @BeforeClass
        fun startServer() = AppStart.startServer()
    }

    @Before
    fun startProcess() {
        // Frames come on the looper's clock, as a display draws them, not all at once on each idle:
        // a screen that animates without end still lets the start go on.
        ShadowChoreographer.setPaused(true)
        // The process is started before the network is connected, the order a device follows, so
        // work queued at start sees the network come up.
        AppStart.startProcess()
        AppStart.connectNetwork()
    }

    @After
    fun endProcess() = AppStart.endProcess()

    @Test
    fun start() {
        val username = System.getProperty("start.username")
        val deeplink = System.getProperty("start.deeplink")
        // toBoolean of a missing property is false, so kiosk and rules stay off unless set to
        // true.
        val kiosk = System.getProperty("start.kiosk").toBoolean()
        val rules = System.getProperty("start.rules").toBoolean()
        // A member logs in first; a link is then tapped as a returning member's would be.
        var activity = if (username != null) logIn(username, System.getProperty("start.password").orEmpty()) else launch(deeplink, kiosk)
        // With both set, the link is launched after the login, into an app that already holds the
        // session.
        if (username != null && deeplink != null) activity = launch(deeplink)
        if (rules) activity = AppStart.openRules()
        // Waits for the screen to stop changing before its texts are written, so the file shows
        // the settled screen.
        AppStart.settle(activity)
        // The second argument is the path used when -Dstart.output is not given.
        val output = System.getProperty("start.output", "target/start-screen.txt")
        StartScreen.write(activity, output)
        // The competition link's hub: its home tiles (the leaderboard's leader, a point of interest) are in the text file.
        if (deeplink == "gc://competition?competitionId=1") assertTrue(File(output).readLines().containsAll(listOf("R. Walsh", "Food")))
        // Only a bare run, with none of the properties set, checks the welcome screen.
        if (username == null && deeplink == null && !kiosk && !rules) {
            // The welcome screen of the login flow, whose title the server's /screens/login gives.
            assertTrue(activity is LoginFlowActivity)
            assertEquals(R.id.welcomeFragment, navController(activity).currentDestination?.id)
            // The title comes from the seed's loginScreen entry; a missing entry gives null, which
            // the shown texts will not contain.
            assertTrue(StartScreen.visibleTexts(activity).contains(LocalServer.store.seed.o("loginScreen")?.s("title_en")))
        }
    }

    /** Logging in opens the home tab, whose feed shows the posts of the golfers the member follows. */
    @Test
    fun logInOpensTheHomeTab() {
        val home = logIn(USERNAME, PASSWORD)
        assertTrue(home is MainActivity)
        assertEquals(R.id.homeFragment, navController(home).currentDestination?.id)
        // The seeded member's card id; !! fails if the seed lacks one.
        val card = LocalServer.store.members.first { it.s("username") == USERNAME }.s("member_card_id")!!
        // first throws if no post comes from a followed member, so the seed must hold such a post.
        val followedPost = LocalServer.store.posts.first { it.s("member_card_id") in LocalServer.store.following(card) }
        // scrolledTexts also reads rows scrolled into view, so a post below the fold still counts.
        waitUntil { StartScreen.scrolledTexts(home).contains(followedPost.s("body")) }
    }

    /** A link to a competition opens its hub, whose animations never let the looper idle. */
    @Test
    fun competitionLinkOpensItsAnimatedHub() {
        logIn(USERNAME, PASSWORD)
        // follow runs the looper on its clock in 50 ms steps, so the hub's endless animations do
        // not keep launch from returning.
        assertTrue(launch("gc://competition?competitionId=1") is CompetitionRootActivity)
    }

    /** The sync the app's start queued runs once online; the rules SDK then offers the rules finder it brought. */
    @Test
    fun startUpSyncBringsTheRulesFinder() {
        // No login: the app's start alone queues the sync that openRules waits for.
        launch()
        val rules = AppStart.openRules()
        waitUntil { StartScreen.visibleTexts(rules).contains("Rules finder") }
    }

    @Test
    fun deepLinkOpensItsScreenOnceLoggedIn() {
        // A returning member: logged in once, then a tapped link starts the app again.
        logIn(USERNAME, PASSWORD)
        // The link is launched as a new start after the login and must land on MainActivity rather
        // than the login flow.
        val main = launch("gc://myProfile")
        assertTrue(main is MainActivity)
        // The profile destination can be reached after the activity appears, so it is waited for.
        waitUntil { navController(main).currentDestination?.id == R.id.profileFragment }
    }
}
