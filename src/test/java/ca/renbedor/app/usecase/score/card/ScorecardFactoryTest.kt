/*
 * Builds hole-by-hole rounds by hand on one 18-hole tee of par-4 holes, where each hole's handicap
 * equals its number, and checks the scorecard that ScorecardFactory makes from them. player caps
 * every hole at 6. round wraps players with a game type and optional match play or skins state.
 * scorecard renders with English translations, a fixed member and a fixed date format. The game
 * rounds start with empty winner maps and pass through withGameScoreUpdatedIfNeeded before
 * rendering. Afterwards holeWinner and playerScore report the results.
 */
package ca.renbedor.app.usecase.score.card

import android.app.Application
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.CourseTeeType
import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.HoleScoreMember
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.SkinsGameGameType
import ca.renbedor.app.model.withGameScoreUpdatedIfNeeded
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.android.AndroidKWord
import com.soywiz.klock.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The scorecard of a hole-by-hole round: gross and adjusted totals of each nine,
 * score to par, and the match play and skins results of each hole once a hole's scores are in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScorecardFactoryTest {
    /**
     * Front and back par of 36 and yardage of 3600 agree with nine par-4 holes of 400 yards each.
     */
    private val tee = CourseTee(
        id = 10, name = "Blue", color = "blue", rating = 72.0, par = 72, frontPar = 36, backPar = 36,
        yardage = 7200, frontYardage = 3600, backYardage = 3600, type = CourseTeeType.MENS, slope = 130,
        holes = (1..18).map { CourseTeeHole(id = it, number = it, par = 4, yardage = 400, handicap = it) }
    )
    private val course = Course(id = 1, name = "Local links", type = CourseType.EIGHTEEN_HOLE, tees = listOf(tee))

    @Before
    fun loadTranslations() {
        // The language is set before each test so KWord lookups, here and in the factory, resolve
        // in English.
        AndroidKWord.currentLanguageCode = "en"
    }

    /** A player whose gross on [holes] is given by [gross] (hole number to strokes), capped at 6 (net double bogey). */
    private fun player(card: String, holes: IntRange, gross: (Int) -> Int?) = HoleByHolePlayer(
        uniqueId = card,
        member = HoleScoreMember(renbeDorCardId = card, firstName = card, lastName = "Golfer", email = null),
        teeId = tee.id,
        teeName = tee.name,
        yardage = tee.yardage,
        scoreList = holes.map { HoleScore(number = it, par = 4, gross = gross(it), maxScore = 6) }
    )

    /**
     * Every round is an eighteen-hole round on the same course and date, whatever holes the
     * players' scores cover.
     */
    private fun round(players: List<HoleByHolePlayer>, gameType: HoleByHoleGameType, matchPlay: HoleByHoleMatchPlay? = null, skinsGame: HoleByHoleSkinsGame? = null) =
        HoleByHoleScore(
            gameDate = Date(2026, 6, 1),
            startDate = "2026-06-01T12:00:00Z",
            course = course,
            roundType = RoundType.EIGHTEEN_HOLES,
            gameType = gameType,
            playedAlone = false,
            playerList = players,
            matchPlay = matchPlay,
            skinsGame = skinsGame,
            visibility = ScoreVisibility.PUBLIC
        )

    private fun scorecard(score: HoleByHoleScore) = ScorecardFactory(KWord).generateScorecard(
        member = ScorecardFactory.MemberInfo("A", "A Golfer", "AG", null),
        showCompleted = true,
        shortVersion = false,
        holeByHoleScore = score,
        showPlayersNameForCardIds = null,
        dateFormatter = DateFormatterFactory().createDateFormatter("yyyy-MM-dd", "en")
    )

    @Test
    fun totalsEachNineAndCapsTheAdjustedScoreAtTheHoleMaximum() {
        // A 9 on the first hole counts 9 gross but 6 adjusted; every other hole is a par 4.
        val card = scorecard(round(listOf(player("A", 1..18) { if (it == 1) 9 else 4 }), HoleByHoleGameType.STROKE_PLAY)).players.single()

        // On an 18-hole card the front nine ends with its out row, and the back nine ends with the
        // in row and then the total row.
        val out = card.frontNine.last()
        val (inRow, total) = card.backNine.takeLast(2)
        // Out is 9 + 8 × 4 = 41 gross and 6 + 8 × 4 = 38 adjusted, the 9 being capped at the
        // hole's maximum of 6.
        assertEquals(listOf("41", "38"), listOf(out.score?.value, out.adjustedScore?.value))
        assertEquals(listOf("36", "36"), listOf(inRow.score?.value, inRow.adjustedScore?.value))
        // The total is 41 + 36 = 77 gross and 38 + 36 = 74 adjusted. Score to par uses gross: 77 −
        // 72 = +5.
        assertEquals(listOf("77", "74"), listOf(total.score?.value, total.adjustedScore?.value))
        assertEquals(listOf("36", "72"), listOf(out.par, total.par))
        assertEquals("+5", card.scoreToPar)
        assertEquals("6", card.frontNine.first().adjustedScore?.value)
    }

    @Test
    fun aNineHoleRoundHasOneTotalRow() {
        val card = scorecard(round(listOf(player("A", 1..9) { 5 }), HoleByHoleGameType.STROKE_PLAY)).players.single()

        // Nine holes plus one total row make 10 entries, and the last row's title is the short
        // total label in capitals. 9 × 5 = 45.
        assertEquals(10, card.frontNine.size)
        assertEquals(KWord[KWordTranslation.COMPETITION_STATS_TOTAL_SHORT].uppercase(), card.frontNine.last().title)
        assertEquals("45", card.frontNine.last().score?.value)
        assertEquals(emptyList<ScorecardHoleViewData>(), card.backNine)
    }

    @Test
    fun matchPlayGivesEachHoleToTheLowerGrossAndRunsTheMatchScore() {
        // Hole 1: A 3, B 4 (A wins); hole 2: 4 and 4 (halved); hole 3: A 6, B 4 (B wins); hole 4 not played by B.
        val a = player("A", 1..4) { listOf(3, 4, 6, 4)[it - 1] }
        val b = player("B", 1..4) { listOf(4, 4, 4, null)[it - 1] }
        // holeWinners starts empty, so the winners come only from withGameScoreUpdatedIfNeeded
        // working on the gross scores.
        val matchPlay = HoleByHoleMatchPlay(teamSize = 1, holeWinners = emptyMap(), holeCount = 18, startHoleNumber = 1, gameType = MatchPlayGameType.AUTOMATIC_GROSS_COMBINED)

        val played = round(listOf(a, b), HoleByHoleGameType.MATCH_PLAY, matchPlay = matchPlay).withGameScoreUpdatedIfNeeded()
        val (cardA, cardB) = scorecard(played).players

        val up = { n: Int -> KWord.t(KWordTranslation.MATCH_PLAY_SCORE_UP, "score" to "$n") }
        val down = { n: Int -> KWord.t(KWordTranslation.MATCH_PLAY_SCORE_DOWN, "score" to "$n") }
        val square = KWord[KWordTranslation.MATCH_PLAY_SCORE_ALL_SQUARE_SHORT]
        assertNotEquals(up(1), up(2)) // the app's translations are loaded
        // After each hole, from A's side: 1 up, still 1 up after the half, all square after B's
        // win, then a dash for the hole B did not play. B's row mirrors this with down.
        assertEquals(listOf(up(1), up(1), square, "-"), cardA.frontNine.take(4).map { it.matchPlay })
        assertEquals(listOf(down(1), down(1), square, "-"), cardB.frontNine.take(4).map { it.matchPlay })
        // holeWinner gives the winning team's index, noWinner for a halved hole and null for a
        // hole with a missing score.
        assertEquals(listOf(0, HoleByHoleMatchPlay.noWinner, 1, null), (1..4).map { played.matchPlay?.holeWinner(it) })
    }

    @Test
    fun aHalvedSkinCarriesOverToTheNextHoleWon() {
        // Hole 1 is halved by A and B; C wins hole 2 alone and takes both holes' skins.
        val a = player("A", 1..2) { 4 }
        val b = player("B", 1..2) { if (it == 1) 4 else 5 }
        val c = player("C", 1..2) { if (it == 1) 5 else 3 }
        // Each hole is worth one skin.
        val skins = HoleByHoleSkinsGame(skinAmounts = (1..18).associateWith { 1 }, holeWinners = emptyMap(), playersCount = 3, holeCount = 18, gameType = SkinsGameGameType.AUTOMATIC_GROSS)

        val played = round(listOf(a, b, c), HoleByHoleGameType.SKINS_GAME, skinsGame = skins).withGameScoreUpdatedIfNeeded()
        val cards = scorecard(played).players

        // Hole 1 is tied at 4 by A and B, so nobody takes it. On hole 2, C's 3 beats 4 and 5 and
        // collects 1 + 1 = 2, matching the totals 0, 0 and 2.
        assertEquals(listOf("0", "0"), cards[0].frontNine.take(2).map { it.skin })
        assertEquals(listOf("0", "2"), cards[2].frontNine.take(2).map { it.skin })
        assertEquals(listOf(0, 0, 2), (0..2).map { played.skinsGame?.playerScore(it) })
    }
}
