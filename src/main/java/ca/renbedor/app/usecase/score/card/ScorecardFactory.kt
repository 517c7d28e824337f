/*
 * Builds scorecard view data: a header plus, for each player, hole rows for holes 1–9 and 10–18
 * followed by subtotal and total rows. generateScorecard takes a live HoleByHoleScore and sends
 * each player through buildScorecardPlayerViewData. generateBasicScorecard takes a stored
 * MemberScoreHistory, first rebuilds HoleScore values from the tee's pars, and then builds a
 * single player. On both paths each nine is mapped hole by hole through
 * buildScorecardHoleViewData, and OUT/IN/TOTAL rows are added by buildFrontNineTotals and
 * buildBackNineTotals. Detail fields appear only when shortVersion is false and the player is the
 * main one; in a live round the main player is the one at list index 0.
 */
package ca.renbedor.app.usecase.score.card

import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.DateFormatter
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.MemberScoreHistoryHoleScore
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.adjScoreTotal
import ca.renbedor.app.model.backAdjScore
import ca.renbedor.app.model.backGross
import ca.renbedor.app.model.courseDiffToPar
import ca.renbedor.app.model.frontAdjScore
import ca.renbedor.app.model.frontGross
import ca.renbedor.app.model.grossTotal
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential

import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N

class ScorecardFactory(
    private val i18N: I18N
) {
    /**
     * Used only by buildTeeInfo to format the tee rating; one formatter instance is shared by
     * every scorecard this factory builds.
     */
    private val numberFormatter = NumberFormatter(1)

    /**
     * Identity of the member viewing the card. generateScorecard compares cardId with each
     * player's card id so that this member's imagePath replaces the player's stored image.
     */
    data class MemberInfo(
        val cardId: String,
        val fullName: String,
        val initials: String,
        val imagePath: String?
    )

    /**
     * The header date comes from parsing startDate as ISO 8601. The sponsor flag is set when the
     * round has a skins game or a match play. A null showPlayersNameForCardIds shows every name; a
     * list hides the name of any player whose card id is not in it.
     */
    fun generateScorecard(
        member: MemberInfo,
        showCompleted: Boolean,
        shortVersion: Boolean,
        holeByHoleScore: HoleByHoleScore,
        showPlayersNameForCardIds: List<String>?,
        dateFormatter: DateFormatter
    ): ScorecardViewData {
        // When showCompleted is false the real course name is replaced by the localized
        // undisclosed text; a missing course name becomes an empty string.
        val courseName = if (showCompleted) holeByHoleScore.course.name ?: "" else i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_COURSE_UNDISCLOSED)
        val scorecardHeaderViewData = ScorecardHeaderViewData(
            courseName = courseName,
            date = dateFormatter.formatDate(Date.DateFactory.fromISO8601(holeByHoleScore.startDate)),
            showSponsor = holeByHoleScore.skinsGame != null || holeByHoleScore.matchPlay != null
        )

        // The list position becomes playerIndex, which picks the main player (index 0) and is the
        // key for skins and match-play lookups, so the order of playerList decides whose details
        // are shown.
        val scorecardPlayerViewData = holeByHoleScore.playerList.mapIndexed { index, player ->
            buildScorecardPlayerViewData(
                shortVersion = shortVersion,
                player = player,
                playerIndex = index,
                roundType = holeByHoleScore.roundType,
                skinsGame = holeByHoleScore.skinsGame,
                matchPlay = holeByHoleScore.matchPlay,
                course = holeByHoleScore.course,
                scoreToPar = player.courseDiffToPar.toDifferential(),
                showName = showPlayersNameForCardIds?.contains(player.member.renbeDorCardId) ?: true,
                playerImage = if (member.cardId == player.member.renbeDorCardId) member.imagePath else player.member.image
            )
        }

        return ScorecardViewData(
            header = scorecardHeaderViewData,
            players = scorecardPlayerViewData
        )
    }

    /**
     * Builds a one-player card from a stored history. A null member shows "-" for name and
     * initials and has no image, a null playedOn gives an empty date, and no sponsor is shown
     * because no game data exists on this path.
     */
    fun generateBasicScorecard(
        member: MemberInfo?,
        showCompleted: Boolean,
        shortVersion: Boolean,
        memberScoreHistory: MemberScoreHistory,
        course: Course,
        holeScores: List<MemberScoreHistoryHoleScore>,
        dateFormat: String
    ): ScorecardViewData {
        // Same undisclosed-name rule as generateScorecard, but the name comes from the history
        // record instead of the course.
        val courseName = if (showCompleted) memberScoreHistory.courseName ?: "" else i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_COURSE_UNDISCLOSED)

        val scorecardHeaderViewData = ScorecardHeaderViewData(
            courseName = courseName,
            date = memberScoreHistory.playedOn?.format(dateFormat) ?: "",
            showSponsor = false
        )

        // Slope and rating come from the stored history here, not from the course tee as in the
        // live path.
        val scorecardPlayerViewData = buildScorecardStandAlonePlayerViewData(
            shortVersion = shortVersion,
            member = member,
            memberScoreHistory = memberScoreHistory,
            course = course,
            holeScores = holeScores
        )

        return ScorecardViewData(
            header = scorecardHeaderViewData,
            players = listOf(scorecardPlayerViewData)
        )
    }

    /**
     * Assembles one player's rows. Name, initials and image are masked when showName is false.
     * Slope and rating are looked up on the course tee for the given round type and are left out
     * in the short version. Each nine's list gets total rows only if it holds at least one hole.
     */
    fun buildScorecardPlayerViewData(
        shortVersion: Boolean,
        player: HoleByHolePlayer,
        playerIndex: Int,
        roundType: RoundType,
        skinsGame: HoleByHoleSkinsGame?,
        matchPlay: HoleByHoleMatchPlay?,
        course: Course,
        scoreToPar: String,
        showName: Boolean,
        playerImage: String?
    ): ScorecardPlayerViewData {
        // These flags choose the total labels. For example, a player with only holes 1–9 gets one
        // front row labelled with the short TOTAL text instead of OUT, and the back list stays
        // empty, so no IN or TOTAL rows are added there.
        val hasFrontNine = player.scoreList.any { it.number in 1..9 }
        val hasBackNine = player.scoreList.any { it.number in 10..18 }

        // When the tee has no name or yardage, buildTeeInfo returns "-", and a missing course tee
        // only removes the slope and rating part.
        return ScorecardPlayerViewData(
            uniqueId = player.uniqueId,
            name = if (showName) player.member.fullName else i18N.get(KWordTranslation.SCORE_SUMMARY_UNDISCLOSED_PLAYER_NAME),
            initial = if (showName) player.member.initials else "-",
            imageUrl = if (showName) playerImage else null,
            teeInfo = buildTeeInfo(
                i18N = i18N,
                teeName = player.teeName,
                yardage = player.yardage,
                slope = if (shortVersion) null else course.getCourseTee(player.teeId)?.slopeForRoundType(roundType),
                rating = if (shortVersion) null else course.getCourseTee(player.teeId)?.ratingForRoundType(roundType)
            ),
            scoreToPar = scoreToPar,
            frontNine = player.scoreList.filter { it.number in 1..9 }.map {
                // Skin and match-play values are looked up by player index and hole number. The
                // tee hole may be null if the course has no such hole for this tee, which leaves
                // yards and handicap empty.
                buildScorecardHoleViewData(
                    shortVersion = shortVersion,
                    isMainPlayer = playerIndex == 0,
                    holeScore = it,
                    hole = course.getTeeHole(player.teeId, it.number),
                    skin = skinsGame?.playerHoleSkinsValue(playerIndex, it.number),
                    matchPlay = matchPlay?.playerScoreAtHoleForScorecard(playerIndex, it.number, i18N)
                )
            }.toMutableList().apply {
                // Receives the whole score list, not the filtered nine; the front sums come from
                // the frontGross and frontAdjScore extensions.
                if (isNotEmpty()) add(buildFrontNineTotals(
                    shortVersion = shortVersion,
                    scoreList = player.scoreList,
                    playerIndex = playerIndex,
                    isMainPlayer = playerIndex == 0,
                    skinsGame = skinsGame,
                    courseTee = course.getCourseTee(player.teeId),
                    hasBackNine = hasBackNine
                ))
            }.toList(),
            backNine = player.scoreList.filter { it.number in 10..18 }.map {
                buildScorecardHoleViewData(
                    shortVersion = shortVersion,
                    isMainPlayer = playerIndex == 0,
                    holeScore = it,
                    hole = course.getTeeHole(player.teeId, it.number),
                    skin = skinsGame?.playerHoleSkinsValue(playerIndex, it.number),
                    matchPlay = matchPlay?.playerScoreAtHoleForScorecard(playerIndex, it.number, i18N)
                )
            }.toMutableList().apply {
                // Uses addAll because the back totals can be two rows: IN, when a front nine
                // exists, and then TOTAL.
                if (isNotEmpty()) addAll(buildBackNineTotals(
                    shortVersion = shortVersion,
                    scoreList = player.scoreList,
                    playerIndex = playerIndex,
                    isMainPlayer = playerIndex == 0,
                    skinsGame = skinsGame,
                    courseTee = course.getCourseTee(player.teeId),
                    hasFrontNine = hasFrontNine
                ))
            }.toList()
        )
    }

    /**
     * Builds the only player of a history card. Every hole and total is built with isMainPlayer
     * true and playerIndex 0, so all detail columns appear unless shortVersion is set, while skins
     * and match play are always absent.
     */
    private fun buildScorecardStandAlonePlayerViewData(
        shortVersion: Boolean,
        member: MemberInfo?,
        memberScoreHistory: MemberScoreHistory,
        course: Course,
        holeScores: List<MemberScoreHistoryHoleScore>
    ): ScorecardPlayerViewData {
        // With no tee id the rebuilt list is empty, so both nines produce no hole rows and no
        // total rows; only the header, name and tee info remain.
        val scores = buildFullScores(
            holeScores = holeScores,
            course = course,
            teeId = memberScoreHistory.teeId
        )
        val hasFrontNine = scores.any { it.number in 1..9 }
        val hasBackNine = scores.any { it.number in 10..18 }
        return ScorecardPlayerViewData(
            uniqueId = memberScoreHistory.renbeDorCardId,
            name = member?.fullName ?: "-",
            initial = member?.initials ?: "-",
            imageUrl = member?.imagePath,
            teeInfo = buildTeeInfo(
                i18N = i18N,
                teeName = memberScoreHistory.teeName,
                yardage = memberScoreHistory.yardage,
                slope = if (shortVersion) null else memberScoreHistory.slope,
                rating = if (shortVersion) null else memberScoreHistory.rating
            ),
            scoreToPar = scores.courseDiffToPar.toDifferential(),
            frontNine = scores.filter { it.number in 1..9 }.map {
                buildScorecardHoleViewData(
                    shortVersion = shortVersion,
                    isMainPlayer = true, // when there is only one player the detail flag needs to be true
                    holeScore = it,
                    hole = memberScoreHistory.teeId?.let { teeId -> course.getTeeHole(teeId, it.number) },
                    skin = null,
                    matchPlay = null
                )
            }.toMutableList().apply {
                if (isNotEmpty()) add(buildFrontNineTotals(
                    shortVersion = shortVersion,
                    scoreList = scores,
                    playerIndex = 0,
                    isMainPlayer = true, // when there is only one player the detail flag needs to be true
                    skinsGame = null,
                    courseTee = memberScoreHistory.teeId?.let { teeId -> course.getCourseTee(teeId) },
                    hasBackNine = hasBackNine
                ))
            }.toList(),
            backNine = scores.filter { it.number in 10..18 }.map {
                buildScorecardHoleViewData(
                    shortVersion = shortVersion,
                    isMainPlayer = true, // when there is only one player the detail flag needs to be true
                    holeScore = it,
                    hole = memberScoreHistory.teeId?.let { teeId -> course.getTeeHole(teeId, it.number) },
                    skin = null,
                    matchPlay = null
                )
            }.toMutableList().apply {
                if (isNotEmpty()) addAll(buildBackNineTotals(
                    shortVersion = shortVersion,
                    scoreList = scores,
                    playerIndex = 0,
                    isMainPlayer = true, // when there is only one player the detail flag needs to be true
                    skinsGame = null,
                    courseTee = memberScoreHistory.teeId?.let { teeId -> course.getCourseTee(teeId) },
                    hasFrontNine = hasFrontNine
                ))
            }.toList()
        )
    }

    /**
     * Turns stored hole scores into HoleScore values by pairing each one with its tee hole for the
     * par. The hole number is taken from the tee hole, and the stored adjScore becomes
     * adjustedGross.
     */
    private fun buildFullScores(
        holeScores: List<MemberScoreHistoryHoleScore>,
        course: Course,
        teeId: Int?
    ): List<HoleScore> {
        // A null tee id means no tee holes can be matched, so no scores can be rebuilt.
        teeId ?: return emptyList()

        return holeScores.mapNotNull {
            val hole = course.getTeeHole(teeId, it.number)
            // mapNotNull drops any stored hole whose tee hole is missing or has no par, so the
            // card and its totals cover only the holes that matched.
            hole?.par?.let { par ->
                HoleScore(
                number = hole.number,
                par = par,
                gross = it.gross,
                putts = it.putts,
                puttLength = it.puttLength,
                golfClub = it.golfClub,
                drive = it.drive,
                fir = it.fir,
                upDown = it.upDown,
                penalty = it.penalty,
                adjustedGross = it.adjScore,
                gir = it.gir)
            }
        }
    }

    /**
     * Produces a string such as the tee name, then the yardage and the localized yards word in
     * parentheses, followed by the localized rating and slope text when both slope and rating are
     * present. If multiLet yields null for the name and yardage pair, the result is "-". A null
     * slope and rating part adds nothing, which is how the short version, with both passed as
     * null, drops the stats.
     */
    private fun buildTeeInfo(
        i18N: I18N,
        teeName: String?,
        yardage: Int?,
        slope: Int?,
        rating: Double?
    ): String {
        return multiLet(teeName, yardage) { pairedTeeName, pairedYardage ->
            pairedTeeName + " ($pairedYardage ${i18N.get(KWordTranslation.GENERIC_YARDS)})" +
                    multiLet(slope, rating) { pairedSlope, pairedRating ->
                        " " + i18N.t(
                            KWordTranslation.COURSE_SCORECARD_TEE_STATS,
                            "rating" to numberFormatter.formatNumberDecimal(pairedRating),
                            "slope" to pairedSlope.toString()
                        )
                    }.orEmpty()
        } ?: "-"
    }

    /**
     * Builds the single front subtotal row. Its title is the OUT text when back-nine holes exist
     * and the short TOTAL text otherwise, uppercased in both cases. Par and gross are always
     * filled. Yards and the adjusted score are filled only for a detailed main player. The skin
     * total is filled only for the main player, and total rows always use NO_SCORE instead of
     * deriving a type from par.
     */
    private fun buildFrontNineTotals(
        shortVersion: Boolean,
        scoreList: List<HoleScore>,
        playerIndex: Int,
        isMainPlayer: Boolean,
        skinsGame: HoleByHoleSkinsGame?,
        courseTee: CourseTee?,
        hasBackNine: Boolean
    ): ScorecardHoleViewData {
        val label = if (hasBackNine) {
            i18N.get(KWordTranslation.COMPETITION_STATS_OUT)
        } else {
            i18N.get(KWordTranslation.COMPETITION_STATS_TOTAL_SHORT)
        }

        return ScorecardHoleViewData(
            isTotal = true,
            title = label.uppercase(),
            yards = if (shortVersion.not() && isMainPlayer) courseTee?.frontYardage?.toString() else null,
            handicap = null,
            par = courseTee?.frontPar?.toString(),
            score = ScorecardHoleScoreViewData(
                value = scoreList.frontGross.toString(),
                type = CompetitionPlayerDetailsScoreType.NO_SCORE
            ),
            adjustedScore = if (shortVersion.not() && isMainPlayer) ScorecardHoleScoreViewData(
                value = scoreList.frontAdjScore.toString(),
                type = CompetitionPlayerDetailsScoreType.NO_SCORE
            ) else null,
            skin = if (isMainPlayer) skinsGame?.frontNineSkinsTotal(playerIndex)?.toString() else null
        )
    }

    /**
     * Returns an IN row only when front-nine holes exist, then always a TOTAL row. Gross and
     * adjusted totals come from the full score list through grossTotal and adjScoreTotal. The
     * TOTAL skin value comes from playerScore rather than adding the two nine totals.
     */
    private fun buildBackNineTotals(
        shortVersion: Boolean,
        scoreList: List<HoleScore>,
        playerIndex: Int,
        isMainPlayer: Boolean,
        skinsGame: HoleByHoleSkinsGame?,
        courseTee: CourseTee?,
        hasFrontNine: Boolean
    ): List<ScorecardHoleViewData> {
        return buildList {
            // A back-nine-only round skips IN because TOTAL would repeat the same holes.
            if (hasFrontNine) {
                add(
                    ScorecardHoleViewData(
                        isTotal = true,
                        title = i18N.get(KWordTranslation.COMPETITION_STATS_IN).uppercase(),
                        yards = if (shortVersion.not() && isMainPlayer) courseTee?.backYardage?.toString() else null,
                        handicap = null,
                        par = courseTee?.backPar?.toString(),
                        score = ScorecardHoleScoreViewData(
                            value = scoreList.backGross.toString(),
                            type = CompetitionPlayerDetailsScoreType.NO_SCORE
                        ),
                        adjustedScore = if (shortVersion.not() && isMainPlayer)
                            ScorecardHoleScoreViewData(
                                value = scoreList.backAdjScore.toString(),
                                type = CompetitionPlayerDetailsScoreType.NO_SCORE
                            ) else null,
                        skin = if (isMainPlayer) skinsGame?.backNineSkinsTotal(playerIndex)
                            ?.toString() else null
                    )
                )
            }

            // The TOTAL row's yards and par depend on hasFrontNine. With a front nine they are the
            // whole tee's yardage and par; without it they are the back-nine figures. For example,
            // a back-nine-only round on a par 72 tee with a par 36 back nine shows par 36, not 72.
            add(
                ScorecardHoleViewData(
                    isTotal = true,
                    title = i18N.get(KWordTranslation.COMPETITION_STATS_TOTAL_SHORT).uppercase(),
                    yards = if (shortVersion.not() && isMainPlayer) {
                        if (hasFrontNine) courseTee?.yardage?.toString() else courseTee?.backYardage?.toString()
                    } else {
                        null
                    },
                    handicap = null,
                    par = if (hasFrontNine) courseTee?.par?.toString() else courseTee?.backPar?.toString(),
                    score = ScorecardHoleScoreViewData(
                        value = scoreList.grossTotal.toString(),
                        type = CompetitionPlayerDetailsScoreType.NO_SCORE
                    ),
                    adjustedScore = if (shortVersion.not() && isMainPlayer) ScorecardHoleScoreViewData(
                        value = scoreList.adjScoreTotal.toString(),
                        type = CompetitionPlayerDetailsScoreType.NO_SCORE
                    ) else null,
                    skin = if (isMainPlayer) skinsGame?.playerScore(playerIndex)?.toString() else null
                )
            )
        }
    }

    /**
     * Builds one hole row with the hole number as its title. Par and gross score are always shown,
     * and skin and match play are shown for any player. Yards, handicap, adjusted score and every
     * stat (club, drive, fairway, putts, putt length, penalties, sand save, up-and-down, green in
     * regulation) are shown only for a detailed main player. The adjusted value comes from
     * computedAdjScore rather than the stored adjustedGross.
     */
    private fun buildScorecardHoleViewData(
        shortVersion: Boolean,
        isMainPlayer: Boolean,
        holeScore: HoleScore,
        hole: CourseTeeHole?,
        skin: Int?,
        matchPlay: String?
    ) =
        ScorecardHoleViewData(
            isTotal = false,
            title = holeScore.number.toString(),
            yards = if (shortVersion.not() && isMainPlayer) hole?.yardage?.toString() else null,
            handicap = if (shortVersion.not() && isMainPlayer) hole?.handicap?.toString() else null,
            par = holeScore.par.toString(),
            score = buildScorecardHoleScoreViewData(
                score = holeScore.gross,
                par = holeScore.par
            ),
            adjustedScore = if (shortVersion.not() && isMainPlayer) buildScorecardHoleScoreViewData(
                score = holeScore.computedAdjScore,
                par = holeScore.par
            ) else null,
            skin = skin?.toString(),
            matchPlay = matchPlay,
            drivingClub = if (shortVersion.not() && isMainPlayer) holeScore.golfClub?.shortDisplayValue(i18N) else null,
            drivingDistance = if (shortVersion.not() && isMainPlayer) holeScore.drive?.toString() else null,
            fairwayAccuracy = if (shortVersion.not() && isMainPlayer) holeScore.fir else null,
            putts = if (shortVersion.not() && isMainPlayer) holeScore.putts?.toString() else null,
            firstPuttLength = if (shortVersion.not() && isMainPlayer) holeScore.puttLength?.toString() else null,
            penalties = if (shortVersion.not() && isMainPlayer) holeScore.penalty?.toString() else null,
            sandSave = if (shortVersion.not() && isMainPlayer) holeScore.sandSave else null,
            upDown = if (shortVersion.not() && isMainPlayer) holeScore.upDown else null,
            greenInRegulation = if (shortVersion.not() && isMainPlayer) holeScore.gir else null
        )

    /**
     * A null score gives a null result, so an unplayed hole shows no score cell rather than a
     * zero. Otherwise the display type is derived by fromScore from the score and the hole's par.
     */
    private fun buildScorecardHoleScoreViewData(
        score: Int?,
        par: Int?
    ): ScorecardHoleScoreViewData? =
        score?.let {
            ScorecardHoleScoreViewData(
                value = it.toString(),
                type = CompetitionPlayerDetailsScoreType.fromScore(
                    score = it,
                    par = par
                )
            )
        }
}
