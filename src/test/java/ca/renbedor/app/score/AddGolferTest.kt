package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.courses.round.PlayerDetailsBottomSheetActivity
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Job 13: a followed golfer added to the round from the add-golfer list. */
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
        ScoreScreens.tap(main, "Add")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.addGolferFragment }
        ScoreScreens.waitForText(main, "Julie Tremblay")
        ScoreScreens.tap(main, "ADD")
        var intent: android.content.Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        val sheet = Robolectric.buildActivity(PlayerDetailsBottomSheetActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(sheet, "Julie Tremblay")
        ScoreScreens.tap(sheet, "ADD")
        ScoreScreens.waitUntil { sheet.isFinishing }
        // The sheet's result comes back to the round setup, which lists the golfer among the players.
        shadowOf(main).receiveResult(intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        // Four player slots: the member, the added golfer, two "Add" slots left.
        ScoreScreens.waitUntil { ScoreScreens.texts(main).count { it == "Add" } == 2 }
    }
}
