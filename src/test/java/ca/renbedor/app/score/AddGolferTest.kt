/*
 * Opens the round setup with default navigation data, waits for the default course to load, then
 * adds a followed golfer through the shared helper. Success is read from the number of empty
 * player slots, which drops from three to two.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A followed golfer added to the round from the add-golfer list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class AddGolferTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun addAFollowedGolfer() {
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        assertEquals(3, ScoreScreens.texts(main).count { it == "Add" })
        // The player sheet's result comes back to the round setup, which lists the golfer among the players.
        ScoreScreens.addFollowedGolfer(main)
        // Waiting for the destination first makes sure the player sheet has closed before the
        // slots are counted.
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        // Four player slots: the member, the added golfer, two "Add" slots left.
        ScoreScreens.waitUntil { ScoreScreens.texts(main).count { it == "Add" } == 2 }
    }
}
