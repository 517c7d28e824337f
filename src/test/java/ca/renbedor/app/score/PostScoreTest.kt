package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.round.StartRoundDialog
import ca.renbedor.server.LocalServer
import ca.renbedor.server.i
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Job 21: a total score posted from the quick-start menu for the member's default course and tee reaches the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class PostScoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun postATotalScore() {
        val main = ScoreScreens.startMain()
        main.findViewById<android.view.View>(R.id.primary_button).performClick()
        ScoreScreens.idle()
        val dialog = ScoreScreens.navHost(main).childFragmentManager.fragments.filterIsInstance<StartRoundDialog>().single()
        dialog.requireDialog().findViewById<android.view.View>(R.id.post_score_button).performClick()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreFragment }
        ScoreScreens.waitForText(main, "Create score post total title")
        ScoreScreens.tap(main, "Create score post total title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreInputTotalFragment }
        ScoreScreens.waitForText(main, "DONE")
        val input = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as CreateScoreInputTotalFragment
        input.viewModelController.viewModel.scoreInput.onValueChange("87")
        ScoreScreens.frames()
        ScoreScreens.tap(main, "DONE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreFragment }
        val before = LocalServer.store.scores.size
        ScoreScreens.waitForText(main, "Create score create score button title")
        ScoreScreens.tap(main, "Create score create score button title")
        ScoreScreens.waitUntil { LocalServer.store.scores.size > before }
        val posted = LocalServer.store.scores.last()
        assertEquals(87, posted.i("grossScore"))
        assertEquals(501, posted.i("courseCode"))
        assertEquals(ScoreScreens.member.s("member_card_id"), posted.s("golfNetId"))
    }
}
