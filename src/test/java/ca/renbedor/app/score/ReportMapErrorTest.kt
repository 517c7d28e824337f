/*
 * Starts a round, opens the map-error report from the hole-by-hole screen, checks one issue and
 * sends it. It then reads the newly stored report back from the in-process server and compares its
 * course and selected options.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A map error reported from the hole-by-hole screen reaches the server with its course and the checked issue. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class ReportMapErrorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun reportAMapError() {
        val main = ScoreScreens.startRound()
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        ScoreScreens.tap(main, "Report map error button")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.reportMapErrorFragment }
        ScoreScreens.waitForText(main, "Report map error missing 1")
        // Counting the reports first skips those that earlier tests left in the shared store, and
        // drop(before).single() then demands exactly one new report.
        val before = LocalServer.store.mapErrors.size
        ScoreScreens.tap(main, "Report map error missing 1")
        ScoreScreens.tap(main, "Report map error send button")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleFragment }
        val report = LocalServer.store.mapErrors.drop(before).single()
        // 501 is the course the round was started on, so the report is tied to the round's course.
        assertEquals("501", report.s("courseId"))
        // The selected options come back as a JSON array holding the checked issue's label,
        // matched exactly.
        assertEquals("[\"Report map error missing 1\"]", report["selectedOptions"].toString())
    }
}
