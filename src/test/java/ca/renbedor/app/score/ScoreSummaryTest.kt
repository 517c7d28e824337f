/*
 * Logs in and reads the member's score history through the app's use case, then starts an editing
 * session on one seeded score. It then navigates the tab host to the score summary and checks the
 * course, tee, totals and edit button shown.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A posted score of the member's history, read from the server, opens in its summary with its details and edit button. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class ScoreSummaryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun viewAPostedScore() {
        val main = ScoreScreens.startMain()
        // As a tap on a score of the profile's history opens it: the editing session, then the summary.
        val factory = ScoreScreens.locator.useCaseFactory
        var history: ScoreHistoryViewData? = null
        // Only Data states are kept; loading and error states leave history null, so the wait
        // below keeps polling.
        factory.scoreHistoryUseCase(UserType.Current).scoreHistory().subscribe(CancellableManager()) { state ->
            (state as? DataState.Data)?.let { history = it.value }
        }
        ScoreScreens.waitUntil { history != null }
        // first throws if the seeded score with this id is missing from the history.
        val item = history!!.items.first { it.memberScoreHistory.id == 2006 } // seeded, entered hole by hole
        // await().getOrThrow() blocks until the session is set up and fails the test if it cannot
        // be.
        factory.startEditingScoreUseCase().startEditingScore(item).await().getOrThrow()
        ScoreScreens.navController(main).navigate(R.id.scoreSummaryFragment)
        // Waiting for this late value before reading means the one snapshot below holds the whole
        // summary.
        ScoreScreens.waitForText(main, "SCORE DIFFERENTIAL +9.7")
        val texts = ScoreScreens.texts(main)
        // The text list is the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Maple Ridge - Championship", "Blue (6795 Yards)", "83", "+11", "SCORE SUMMARY EDIT SCORE BUTTON TITLE")))
    }
}
