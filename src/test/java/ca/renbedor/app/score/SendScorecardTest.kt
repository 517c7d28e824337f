package ca.renbedor.app.score

import android.content.Intent
import android.provider.Settings
import ca.renbedor.app.R
import ca.renbedor.app.courses.round.PlayerDetailsBottomSheetActivity
import ca.renbedor.app.usecase.await
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import com.dralanor.trikot.streams.reactive.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Job 19: in the UAT deployment (scoring for everyone), a hole-by-hole round played with a partner and
 * submitted from its summary opens the send-scorecard sheet, whose send posts the partner's provisional score.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SendScorecardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("golf.environment", "UAT")
            ScoreScreens.startServer()
        }
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun sendTheScorecardToThePartner() {
        // UAT registers the device's ANDROID_ID (which Robolectric leaves unset) as an ads test device at start.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A round with a followed golfer added, as in AddGolferTest.
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        ScoreScreens.tap(main, "Add")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.addGolferFragment }
        ScoreScreens.waitForText(main, "Julie Tremblay")
        ScoreScreens.tap(main, "ADD")
        var intent: Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        val sheet = Robolectric.buildActivity(PlayerDetailsBottomSheetActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(sheet, "Julie Tremblay")
        ScoreScreens.tap(sheet, "ADD")
        ScoreScreens.waitUntil { sheet.isFinishing }
        shadowOf(main).receiveResult(intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        ScoreScreens.waitUntil { ScoreScreens.texts(main).count { it == "Add" } == 2 }
        ScoreScreens.tap(main, "START ROUND START ROUND BUTTON TITLE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleFragment }
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        // Every hole scored par for both players, as the enter-score screen saves them.
        val useCase = ScoreScreens.locator.useCaseFactory.holeByHoleScoreUseCase(false)
        val round = useCase.holeByHoleScoreAndGPS().first().await().getOrThrow().first
        useCase.updateHoleByHoleScore(round.copy(playerList = round.playerList.map { p -> p.copy(scoreList = p.scoreList.map { it.copy(gross = it.par) }) })).await().getOrThrow()
        ScoreScreens.frames()
        ScoreScreens.tap(main, "HOLE BY HOLE FINISH ROUND")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.roundSummaryFragment }
        ScoreScreens.waitForText(main, "ROUND SUMMARY SUBMIT SCORE")
        // Submitted with a partner on the card: the summary opens the send sheet.
        ScoreScreens.tap(main, "ROUND SUMMARY SUBMIT SCORE")
        var send: Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { send = it } != null }
        assertEquals(SendScorecardBottomSheetActivity::class.java.name, send!!.component!!.className)
        val sendSheet = Robolectric.buildActivity(SendScorecardBottomSheetActivity::class.java, send).setup().get()
        ScoreScreens.waitForText(sendSheet, "Julie Tremblay")
        assertTrue(ScoreScreens.texts(sendSheet).contains("Send scorecard sent to app"))
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")
        ScoreScreens.tap(sendSheet, "SEND SCORECARD SEND BUTTON")
        ScoreScreens.waitUntil { sendSheet.isFinishing }
        // The partner's copy of the round, recorded by the member.
        val sent = LocalServer.store.provisionalScores.single()
        assertEquals(julie, sent.s("for"))
        assertEquals(ScoreScreens.member.s("member_card_id"), sent.s("recorded_by_card"))
        assertTrue(sent.s("game_score")!!.contains("Maple Ridge - Championship"))
    }
}
