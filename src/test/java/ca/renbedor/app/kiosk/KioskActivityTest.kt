/*
 * Runs KioskActivity as resolved from a home-screen intent, over the real kiosk view models and
 * the local server's competitions. startKiosk builds the activity; startConfigured then fills the
 * settings with the seed's first kiosk and a competition id and applies them, waiting for the home
 * subtitle only when that id is the seed competition's. Tests read the root and home view models'
 * navigation routes and the Compose tree, and they edit the store's competitions only temporarily,
 * restoring them in finally blocks. Time-based behaviour is driven by idling the main looper for
 * set durations.
 */
package ca.renbedor.app.kiosk

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ca.renbedor.app.repository.impl.KioskSettingsRepositoryImpl
import ca.renbedor.app.start.AppStart
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardRow
import ca.renbedor.app.vmd.kiosk.KioskRootNavigationRoute
import ca.renbedor.app.vmd.kiosk.home.KioskHomeNavigationRoute
import ca.renbedor.server.LocalServer
import ca.renbedor.server.list
import ca.renbedor.server.s
import ca.renbedor.server.with
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Kiosk mode: KioskActivity, started as the device's home screen, over the kiosk
 * root's real view models and use cases and the competitions API of the local server.
 */
@RunWith(RobolectricTestRunner::class)
class KioskActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppStart.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * Re-read from the seed on every access, so it stays the original competition even while the
     * store's copy is edited.
     */
    private val competition get() = LocalServer.store.seed.list("competitions").first()
    private val kiosk get() = competition.list("kiosks").first()

    /** Starts the kiosk; on a first run it shows its settings, which are filled in with the seed's kiosk. */
    /** Starts the kiosk as the device does: the activity its home-screen intent resolves to. */
    private fun startKiosk(): KioskActivity {
        // Restricting the home intent to the app's package makes resolveActivity return this app's
        // handler; the !! fails the test if there is none.
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(AppStart.app.packageName)
        val resolved = AppStart.app.packageManager.resolveActivity(home, 0)!!.activityInfo
        // asSubclass fails unless the resolved class is KioskActivity or one of its subclasses,
        // and setup drives the activity through creation to resumed.
        return Robolectric.buildActivity(Class.forName(resolved.name).asSubclass(KioskActivity::class.java), home).setup().get()
    }

    private fun startConfigured(competitionId: String = competition.s("id")!!): KioskActivity {
        val activity = startKiosk()
        // A fresh process has no stored settings, so the kiosk must open on its settings screen.
        compose.onNodeWithText("Kiosk settings title").assertExists()
        // The first text field takes the kiosk id and the second takes the competition id.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(kiosk.s("kiosk_id")!!)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(competitionId)
        compose.onNodeWithText("KIOSK SETTINGS APPLY BUTTON").performClick()
        // An unknown competition id produces no subtitle naming the seed competition, so the wait
        // is skipped in that case.
        if (competitionId == competition.s("id")) waitForText("Kiosk home subtitle: ${competition.s("name_en")}")
        return activity
    }

    /**
     * Waits up to 30 seconds for a node whose text equals this string.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The first run asks for the kiosk and competition ids; once applied they are kept for the next start. */
    @Test
    fun configureKioskKeepsTheIds() {
        val first = startConfigured()
        assertTrue(first.viewModel.navigationRoute is KioskRootNavigationRoute.KioskHome)
        // The ids are stored as ints under the repository's keys; the -1 default makes a missing
        // key fail the check.
        val stored = AppStart.app.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        assertEquals(kiosk.s("kiosk_id")!!.toInt(), stored.getInt(KioskSettingsRepositoryImpl.KEY_KIOSK_ID, -1))
        assertEquals(competition.s("id")!!.toInt(), stored.getInt(KioskSettingsRepositoryImpl.KEY_KIOSK_COMPETITION_ID, -1))

        // A second activity in the same process reads the stored ids and goes straight to the
        // kiosk home.
        val next = startKiosk()
        compose.waitForIdle()
        assertTrue(next.viewModel.navigationRoute is KioskRootNavigationRoute.KioskHome)
    }

    /** Settings: apply stays disabled until both the kiosk id and the competition id are typed. */
    @Test
    fun applyWaitsForBothIds() {
        val activity = startKiosk()
        val apply = compose.onNodeWithText("KIOSK SETTINGS APPLY BUTTON")
        apply.assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(kiosk.s("kiosk_id")!!)
        apply.assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(competition.s("id")!!)
        apply.assertIsEnabled()
        // An enabled button does not navigate by itself; the route stays on the settings.
        assertTrue(activity.viewModel.navigationRoute is KioskRootNavigationRoute.KioskSettings)
    }

    /** Settings: an id too long for a number keeps the settings on screen when applied. */
    @Test
    fun applyWithAnIdTooLongStaysOnTheSettings() {
        val activity = startKiosk()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(kiosk.s("kiosk_id")!!)
        // Eleven digits exceed the Int range, so the id cannot be parsed and applying it keeps the
        // settings route.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("99999999999")
        compose.onNodeWithText("KIOSK SETTINGS APPLY BUTTON").performClick()
        compose.waitForIdle()
        assertTrue(activity.viewModel.navigationRoute is KioskRootNavigationRoute.KioskSettings)
    }

    /** The kiosk home names the server's competition, shows its logo and the get-the-app block. */
    @Test
    fun kioskHomeShowsTheCompetition() {
        val home = startConfigured().viewModel.homeViewModel!!
        compose.onNodeWithText("Kiosk home get the app title").assertExists()
        compose.onNodeWithText("Kiosk home map button").assertExists()
        // The home background is the kiosk's main-menu image URL from the seed.
        assertEquals(VMDImageDescriptor.Remote(kiosk.s("url_mainmenu")), home.backgroundImage.image)
    }

    /**
     * The leaderboard section, opened at once after the settings, draws the competition's
     * players best first once they load; the tee times section draws its groups.
     */
    @Test
    fun leaderboardAndTeeTimesSections() {
        val home = startConfigured().viewModel.homeViewModel!!
        // The server answers the leaderboard only after the section is first drawn.
        synchronized(LocalServer.store) {
            compose.onNodeWithText("Kiosk home leaderboard button").performClick()
            compose.waitForIdle()
        }
        val leaderboard = (home.navigationRoute as KioskHomeNavigationRoute.KioskLeaderboardSection).viewModel
        AppStart.waitUntil { leaderboard.allPlayersSection.rows != null }
        val names = leaderboard.allPlayersSection.rows!!.elements.filterIsInstance<CompetitionLeaderboardRow.PlayerRowContent>().map { it.name }
        assertEquals(listOf("R. Walsh", "L. Moreau", "B. Carter"), names)
        // The section draws its rows, not only its title.
        waitForText("B. Carter")

        // actionBlock runs the button's action directly, without a click through the UI.
        leaderboard.backHomeButton.actionBlock()
        compose.onNodeWithText("Kiosk home tee time button").performClick()
        assertTrue(home.navigationRoute is KioskHomeNavigationRoute.KioskTeeTimesSection)
        // The tee times section shows full names instead of the leaderboard's abbreviated form.
        waitForText("Ben Carter")
    }

    /** The open leaderboard asks the server again every 30 s and draws its new rows. */
    @Test
    fun leaderboardRefreshesEvery30Seconds() {
        startConfigured()
        compose.onNodeWithText("Kiosk home leaderboard button").performClick()
        waitForText("R. Walsh")
        val players = competition.list("players")
        // Replaces the first competition with a copy whose first player has a changed last name;
        // the other players are kept.
        LocalServer.store.competitions[0] = competition.with("players" to listOf(players[0].with("name_last" to "Walshe")) + players.drop(1))
        try {
            // Advancing the paused looper by 30 seconds fires the leaderboard's refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            waitForText("R. Walshe")
        } finally {
            LocalServer.store.competitions[0] = competition
        }
    }

    /** A competition id the server doesn't know shows the leaderboard's error; its retry asks the server again. */
    @Test
    fun leaderboardErrorAndRetry() {
        // Id 99 is not in the store, so the leaderboard request fails.
        startConfigured("99")
        compose.onNodeWithText("Kiosk home leaderboard button").performClick()
        waitForText("Competition leaderboard error")
        // Adding a copy of the seed competition under id 99 lets the retry succeed.
        LocalServer.store.competitions += competition.with("id" to 99)
        try {
            compose.onNodeWithText("Retry").performClick()
            waitForText("R. Walsh")
        } finally {
            LocalServer.store.competitions.removeIf { it.s("id") == "99" }
        }
    }

    /** The map section shows the kiosk's map image; back home returns to the sections. */
    @Test
    fun mapSectionShowsTheKioskMap() {
        val home = startConfigured().viewModel.homeViewModel!!
        compose.onNodeWithText("Kiosk home map button").performClick()
        val map = (home.navigationRoute as KioskHomeNavigationRoute.KioskMapSection).viewModel
        // The map image is set only once it loads, so its remote descriptor is awaited.
        AppStart.waitUntil { map.mapImage.image == VMDImageDescriptor.Remote(kiosk.s("url_map")) }

        map.backHomeButton.actionBlock()
        compose.waitForIdle()
        // A null route means the home shows its sections with none open.
        assertEquals(null, home.navigationRoute)
    }

    /** After five idle minutes the screen saver shows; a touch returns home, back shows it again. */
    @Test
    fun screenSaverAfterFiveIdleMinutes() {
        val activity = startConfigured()
        // Five idle minutes on the paused looper bring up the screen saver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        compose.onNodeWithText("Kiosk screensaver title").assertExists()
        assertEquals(VMDImageDescriptor.Remote(kiosk.s("url_screensaver")), activity.viewModel.screenSaverViewModel.backgroundImage.image)

        // A touch anywhere on the window, as the system hands it to the activity.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        waitForText("Kiosk home subtitle: ${competition.s("name_en")}")

        // Back from the home brings the screen saver up again.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Kiosk screensaver title").assertExists()
    }
}
