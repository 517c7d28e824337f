/*
 * Starts a round through the shared helper and finishes it from the hole-by-hole page to reach the
 * summary, then taps submit with no hole scored. Two checks prove the submit was held back: the
 * server store's score count, read just before the tap, is unchanged, and the activity started
 * nothing.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Finishing the round in progress opens its summary (course, date, the member's line, options);
 * its submit holds back a round whose holes are not all scored.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class FinishRoundTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun finishAndSubmit() {
        val main = ScoreScreens.startRound()
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        ScoreScreens.tap(main, "HOLE BY HOLE FINISH ROUND")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.roundSummaryFragment }
        // Waiting for the submit button's text ensures the summary has rendered before its
        // contents are checked.
        ScoreScreens.waitForText(main, "ROUND SUMMARY SUBMIT SCORE")
        assertTrue(ScoreScreens.texts(main).containsAll(listOf("Maple Ridge - Championship", "Alex Martin", "ROUND SUMMARY OPTIONS")))
        val before = LocalServer.store.scores.size
        ScoreScreens.tap(main, "ROUND SUMMARY SUBMIT SCORE")
        // No hole has a score yet: the submit is refused with the unfinished-round message, nothing is posted.
        ScoreScreens.waitForText(main, "Round summary not finished title")
        assertTrue(ScoreScreens.texts(main).contains("Round summary not finished message many"))
        assertEquals(before, LocalServer.store.scores.size)
        // peekNextStartedActivity is null only when no other activity was started, so the summary
        // did not hand off elsewhere.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }
}
