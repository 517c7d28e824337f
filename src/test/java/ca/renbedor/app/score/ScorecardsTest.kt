/*
 * Runs the app against the in-process server in its UAT environment and covers both ends of shared
 * scoring. sendRound drives a real round from setup through the send sheet, with each test
 * supplying an edit of the saved round; the tests then read the partner copies the server stored.
 * The match test also logs in as the partner to open the received sheet. The accept test seeds a
 * copy by hand, lets the tab host open the receive sheet, picks a visibility through a second
 * sheet, accepts, and checks where the server moved the round. Provisional copies are cleared
 * after each test because the store outlives it.
 */
package ca.renbedor.app.score

import android.content.Intent
import android.provider.Settings
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBottomSheetActivity
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.HoleScoreMember
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.withGameScoreUpdatedIfNeeded
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.score.send.ReceiveScorecardViewData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.arr
import ca.renbedor.server.i
import ca.renbedor.server.list
import ca.renbedor.server.obj
import ca.renbedor.server.s
import com.dralanor.trikot.streams.reactive.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Scoring for everyone, in the UAT deployment. A hole-by-hole round played with partners and
 * submitted from its summary opens the send-scorecard sheet, whose send posts each partner's provisional score (a copy
 * with the partner first, the skins won following their winners; a guest with no card or e-mail gets none).
 * A scorecard a playing partner sent to the member's e-mail waits for the member. The tab host opens it in its
 * sheet, with the member's row, where the member picks the score's visibility and accepts it; the server adds the
 * round to the member's game scores with that visibility, and its score to the member's scores. A match-play copy read
 * on the second team shows that team's line.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScorecardsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the server starts and before any test creates the app.
            System.setProperty("golf.environment", "UAT")
            ScoreScreens.startServer()
        }
    }

    @Before
    fun setDeviceId() {
        // UAT registers the device's ANDROID_ID (which Robolectric leaves unset) as an ads test device at start.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun endProcess() {
        // The store outlives each test, so copies left here would break the next test's single()
        // and list checks.
        LocalServer.store.provisionalScores.clear()
        ScoreScreens.endProcess()
    }

    /**
     * A round with a followed golfer added, made [edit] from the round begun (as the enter-score screen saves it), finished,
     * submitted from its summary (with partners on the card it opens the send sheet) and sent from that sheet.
     */
    private fun sendRound(edit: (HoleByHoleScore) -> HoleByHoleScore) {
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        ScoreScreens.addFollowedGolfer(main)
        // Polls until exactly two Add labels show, the state the setup reaches once the returned
        // golfer is placed.
        ScoreScreens.waitUntil { ScoreScreens.texts(main).count { it == "Add" } == 2 }
        ScoreScreens.tap(main, "START ROUND START ROUND BUTTON TITLE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleFragment }
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        val useCase = ScoreScreens.locator.useCaseFactory.holeByHoleScoreUseCase(false)
        // Reads the round in progress once, taking the score from the pair, applies edit, and
        // saves the result back. getOrThrow fails the test if either the read or the save fails.
        useCase.updateHoleByHoleScore(edit(useCase.holeByHoleScoreAndGPS().first().await().getOrThrow().first)).await().getOrThrow()
        // Lets Compose lay out the saved round before the finish button is tapped.
        ScoreScreens.frames()
        ScoreScreens.tap(main, "HOLE BY HOLE FINISH ROUND")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.roundSummaryFragment }
        ScoreScreens.waitForText(main, "ROUND SUMMARY SUBMIT SCORE")
        ScoreScreens.tap(main, "ROUND SUMMARY SUBMIT SCORE")
        var send: Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { send = it } != null }
        // Fails at once if the submit started any activity other than the send sheet.
        assertEquals(SendScorecardBottomSheetActivity::class.java.name, send!!.component!!.className)
        val sendSheet = Robolectric.buildActivity(SendScorecardBottomSheetActivity::class.java, send).setup().get()
        ScoreScreens.waitForText(sendSheet, "Julie Tremblay")
        assertTrue(ScoreScreens.texts(sendSheet).contains("Send scorecard sent to app"))
        ScoreScreens.tap(sendSheet, "SEND SCORECARD SEND BUTTON")
        // Waiting for the sheet to finish lets the tests read the stored copies right after this
        // returns.
        ScoreScreens.waitUntil { sendSheet.isFinishing }
    }

    /** A guest added by name (no card, no e-mail) and Sam, as players of the round begun. */
    private fun guestAndSam(round: HoleByHoleScore) = listOf(round.playerList[1].copy(uniqueId = "guest", member = HoleScoreMember(firstName = "Pat", email = null)),
        round.playerList[1].copy(uniqueId = sam, member = HoleScoreMember(renbeDorCardId = sam, firstName = "Sam", lastName = "Chen", email = "sam@golf.local")))

    /**
     * Card id of the seeded partner, looked up by username; first and !! fail the test if the
     * member or the card is missing.
     */
    private val julie get() = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")!!
    /**
     * The same lookup for the second seeded golfer.
     */
    private val sam get() = LocalServer.store.members.first { it.s("username") == "sam" }.s("member_card_id")!!

    @Test
    fun sendTheScorecardToThePartner() {
        // The guest and Sam after the partner; every hole scored par for all; a skins game whose first hole the partner
        // took, the second the guest, the third Sam, and every other the member.
        sendRound { round ->
            val skins = HoleByHoleSkinsGame(HoleByHoleSkinsGame.buildSkinAmounts(round.roundType, 1), (1..18).associateWith { minOf(it, 4) % 4 }, 4, 18)
            round.copy(gameType = HoleByHoleGameType.SKINS_GAME, skinsGame = skins,
                playerList = (round.playerList + guestAndSam(round)).map { p -> p.copy(scoreList = p.scoreList.map { it.copy(gross = it.par) }) })
        }
        // The partners' copies of the round, recorded by the member; none for the guest.
        val sent = LocalServer.store.provisionalScores
        // The copies follow the player order, and no entry has a null recipient, so the guest was
        // skipped.
        assertEquals(listOf(julie, sam), sent.map { it.s("for") })
        // Each copy names the member's card as its recorder.
        assertEquals(ScoreScreens.member.s("member_card_id"), sent[0].s("recorded_by_card"))
        assertTrue(sent[0].s("game_score")!!.contains("Maple Ridge - Championship"))
        // Each copy lists its partner first and keeps every player's row, and the skins go with their winners (the guest's too).
        for (card in listOf(julie, sam)) {
            // The copy's game score is stored as a JSON string; unknown keys are ignored so extra
            // fields do not break decoding.
            val copy = Json { ignoreUnknownKeys = true }.decodeFromString(GameScoreDetail.serializer(), sent.first { it.s("for") == card }.s("game_score")!!).holeByHole!!
            assertEquals(card, copy.mainPlayer.member.renbeDorCardId)
            // The skins stay with their winners after the reordering: partner 1, member 15, guest
            // (null card) 1 and sam 1, matching the holes assigned above.
            assertEquals(mapOf(julie to 1, ScoreScreens.member.s("member_card_id") to 15, null to 1, sam to 1),
                copy.playerList.withIndex().associate { (i, p) -> p.member.renbeDorCardId to copy.skinsGame!!.playerScore(i) })
        }
    }

    @Test
    fun readTheMatchOnTheSecondTeam() {
        // A 2 v 2 match (automatic gross, low player), the member and the guest against Julie and Sam: every hole at par
        // but the guest's birdie on the first, so the member's team wins 1 up.
        sendRound { round ->
            val (pat, samPlayer) = guestAndSam(round)
            // The player order puts the member and the guest ahead of the partner and sam. The
            // gross below is par everywhere except the guest's first hole, which is one under par.
            round.copy(gameType = HoleByHoleGameType.MATCH_PLAY, matchPlay = HoleByHoleMatchPlay(2, emptyMap(), 18, gameType = MatchPlayGameType.AUTOMATIC_GROSS_LOW_PLAYER),
                playerList = listOf(round.playerList[0], pat, round.playerList[1], samPlayer)
                    .map { p -> p.copy(scoreList = p.scoreList.map { it.copy(gross = it.par - if (p == pat && it.number == 1) 1 else 0) }) }
            ).withGameScoreUpdatedIfNeeded()
        }
        // Julie's sheet shows her team's line, 1 down from the first hole to the end, and her copy lists her team first.
        val main = ScoreScreens.startMain("julie")
        var intent: Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        val sheet = Robolectric.buildActivity(ReceiveScorecardBottomSheetActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(sheet, "Julie Tremblay")
        // One line per hole: the partner's team is 1 down from hole 1 through 18, since no later
        // hole changes the match.
        assertEquals(18, ScoreScreens.texts(sheet).count { it == "Match play score down: 1" })
        val copy = Json { ignoreUnknownKeys = true }.decodeFromString(GameScoreDetail.serializer(), LocalServer.store.provisionalScores.single { it.s("for") == julie }.s("game_score")!!).holeByHole!!
        // The partner's team leads the copy, then the member and the guest, whose card is null.
        assertEquals(listOf(julie, sam, ScoreScreens.member.s("member_card_id"), null), copy.playerList.map { it.member.renbeDorCardId })
    }

    @Test
    fun acceptThePartnersScorecard() {
        val alex = ScoreScreens.member
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }
        // Julie's round with the member at Maple Ridge (Blue), every hole at par, sent to his e-mail as the send sheet
        // sends it: his row first, with no card id.
        val course = LocalServer.store.course(501)!!.second
        // Holes of tee 5011 on course 501, used to score every hole at par.
        val holes = course.list("tees").first { it.i("id") == 5011 }.list("holes")
        // Builds a player row keyed by e-mail; passing a null card leaves the row's renbeDorCardId
        // empty, as it is for the member's own row.
        fun player(m: JsonObject, card: String?) = obj(
            "uniqueId" to m.s("email"), "teeId" to 5011, "teeName" to "Blue",
            "member" to obj("renbeDorCardId" to card, "firstName" to m.s("first_name"), "lastName" to m.s("last_name"), "email" to m.s("email")),
            "scoreList" to arr(holes.map { obj("number" to it.i("number"), "par" to it.i("par"), "gross" to it.i("par")) })
        )
        // The round is raw JSON in the hole-by-hole shape that GameScoreDetail decodes. Its
        // visibility starts PUBLIC, and the test later expects PRIVATE after the pick.
        val round = obj("gameDate" to "2026-05-02T00:00:00", "startDate" to "2026-05-02T13:00:00Z", "course" to course, "roundType" to "",
            "gameType" to "STROKE_PLAY", "playedAlone" to false, "playerList" to arr(listOf(player(alex, null), player(julie, julie.s("member_card_id")))), "visibility" to "PUBLIC")
        val score = obj("golfNetId" to "", "date" to "2026-05-02T00:00:00", "courseCode" to 501, "teeCode" to 5011, "courseName" to "Maple Ridge - Championship",
            "teeName" to "Blue", "roundType" to "", "holeByHoleScores" to arr(holes.map { obj("number" to it.i("number"), "gross" to it.i("par")) }))
        // Each call makes a new entry with a fresh id. game_score holds a JSON string whose
        // holeByHole field is itself a JSON string.
        fun copy() = obj("id" to LocalServer.store.newId(), "email" to alex.s("email"), "recorded_by_card" to julie.s("member_card_id"),
            "game_score" to obj("holeByHole" to round.toString()).toString(), "score" to score.toString())
        // Seeded before login, so the copy is already there when the tab host looks for it.
        LocalServer.store.provisionalScores += copy()

        val main = ScoreScreens.startMain()
        // The tab host finds it as it appears and opens the sheet.
        var intent: Intent? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        assertEquals(ReceiveScorecardBottomSheetActivity::class.java.name, intent!!.component!!.className)
        val sheet = Robolectric.buildActivity(ReceiveScorecardBottomSheetActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(sheet, "Julie Tremblay • May 2, 2026")
        assertTrue(ScoreScreens.texts(sheet).containsAll(listOf("Maple Ridge - Championship", "Alex Martin", "72", "Score visibility everyone label")))
        // The visibility pick opens the score visibility sheet, whose choice comes back to this one.
        ScoreScreens.tap(sheet, "Score visibility everyone label")
        // The tap records the visibility sheet's start, and that sheet is built here by hand like
        // the others.
        val pickIntent = shadowOf(sheet).nextStartedActivity
        val pick = Robolectric.buildActivity(VMDBottomSheetActivity::class.java, pickIntent).setup().get()
        ScoreScreens.waitForText(pick, "Score visibility only you label")
        ScoreScreens.tap(pick, "Score visibility only you label")
        ScoreScreens.waitUntil { pick.isFinishing }
        // Without this hand-off, the receive sheet would keep the old visibility.
        shadowOf(sheet).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        ScoreScreens.waitForText(sheet, "Score visibility only you label")
        // Counted first, so that only the accepted round is checked among the shared store's game
        // scores.
        val before = LocalServer.store.gameScores.size
        ScoreScreens.tap(sheet, "RECEIVE SCORECARD ACCEPT")
        ScoreScreens.waitUntil { sheet.isFinishing }
        // Accepting removes the copy from the waiting list.
        assertEquals(emptyList<Any>(), LocalServer.store.provisionalScores)
        val accepted = LocalServer.store.gameScores.drop(before).single()
        assertEquals(alex.s("member_card_id"), accepted.s("renbeDorCardId"))
        // detail is a JSON string holding a holeByHole JSON string, hence the two parses.
        val holeByHole = Json.parseToJsonElement(Json.parseToJsonElement(accepted.s("detail")!!).jsonObject.s("holeByHole")!!).jsonObject
        // The only-you pick reached the server as PRIVATE.
        assertEquals("PRIVATE", holeByHole.s("visibility"))
        // Its score is among the member's scores, so a second copy of that round is not his to approve.
        assertEquals("2026-05-02T00:00:00", LocalServer.store.memberScores(alex.s("member_card_id")!!).single { it.i("renbeDorScoreId") == accepted.i("id") }.s("date"))
        // An identical copy of the same round, under a new id.
        LocalServer.store.provisionalScores += copy()
        var second: ReceiveScorecardViewData? = null
        // getReceiveScorecard is a suspend call launched on the main scope; waitUntil runs the
        // main looper so the coroutine can finish.
        MainScope().launch { second = ScoreScreens.locator.useCaseFactory.receiveScorecardUseCase().getReceiveScorecard() }
        ScoreScreens.waitUntil { second != null }
        // The round is already among the member's scores, so the use case reports it as not
        // approvable instead of offering it again.
        assertEquals(ReceiveScorecardViewData.NotApprovable, second)
    }
}
