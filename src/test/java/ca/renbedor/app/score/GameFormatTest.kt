package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Job 14: a game format picked in the game selector, after reading its rules, set on the round. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class GameFormatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun pickMatchPlay() {
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Game type stroke play title")
        ScoreScreens.tap(main, "Game type stroke play title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gameSelectorFragment }
        ScoreScreens.waitForText(main, "Game selector read rules")
        ScoreScreens.tap(main, "Game selector read rules")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gamesRulesFragment }
        main.onBackPressedDispatcher.onBackPressed()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gameSelectorFragment }
        ScoreScreens.waitForText(main, "Game type match play title")
        ScoreScreens.tap(main, "Game type match play title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        // The round setup now names the picked game (it came back as StartRoundGamesSelectorNavigationData).
        ScoreScreens.waitForText(main, "Game type match play title")
        assertFalse(ScoreScreens.texts(main).contains("Game type stroke play title"))
    }
}
