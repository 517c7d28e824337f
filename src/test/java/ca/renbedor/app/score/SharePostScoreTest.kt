/*
 * Test that opens a posted score's summary and checks that its share button hands a PNG to the
 * system's share chooser. The member's score history is read through the use-case factory, one
 * entry is put into editing, and only then is the summary destination opened, so the click lands
 * on a screen showing that score. The chooser itself is never answered: the test reads the intent
 * Robolectric recorded and unwraps the SEND intent inside it.
 */
package ca.renbedor.app.score

import android.content.Intent
import android.view.ViewGroup
import ca.renbedor.app.R
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The share button of a posted score's summary captures its card (for a score entered hole by hole, its scorecard)
 * and starts the share chooser with the image.
 * The image is written through the app's FileProvider; closing that stream under Robolectric on Java 17 needs
 * `--add-opens=java.base/java.io=ALL-UNNAMED` (else the capture's catch drops it and no share starts).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class SharePostScoreTest {
    /**
     * The shared ScoreScreens server starts once for the class, before any test, and serves every
     * test in it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    /**
     * Runs after each test so the next one starts from the state of a fresh app process.
     */
    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun shareAPostedScore() {
        val main = ScoreScreens.startMain()
        val factory = ScoreScreens.locator.useCaseFactory
        var history: ScoreHistoryViewData? = null
        // Each Data state overwrites history; loading and error states leave it null, which keeps
        // the wait below going.
        factory.scoreHistoryUseCase(UserType.Current).scoreHistory().subscribe(CancellableManager()) { state ->
            (state as? DataState.Data)?.let { history = it.value }
        }
        ScoreScreens.waitUntil { history != null }
        // first throws if the history has no score with id 2006, and getOrThrow rethrows a failed
        // start of editing, so the test stops here rather than on an empty summary.
        factory.startEditingScoreUseCase().startEditingScore(history!!.items.first { it.memberScoreHistory.id == 2006 }).await().getOrThrow()
        ScoreScreens.navController(main).navigate(R.id.scoreSummaryFragment)
        // The differential text shows that the summary is drawn for that score, so the view lookup
        // below finds its children.
        ScoreScreens.waitForText(main, "SCORE DIFFERENTIAL +9.7")
        // The summary's share button (a score entered hole by hole: its scorecard).
        val summary = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as AbstractScoreSummaryFragment
        ((summary.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity on the next line
        // is what takes it.
        ScoreScreens.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT; the non-null assertion fails the test
        // if it is absent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }
}
