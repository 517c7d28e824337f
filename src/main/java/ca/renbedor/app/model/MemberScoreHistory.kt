/*
 * A member's scored round, decoded with custom serializers for the played date and the attached
 * game score detail, plus the values the app derives from it. A record with an id is treated as a
 * handicap score whose own fields drive the derived summary, permissions and social id. A record
 * without an id is described only through its game score detail, preferring the hole-by-hole data
 * over the plain score. Every derived value is computed on access from the immutable fields, so
 * the same instance always yields the same results.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.GameScoreDetailSerializer
import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

@Serializable
data class MemberScoreHistory(
    val id: Int? = null,
    val originalScoreId: Int? = null,
    val renbeDorCardId: String,
    val courseId: Int? = null,
    val courseName: String? = null,
    @Serializable(with = GolfNetDateSerializer::class)
    val playedOn: Date? = null,
    val adjustedScore: Int,
    val differential: Double,
    val holesPlayed: RoundType? = null,
    val teeName: String? = null,
    val holeScores: List<MemberScoreHistoryHoleScore>? = null,
    val yardage: Int? = null,
    val gameScoreId: Int? = null,
    @Serializable(with = GameScoreDetailSerializer::class)
    val gameScoreDetail: GameScoreDetail? = null,
    val grossScore: Int,
    val adjustedDifferential: Double,
    val isHoleByHole: Boolean,
    val isUsedInHandicapCalculation: Boolean,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val teeId: Int? = null,
    val isPlayedAlone: Boolean,
    val scoreType: String?,
    val courseImagePath: String?,
    val courseLogoPath: String?,
    val isTournament: Boolean? = null,
    val pccAdjustment: Double? = null,
    val par: Int? = null,
    val slope: Int? = null,
    val rating: Double? = null
) {
    /**
     * Prefers the original score's id: originalScoreId 12 with id 30 gives 12, while
     * originalScoreId null with id 30 gives 30; both null gives null.
     */
    val effectiveIdForSocial: Int?
        get() = originalScoreId ?: id

    /**
     * The data class copy returns a new instance with only gameScoreDetail replaced; the receiver
     * is left as it was.
     */
    fun withMemberScoreHistoryUpdate(updatedGameScoreDetail: GameScoreDetail): MemberScoreHistory {
        return copy(gameScoreDetail = updatedGameScoreDetail)
    }

    /**
     * Recomputed on every read; it is null only when id is null and there is no game score detail,
     * or that detail has neither holeByHole nor score.
     */
    val computedData: ComputedMemberScoreHistoryData?
        get() {
            // A record with an id uses its own handicap fields. For id 42 the key is "42scoreId",
            // and grossScore 85 with par 72 gives scoreToPar 13 (null when par is null). A missing
            // holesPlayed becomes NO_SELECTION, and a missing game type becomes STROKE_PLAY.
            if (id != null) {
                return ComputedMemberScoreHistoryData(
                    id = "${id}scoreId",
                    roundType = holesPlayed ?: RoundType.NO_SELECTION,
                    differential = differential,
                    adjustedDifferential = adjustedDifferential,
                    adjustedScore = adjustedScore,
                    scoreToPar = par?.let { grossScore - it },
                    holeByHoleGameType = gameScoreDetail?.holeByHole?.gameType ?: HoleByHoleGameType.STROKE_PLAY,
                    incompleteRoundHoleCount = gameScoreDetail?.holeByHole?.incompleteRoundHoleCount(),
                    renbeDorCardId = renbeDorCardId,
                    courseId = courseId,
                    grossScore = grossScore,
                    playedOn = playedOn,
                    isPlayedAlone = isPlayedAlone,
                    scoreType = scoreType,
                    isUsedInHandicapCalculation = isUsedInHandicapCalculation,
                    canDisplayHandicapData = true,
                    isTournament = isTournament ?: false,
                    teeName = teeName,
                    yardage = yardage,
                    pccAdjustment = pccAdjustment,
                    visibility = gameScoreDetail?.score?.visibility ?: ScoreVisibility.PUBLIC,
                    courseName = courseName
                )
            }

            // Without an id, the key falls back to 0 when gameScoreId is null, giving
            // "0gameScoreId". Handicap values are null, and both handicap flags are false. The
            // hole-by-hole branch keeps this record's playedOn and reads its totals from the main
            // player. The score-only branch runs only when holeByHole is null, and takes its date
            // from the detail's startDate. In that branch, coursePar 70 with grossScore 78 gives
            // scoreToPar 8.
            return gameScoreDetail?.let { detail ->
                detail.holeByHole?.let { holeByHole ->
                    ComputedMemberScoreHistoryData(
                        id = "${gameScoreId ?: 0}gameScoreId",
                        roundType = holeByHole.roundType,
                        differential = null,
                        adjustedDifferential = null,
                        adjustedScore = null,
                        scoreToPar = holeByHole.mainPlayer.courseDiffToPar,
                        holeByHoleGameType = holeByHole.gameType,
                        incompleteRoundHoleCount = holeByHole.incompleteRoundHoleCount(),
                        renbeDorCardId = detail.renbeDorCardId,
                        courseId = holeByHole.course.id,
                        grossScore = holeByHole.mainPlayer.grossTotal,
                        playedOn = playedOn, // Use existing playedOn
                        isPlayedAlone = holeByHole.playedAlone,
                        scoreType = null,
                        isUsedInHandicapCalculation = false,
                        canDisplayHandicapData = false,
                        teeName = holeByHole.mainPlayer.teeName,
                        yardage = holeByHole.mainPlayer.yardage,
                        pccAdjustment = null,
                        isTournament = holeByHole.isTournament ?: false,
                        visibility = detail.score?.visibility ?: ScoreVisibility.PUBLIC,
                        courseName = holeByHole.course.name
                    )
                } ?: detail.score?.let { score ->
                    ComputedMemberScoreHistoryData(
                        id = "${gameScoreId ?: 0}gameScoreId",
                        roundType = score.roundType,
                        differential = null,
                        adjustedDifferential = null,
                        adjustedScore = null,
                        scoreToPar = score.coursePar?.let { score.grossScore - it },
                        holeByHoleGameType = HoleByHoleGameType.STROKE_PLAY,
                        incompleteRoundHoleCount = null,
                        renbeDorCardId = detail.renbeDorCardId,
                        courseId = score.courseId,
                        grossScore = score.grossScore,
                        playedOn = detail.startDate, // Use startDate from GameScoreDetail
                        isPlayedAlone = score.isPlayedAlone,
                        scoreType = null,
                        isUsedInHandicapCalculation = false,
                        canDisplayHandicapData = false,
                        teeName = score.teeName,
                        yardage = score.yardage,
                        pccAdjustment = null,
                        isTournament = score.isTournament,
                        visibility = score.visibility,
                        courseName = score.courseName
                    )
                }
            }
        }

    /**
     * Checks run in order, so a record with both game hole-by-hole data and holeScores is classed
     * as HOLE_BY_HOLE_FULL.
     */
    fun scoreDataType(): ScoreDataType = when {
        gameScoreDetail?.holeByHole != null -> ScoreDataType.HOLE_BY_HOLE_FULL
        holeScores != null -> ScoreDataType.HOLE_BY_HOLE_BASIC
        else -> ScoreDataType.SCORE_ONLY
    }

    /**
     * With an id, the server's canEdit flag decides; without one, editing is allowed only when a
     * game score detail is attached, so an id-less record with no detail cannot be edited.
     */
    fun canEditInApp(): Boolean =
        (id != null && canEdit) || (id == null && gameScoreDetail != null)

    /**
     * Uses the same rule as canEditInApp, based on canDelete instead of canEdit.
     */
    fun canDeleteInApp(): Boolean =
        (id != null && canDelete) || (id == null && gameScoreDetail != null)
}
