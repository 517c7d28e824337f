/*
 * Turns score data into RoundSummaryPlayerViewData rows for the round summary screens.
 * buildHoleByHolePlayerList maps each player of a ScoreDetail to a row. It takes identity fields
 * from either mainPlayer or the player's own member record, and hides them when another player's
 * summary is shown. Each row's stats come from buildHoleByHoleRoundStats, which hands the main
 * player on SCORE_SUMMARY to buildAdvanceScoringStats and then appends hole-result counts,
 * optional metrics and a round duration. buildScorePlayer instead builds one main-player row from
 * precomputed history data. The object keeps no state between calls.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ComputedMemberScoreHistoryData
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.ScoreDetail
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryPlayerViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryStatType

import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N

import io.ktor.http.encodeURLPath

import kotlin.math.round

object ScoreSummaryUseCaseHelper {

    /**
     * Rows keep the order of scoreDetail.playerList. A row is anonymous only when another player's
     * summary is shown and the player is neither the main player nor the logged user. Anonymous
     * rows get no avatar, a "-" initial and the undisclosed-name text.
     */
    @Suppress("MagicNumber")
    fun buildHoleByHolePlayerList(
        i18N: I18N,
        scoreDetail: ScoreDetail,
        mainPlayer: Member,
        isAnotherPlayerSummary: Boolean,
        scoreSummaryType: ScoreSummaryType,
        isMainPlayerMember: Boolean,
        numberFormatter: NumberFormatter,
        loggedUserRenbeDorCardId: String? = null
    ): List<RoundSummaryPlayerViewData> {
        return scoreDetail.playerList.map { player ->
            val isPlayerAnonymous = isAnotherPlayerSummary &&
                player.uniqueId != mainPlayer.renbeDorCardId &&
                player.uniqueId != loggedUserRenbeDorCardId
            // The main player is matched by card id; if no uniqueId matches, every row takes the
            // non-main branch.
            val isMainPlayer = player.uniqueId == mainPlayer.renbeDorCardId
            // Only the main player can be flagged as a member, so every other row gets non-member
            // stats.
            val isMember = isMainPlayer && isMainPlayerMember
            // This is the round-level differential, so every row shows the same value rather than
            // its own.
            val toParString = scoreDetail.differential?.toDifferential()
            // The main player on SCORE_SUMMARY shows the round's adjustedGrossScore, which may be
            // null and then falls back to "-". Every other case shows the player's adjScoreTotal,
            // which is never null here.
            val adjustedGrossScore = if (isMainPlayer && scoreSummaryType == ScoreSummaryType.SCORE_SUMMARY) {
                scoreDetail.adjustedGrossScore?.toString()
            } else {
                "${player.adjScoreTotal}"
            }
            // The two branches differ only in where the avatar, initial and name come from:
            // mainPlayer.imagePath versus player.member.image. Location always comes from
            // player.member.
            if (isMainPlayer) RoundSummaryPlayerViewData(
                avatarUrl = if (isPlayerAnonymous) null else mainPlayer.imagePath,
                initial = if (isPlayerAnonymous) "-" else mainPlayer.initials.trim(),
                name = if (isPlayerAnonymous) i18N.get(KWordTranslation.SCORE_SUMMARY_UNDISCLOSED_PLAYER_NAME) else mainPlayer.fullName,
                teeInfo = getTeeInfo(i18N, scoreDetail, player),
                gross = "${player.grossTotal}",
                differential = toParString,
                stats = buildHoleByHoleRoundStats(
                    scoreDetail,
                    player,
                    isMainPlayer,
                    isAnotherPlayerSummary,
                    scoreSummaryType,
                    isMember,
                    numberFormatter,
                    i18N
                ),
                adjustedScore = adjustedGrossScore ?: "-",
                isMember = isMember,
                isMainPlayer = isMainPlayer,
                location = player.member.location
            ) else RoundSummaryPlayerViewData(
                avatarUrl = if (isPlayerAnonymous) null else player.member.image,
                initial = if (isPlayerAnonymous) "-" else player.member.initials.trim(),
                name = if (isPlayerAnonymous) i18N.get(KWordTranslation.SCORE_SUMMARY_UNDISCLOSED_PLAYER_NAME) else player.member.fullName,
                teeInfo = getTeeInfo(i18N, scoreDetail, player),
                gross = "${player.grossTotal}",
                differential = toParString,
                stats = buildHoleByHoleRoundStats(
                    scoreDetail,
                    player,
                    isMainPlayer,
                    isAnotherPlayerSummary,
                    scoreSummaryType,
                    isMember,
                    numberFormatter,
                    i18N
                ),
                adjustedScore = adjustedGrossScore ?: "-",
                isMember = isMember,
                isMainPlayer = isMainPlayer,
                location = player.member.location
            )
        }
    }

    /**
     * Always marks the row as the main player. With a null computedData every stat is skipped and
     * the text fields fall back to "-". Here the avatar path is URL-path-encoded, unlike in
     * buildHoleByHolePlayerList.
     */
    fun buildScorePlayer(
        i18N: I18N,
        member: Member,
        computedData: ComputedMemberScoreHistoryData?
    ): RoundSummaryPlayerViewData {
        // Non-members always show "-" as differential, even when computedData holds one.
        val differential = if (member.isMember) computedData?.differential?.toDifferential() ?: "-" else "-"
        // Members get up to six stats in this fixed order, each skipped when its value is null;
        // non-members get only gross and to-par.
        val statList: List<Pair<RoundSummaryStatType, String>> = if (member.isMember) listOfNotNull(
            computedData?.adjustedScore?.toInt()?.let {
                Pair(
                    RoundSummaryStatType.ADJUSTED_GROSS_SCORE,
                    it.toString()
                )
            },
            computedData?.let { Pair(RoundSummaryStatType.GROSS_SCORE, it.grossScore.toString()) },
            computedData?.scoreToPar?.let { Pair(RoundSummaryStatType.TO_PAR, it.toDifferential()) },
            computedData?.differential?.let { Pair(RoundSummaryStatType.DIFFERENTIAL, it.toDifferential()) },
            computedData?.adjustedDifferential?.let {
                Pair(
                    RoundSummaryStatType.ADJUSTED_DIFFERENTIAL,
                    it.toDifferential()
                )
            },
            computedData?.pccAdjustment?.let { Pair(RoundSummaryStatType.PCC, it.toDifferential()) }
        ) else listOfNotNull(
            computedData?.let { Pair(RoundSummaryStatType.GROSS_SCORE, it.grossScore.toString()) },
            computedData?.scoreToPar?.let { Pair(RoundSummaryStatType.TO_PAR, it.toDifferential()) }
        )
        return RoundSummaryPlayerViewData(
            avatarUrl = member.imagePath?.encodeURLPath(),
            initial = member.initials,
            name = member.fullName,
            teeInfo = computedData?.teeName?.let {
                // A missing yardage becomes an empty string while the tee name still shows; with
                // no tee name the whole field is "-".
                val yardage = computedData.yardage?.toString() ?: ""
                "$it (${yardage} ${i18N.get(KWordTranslation.GENERIC_YARDS)})"
            } ?: "-",
            gross = computedData?.grossScore?.toString() ?: "-",
            differential = differential,
            stats = statList,
            adjustedScore = computedData?.adjustedScore?.toString() ?: "-",
            isMember = member.isMember,
            isMainPlayer = true,
            location = member.location
        )
    }

    /**
     * Stats come out in a fixed order: score stats, then hole counts and optional metrics (skipped
     * for another player's summary), then duration for the main player only.
     */
    private fun buildHoleByHoleRoundStats(
        scoreDetail: ScoreDetail,
        player: HoleByHolePlayer,
        isMainPlayer: Boolean,
        isAnotherPlayerSummary: Boolean,
        scoreSummaryType: ScoreSummaryType,
        isMember: Boolean,
        numberFormatter: NumberFormatter,
        i18N: I18N
    ): List<Pair<RoundSummaryStatType, String>> =
        mutableListOf<Pair<RoundSummaryStatType, String>>().apply {
            // The main player on SCORE_SUMMARY gets the full scoring block with differentials and
            // PCC.
            if (isMainPlayer && scoreSummaryType == ScoreSummaryType.SCORE_SUMMARY) {
                addAll(buildAdvanceScoringStats(player, scoreDetail, isMember))
            } else {
                // Adjusted gross is listed only for a member with a positive adjScoreTotal, so a
                // total of 0 is treated as absent.
                if (isMember && player.adjScoreTotal > 0) {
                    add(
                        Pair(
                            RoundSummaryStatType.ADJUSTED_GROSS_SCORE,
                            (if (isMainPlayer && scoreSummaryType == ScoreSummaryType.SCORE_SUMMARY) {
                                scoreDetail.adjustedGrossScore?.toString()
                            } else {
                                "${player.adjScoreTotal}"
                            }) ?: "-"
                        )
                    )
                }
                add(Pair(RoundSummaryStatType.GROSS_SCORE, "${player.grossTotal}"))
                add(Pair(RoundSummaryStatType.TO_PAR, player.courseDiffToPar.toDifferential()))
            }
            if (!isAnotherPlayerSummary) {
                // Each hole-result count is looked up by its offset from par, from -3 up to 1, and
                // is added only when non-zero.
                val numberOfAlbatross = player.numberOfHolesForDiff(-3)
                if (numberOfAlbatross > 0) {
                    add(Pair(RoundSummaryStatType.NB_ALBATROSS, "$numberOfAlbatross"))
                }

                val numberOfEagle = player.numberOfHolesForDiff(-2)
                if (numberOfEagle > 0) {
                    add(Pair(RoundSummaryStatType.NB_EAGLE, "$numberOfEagle"))
                }

                val numberOfBirdie = player.numberOfHolesForDiff(-1)
                if (numberOfBirdie > 0) {
                    add(Pair(RoundSummaryStatType.NB_BIRDIE, "$numberOfBirdie"))
                }

                val numberOfPars = player.numberOfHolesForDiff(0)
                if (numberOfPars > 0) {
                    add(Pair(RoundSummaryStatType.NB_PAR, "$numberOfPars"))
                }

                val numberOfBogey = player.numberOfHolesForDiff(1)
                if (numberOfBogey > 0) {
                    add(Pair(RoundSummaryStatType.NB_BOGEY, "$numberOfBogey"))
                }
                // Passes true as the second argument for the open-ended bucket labelled double
                // bogey and more.
                val numberOfDoubleBogeyAndMore = player.numberOfHolesForDiff(2, true)
                if (numberOfDoubleBogeyAndMore > 0) {
                    add(Pair(RoundSummaryStatType.NB_DOUBLE_BOGEY_AND_MORE, "$numberOfDoubleBogeyAndMore"))
                }
                // Rounded to the nearest whole yard with kotlin.math.round, which rounds halves to
                // even: 247.6 gives 248, 246.5 gives 246.
                player.drivingDistanceAverage?.let {
                    add(
                        Pair(
                            RoundSummaryStatType.DRIVING_AVERAGE,
                            "${round(it).toInt()} ${i18N.get(KWordTranslation.GENERIC_YARDS)}"
                        )
                    )
                }
                player.fairwaysAccuracy?.let {
                    // fairwaysAccuracy is scaled from a fraction: 0.643 becomes round(64.3) = 64,
                    // shown as "64%".
                    add(Pair(RoundSummaryStatType.FAIRWAYS_ACCURACY, "${round(it * 100).toInt()}%"))
                }
                player.puttsByHole?.let {
                    // The number of decimals shown is left to formatNumberDecimal.
                    add(Pair(RoundSummaryStatType.PUTTS_AVERAGE, "${numberFormatter.formatNumberDecimal(it)}"))
                }
                player.firstPuttLengthAverage?.let {
                    add(
                        Pair(
                            RoundSummaryStatType.FIRST_PUTT_LENGTH,
                            "${numberFormatter.formatNumberDecimal(it)} ${i18N.get(KWordTranslation.GENERIC_FEET)}"
                        )
                    )
                }
                // Penalties, sand saves, up-and-downs, GIR and bounce backs are printed as raw
                // values whenever they are non-null.
                player.penaltyStrokes?.let {
                    add(Pair(RoundSummaryStatType.NB_PENALTIES, "$it"))
                }
                player.sandSaves?.let {
                    add(Pair(RoundSummaryStatType.NB_SAND_SAVES, "$it"))
                }
                player.upDown?.let {
                    add(Pair(RoundSummaryStatType.NB_UP_DOWN, "$it"))
                }
                player.gir?.let {
                    add(Pair(RoundSummaryStatType.NB_GIR, "$it"))
                }
                player.bounceBack?.let {
                    add(Pair(RoundSummaryStatType.NB_BOUNCE_BACK, "$it"))
                }
            }
            // Duration needs an endDate; the start date is parsed only then. Both epochs are taken
            // as milliseconds, per the division by 1000 below.
            if (isMainPlayer) scoreDetail.endDate?.let { endDate ->
                val time = Date.DateFactory.fromISO8601(endDate).epoch - Date.DateFactory.fromISO8601(scoreDetail.startDate).epoch
                val timeInformation =
                    time / 1000L // Convert to seconds
                val minutes = timeInformation / 60L
                val rmnMinutes = minutes % 60
                // Example: 7500 s gives 125 minutes, rmnMinutes 5, hours 2, shown as "2h05m".
                // Rounds under 1 hour or of 8 hours or more, and negative spans, are left out.
                val hours = (minutes - rmnMinutes) / 60
                if (hours in 1 until 8) add(
                    Pair(
                        RoundSummaryStatType.DURATION,
                        "${hours}h${if (rmnMinutes < 10) "0" else ""}${rmnMinutes}m"
                    )
                )
            }
        }

    /**
     * For members, adjusted gross, differential, adjusted differential and PCC come from the
     * round-level score, while gross and to-par come from the player. Non-members get only gross
     * and to-par.
     */
    private fun buildAdvanceScoringStats(
        player: HoleByHolePlayer,
        score: ScoreDetail,
        isMember: Boolean
    ): List<Pair<RoundSummaryStatType, String>> =
        mutableListOf<Pair<RoundSummaryStatType, String>>().apply {
            if (isMember) {
                score.adjustedGrossScore?.let {
                    add(Pair(RoundSummaryStatType.ADJUSTED_GROSS_SCORE, "$it"))
                }
                add(Pair(RoundSummaryStatType.GROSS_SCORE, "${player.grossTotal}"))
                add(Pair(RoundSummaryStatType.TO_PAR, player.courseDiffToPar.toDifferential()))
                score.differential?.let {
                    add(Pair(RoundSummaryStatType.DIFFERENTIAL, it.toDifferential()))
                }
                score.adjustedDifferential?.let {
                    add(Pair(RoundSummaryStatType.ADJUSTED_DIFFERENTIAL, it.toDifferential()))
                }
                score.pccAdjustment?.let {
                    add(Pair(RoundSummaryStatType.PCC, it.toDifferential()))
                }
            } else {
                add(Pair(RoundSummaryStatType.GROSS_SCORE, "${player.grossTotal}"))
                add(Pair(RoundSummaryStatType.TO_PAR, player.courseDiffToPar.toDifferential()))
            }
        }

    /**
     * The player's teeId is resolved against the course, and yardage depends on roundType. An
     * unknown tee or a missing yardage yields "-" through buildTeeInfo.
     */
    private fun getTeeInfo(i18N: I18N, scoreDetail: ScoreDetail, player: HoleByHolePlayer): String {
        val realCourseTee = scoreDetail.course.getCourseTee(player.teeId)
        return buildTeeInfo(
            i18N,
            realCourseTee?.name,
            realCourseTee?.yardageForRoundType(scoreDetail.roundType)
        )
    }
}
