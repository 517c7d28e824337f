/*
 * Two tests walk the round setup's game selector. One opens the rules from the selector, comes
 * back and picks match play. The other adds a partner, picks skins and fills the skins setup's
 * per-hole values before the round starts. It then reads the started round back from the
 * hole-by-hole use case to check that the values reached it.
 */
package ca.renbedor.app.score

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.R
import ca.renbedor.app.usecase.await
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import com.dralanor.trikot.streams.reactive.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A game format picked in the game selector, after reading its rules, set on the round. */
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
        // The current game's title, stroke play by default, is the entry to the selector.
        ScoreScreens.tap(main, "Game type stroke play title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gameSelectorFragment }
        ScoreScreens.waitForText(main, "Game selector read rules")
        ScoreScreens.tap(main, "Game selector read rules")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gamesRulesFragment }
        // Going back from the rules returns to the selector, not to the setup.
        main.onBackPressedDispatcher.onBackPressed()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gameSelectorFragment }
        ScoreScreens.waitForText(main, "Game type match play title")
        ScoreScreens.tap(main, "Game type match play title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        // The round setup now names the picked game (it came back as StartRoundGamesSelectorNavigationData).
        ScoreScreens.waitForText(main, "Game type match play title")
        assertFalse(ScoreScreens.texts(main).contains("Game type stroke play title"))
    }

    @Test
    fun skinsValuePerHole() {
        // A skins round with a partner: the start button opens the skins setup.
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        // The partner is added first, so the skins choice is made with two players in the round.
        ScoreScreens.addFollowedGolfer(main)
        ScoreScreens.waitUntil { ScoreScreens.texts(main).count { it == "Add" } == 2 }
        ScoreScreens.tap(main, "Game type stroke play title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.gameSelectorFragment }
        ScoreScreens.waitForText(main, "Game type skins game title")
        ScoreScreens.tap(main, "Game type skins game title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        ScoreScreens.waitForText(main, "START ROUND START ROUND BUTTON TITLE")
        ScoreScreens.tap(main, "START ROUND START ROUND BUTTON TITLE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.skinsGameSetupFragment }
        ScoreScreens.waitForText(main, "Game setup scoring settings manual title")
        ScoreScreens.tap(main, "Game setup scoring settings manual title")
        // The per-hole rows show only with the switch on; holes 1 and 2 typed 2 and 3.
        val rows = main.findViewById<LinearLayout>(R.id.hole_inputs_container).getChildAt(0) as RecyclerView
        assertFalse(rows.isShown)
        main.findViewById<SwitchCompat>(R.id.toggleSwitch).performClick()
        // Waits for the list to show and lay out more than one row, since positions 0 and 1 are
        // read next.
        ScoreScreens.waitUntil { rows.isShown && rows.childCount > 1 }
        // Searches a row depth-first for its first EditText and returns null when there is none,
        // in which case the !! below fails the test.
        fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        (0..1).forEach { input(rows.findViewHolderForAdapterPosition(it)!!.itemView)!!.setText("${it + 2}") }
        ScoreScreens.tap(main, "START ROUND START SKINS GAME TITLE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleFragment }
        // Takes the first emission of the hole-by-hole stream; the first element of its pair is
        // the round.
        val round = ScoreScreens.locator.useCaseFactory.holeByHoleScoreUseCase(false).holeByHoleScoreAndGPS().first().await().getOrThrow().first
        // Only holes 1 and 2 are compared, since the others were not typed.
        assertEquals(mapOf(1 to 2, 2 to 3), round.skinsGame!!.skinAmounts.filterKeys { it <= 2 })
    }
}
