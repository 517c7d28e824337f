/*
 * Test that the round setup screen, opened as the quick-start menu opens it, shows the member's
 * default course, tee, player and game type, and that its start button leads to the hole-by-hole
 * screen.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A GPS round set up for a course read from the server opens the hole-by-hole screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class StartRoundTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun setUpARoundAtACourse() {
        // As the quick-start menu opens it: no course given, the member's default course and tee.
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        // The course name is the first sign that the server's answer has reached the screen; the
        // other texts are checked only after it.
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        assertTrue(ScoreScreens.texts(main).containsAll(listOf("Blue", "Alex", "Game type stroke play title")))
        ScoreScreens.tap(main, "START ROUND START ROUND BUTTON TITLE")
        // The round counts as started once the navigation controller's destination is the
        // hole-by-hole fragment.
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleFragment }
    }
}
