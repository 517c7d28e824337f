/*
 * Builds the data for a hole-by-hole score entry screen for one course tee and round type, and
 * keeps its entered-score totals current. The suspend fetch first resolves the logged user, that
 * user's member record and the course, then requests tee details only for members. It then builds
 * an ordered list of hole rows and total rows for the chosen round type. The scores part is a flow
 * mapped from the shared currentScore state, so every new emission there recomputes the per-hole
 * strings and the totals.
 */
package ca.renbedor.app.usecase.score.input

import ca.renbedor.app.extensions.launch
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.ResultData
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.CreateScoreInputRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.score.createscore.PostScoreData

import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

class CreateScoreInputUseCaseImpl(
    createScoreInputRepository: CreateScoreInputRepository,
    private val courseRepository: CourseRepository,
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository
) : CreateScoreInputUseCase {
    /**
     * This is the same MutableStateFlow object the repository holds, so a write through either one
     * reaches holeByHoleScores below.
     */
    override val currentScore: MutableStateFlow<PostScoreData> = createScoreInputRepository.currentScore

    /**
     * Suspends until each source gives its first usable emission. It returns an error only when
     * the course has no tee with teeId, and otherwise always returns Data.
     */
    override suspend fun fetchHoleByHoleData(courseId: Int, teeId: Int, roundType: RoundType): ResultData<CreateScoreInputHoleByHoleViewData> {
        // Only the first emission of the logged user is read; any user that is not User.Value
        // leads to a null member, which means no tee details and no adjusted scores.
        val loggedUser = tokenRepository.loggedUser.asFlow().first()
        val member = when (loggedUser) {
            is User.Value -> {
                // Emissions that have neither data nor an error are skipped, so the first settled
                // result of the member request is the one used.
                memberRepository.member(loggedUser.renbeDorCardId).filter { data ->
                    data.hasData() || data.isError()
                }.asFlow().first().value()
            }
            else -> null
        }

        // Suspends until the course emission carries a non-null value, so this call does not
        // finish until the course has loaded.
        val course = courseRepository.course(courseId).filterNotNull { data ->
            data.value()
        }.asFlow().first()
        val tee = course.getCourseTee(teeId) ?: return ResultData.Error(Throwable())
        // A null member counts as a non-member; this flag decides whether adjusted scores are
        // shown.
        val isMember = member?.isMember ?: false

        // Tee details are only requested for members; a failed request leaves them null
        val teeDetails = if (member == null || !member.isMember) {
            null
        } else {
            // Any exception thrown while launching the tee-details request becomes null, and the
            // hole rows then get a null maxScore instead of the fetch failing.
            runCatching {
                holeByHoleScoreRepository.teeDetailsHole(teeId, member.renbeDorCardId, null, null, null).launch()
            }.getOrNull()
        }
        // Holes numbered outside 1..18 fall into neither half and never appear in the rows.
        val frontNineHoles = tee.holes.filter { it.number in 1..9 }
        val backNineHoles = tee.holes.filter { it.number in 10..18 }
        // A missing par counts as 4, the same default buildHoles uses. For example, pars
        // 4,3,5,4,null,4,3,null,5 give 28 + 4 + 4 = 36.
        val frontNinePar = frontNineHoles.sumOf { it.par ?: 4 }
        val backNinePar = backNineHoles.sumOf { it.par ?: 4 }

        val holes = mutableListOf<CreateScoreInputHoleByHoleViewData.Row>()

        when (roundType) {
            // OUT_NINE shows the back-nine holes (10–18) followed by a single TOTAL line holding
            // their par.
            RoundType.OUT_NINE -> {
                holes.addAll(buildHoles(backNineHoles, roundType, teeDetails))
                holes.add(
                    CreateScoreInputHoleByHoleViewData.Row.Total(
                        listOf(
                            CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                                CreateScoreTotalType.TOTAL,
                                backNinePar.toString()
                            )
                        )
                    )
                )
            }
            else -> {
                holes.addAll(buildHoles(frontNineHoles, roundType, teeDetails))
                // Every other round type starts with the front-nine rows; this branch decides
                // which total rows follow them.
                when (roundType) {
                    RoundType.EIGHTEEN_HOLES -> {
                        holes.add(
                            CreateScoreInputHoleByHoleViewData.Row.Total(
                                listOf(
                                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                                        CreateScoreTotalType.FRONT,
                                        frontNinePar.toString()
                                    )
                                )
                            )
                        )
                        // For eighteen holes the order is: front rows, a FRONT total, back rows,
                        // then one Total row that holds both BACK and the combined TOTAL par.
                        holes.addAll(buildHoles(backNineHoles, roundType, teeDetails))
                        holes.add(
                            CreateScoreInputHoleByHoleViewData.Row.Total(
                                listOf(
                                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                                        CreateScoreTotalType.BACK,
                                        backNinePar.toString()
                                    ),
                                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                                        CreateScoreTotalType.TOTAL,
                                        (frontNinePar + backNinePar).toString()
                                    )
                                )
                            )
                        )
                    }
                    // Both nine-hole variants end with a single TOTAL line holding the front-nine
                    // par.
                    RoundType.FRONT_NINE,
                    RoundType.NINE_HOLES -> {
                        holes.add(
                            CreateScoreInputHoleByHoleViewData.Row.Total(
                                listOf(
                                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                                        CreateScoreTotalType.TOTAL,
                                        frontNinePar.toString()
                                    )
                                )
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }

        // The scores flow is built from the same rows list, so it lists holes in the same order as
        // the rows.
        return ResultData.Data(
            CreateScoreInputHoleByHoleViewData(
                hasAdjustedScore = isMember,
                rows = holes,
                scores = holeByHoleScores(isMember, holes)
            )
        )
    }

    /**
     * Maps each tee hole to a row; maxScore is null whenever no tee details were obtained.
     */
    private fun buildHoles(teeHoles: List<CourseTeeHole>, roundType: RoundType, teeDetails: TeeDetailsResponse?) = teeHoles.map {
        CreateScoreInputHoleByHoleViewData.Row.Hole(
            holeNumber = it.number,
            par = it.par ?: 4,
            maxScore = teeDetails?.maxScoreForHole(it.number, roundType)
        )
    }

    /**
     * Re-evaluated on every currentScore emission. Data that is not PostScoreData.HoleByHole gives
     * null scores for every hole and "0" for every total.
     */
    private fun holeByHoleScores(
        hasAdjustedScore: Boolean,
        holesRow: List<CreateScoreInputHoleByHoleViewData.Row>
    ): Flow<CreateScoreHoleByHoleScores> = currentScore.map { data ->
        val postScore = data as? PostScoreData.HoleByHole

        // The entered scores are split by hole number with the same ranges the rows use, so the
        // totals line up with the FRONT and BACK rows.
        val frontNineHoles = postScore?.holeScores?.filter { it.number in 1..9 } ?: emptyList()
        val backNineHoles = postScore?.holeScores?.filter { it.number in 10..18 } ?: emptyList()
        val allHoles = postScore?.holeScores ?: emptyList()
        // Each total is "0" unless at least one score in its range is positive; in that case nulls
        // count as 0 in the sum. For example, front grosses 5, null, 4 give "9", while all null or
        // 0 give "0". The adjusted totals are null for non-members.
        CreateScoreHoleByHoleScores(
            holes = holesRow.filterIsInstance<CreateScoreInputHoleByHoleViewData.Row.Hole>().map {
                val basicHoleByHoleScore = postScore?.holeScores?.firstOrNull { score ->
                    score.number == it.holeNumber
                }
                // The score type is derived from the gross score and the row's par, and the gross
                // is passed through even when it is null.
                CreateScoreHoleByHoleScores.Hole(
                    holeNumber = it.holeNumber,
                    score = basicHoleByHoleScore?.gross?.toString(),
                    scoreType = CompetitionPlayerDetailsScoreType.fromScore(
                        basicHoleByHoleScore?.gross,
                        it.par
                    ),
                    adjustedScore = if (hasAdjustedScore) basicHoleByHoleScore?.adjusted?.toString() else null
                )
            },
            scoresTotal = CreateScoreHoleByHoleScores.ScoresTotal(
                gross = CreateScoreHoleByHoleScores.ScoresTotal.Totals(
                    frontNine = frontNineHoles.takeIf { it.any { score -> (score.gross ?: 0) > 0 } }?.sumOf { score -> score.gross ?: 0 }?.toString().orEmpty().ifEmpty { "0" },
                    backNine = backNineHoles.takeIf { it.any { score -> (score.gross ?: 0) > 0 } }?.sumOf { score -> score.gross ?: 0 }?.toString().orEmpty().ifEmpty { "0" },
                    total = allHoles.takeIf { it.any { score -> (score.gross ?: 0) > 0 } }?.sumOf { score -> score.gross ?: 0 }?.toString().orEmpty().ifEmpty { "0" }
                ),
                adjustedScore = if (!hasAdjustedScore) null else CreateScoreHoleByHoleScores.ScoresTotal.Totals(
                    frontNine = frontNineHoles.takeIf { it.any { score -> (score.adjusted ?: 0) > 0 } }?.sumOf { score -> score.adjusted ?: 0 }?.toString().orEmpty().ifEmpty { "0" },
                    backNine = backNineHoles.takeIf { it.any { score -> (score.adjusted ?: 0) > 0 } }?.sumOf { score -> score.adjusted ?: 0 }?.toString().orEmpty().ifEmpty { "0" },
                    total = allHoles.takeIf { it.any { score -> (score.adjusted ?: 0) > 0 } }?.sumOf { score -> score.adjusted ?: 0 }?.toString().orEmpty().ifEmpty { "0" }
                )
            )
        )
    }
}
