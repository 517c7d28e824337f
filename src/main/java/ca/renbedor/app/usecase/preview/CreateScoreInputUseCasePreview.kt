/*
 * Supplies a canned hole-by-hole score input for previews. fetchHoleByHoleData returns a fixed
 * 18-hole layout, with timing and failure that depend on the PreviewState. The returned view data
 * carries a scores flow built from currentScore. Each PostScoreData written into currentScore is
 * re-mapped into per-hole strings and front, back and overall sums. fetchCount is kept across
 * calls, so the ERROR state fails once and then succeeds on retry.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.ResultData
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.input.CreateScoreHoleByHoleScores
import ca.renbedor.app.usecase.score.input.CreateScoreInputHoleByHoleViewData
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.usecase.score.input.CreateScoreTotalType
import ca.renbedor.app.vmd.preview.PreviewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CreateScoreInputUseCasePreview(
    private val hasAdjustedScore: Boolean,
    private val previewState: PreviewState
) : CreateScoreInputUseCase {

  /**
   * Starts as NoScore, so the scores flow first emits every hole with a null score and all totals
   * as empty strings.
   */
  override val currentScore = MutableStateFlow<PostScoreData>(PostScoreData.NoScore)

  /**
   * Counts every call for the lifetime of the instance, but only the ERROR branch reads it.
   */
  private var fetchCount = 0
  /**
   * The ids and round type are ignored. The result depends only on previewState and how many times
   * this has been called.
   */
  override suspend fun fetchHoleByHoleData(
      courseId: Int,
      teeId: Int,
      roundType: RoundType
  ): ResultData<CreateScoreInputHoleByHoleViewData> {
    fetchCount++
    return when (previewState) {
      PreviewState.LOADING -> {
        // Suspends the caller for two seconds before returning the same data as DATA, so loading
        // indicators stay visible.
        delay(2.toDuration(DurationUnit.SECONDS))
        ResultData.Data(buildData())
      }
      PreviewState.ERROR -> {
        // The counter is incremented before this check, so the first call gives fetchCount 1 and
        // returns Error, while a retry gives 2 and returns Data.
        if (fetchCount > 1) {
          ResultData.Data(buildData())
        } else {
          ResultData.Error(Throwable())
        }
      }
      PreviewState.DATA -> {
        ResultData.Data(buildData())
      }
    }
  }

  /**
   * Builds nine holes, a front total row, nine more holes, then a row holding both back and
   * overall lines. The total strings are literals and are not computed from the hole pars.
   */
  private fun buildData(): CreateScoreInputHoleByHoleViewData {
    val rows =
        listOf(
            CreateScoreInputHoleByHoleViewData.Row.Hole(1, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(2, 3, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(3, 5, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(4, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(5, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(6, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(7, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(8, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(9, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Total(
                listOf(
                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                        CreateScoreTotalType.FRONT, "36")),
            ),
            CreateScoreInputHoleByHoleViewData.Row.Hole(10, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(11, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(12, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(13, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(14, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(15, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(16, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(17, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Hole(18, 4, 6),
            CreateScoreInputHoleByHoleViewData.Row.Total(
                listOf(
                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                        CreateScoreTotalType.BACK, "36"),
                    CreateScoreInputHoleByHoleViewData.Row.Total.TotalLine(
                        CreateScoreTotalType.TOTAL, "72")),
            ))

    // The scores flow is derived from these same rows, so each Hole row gets exactly one matching
    // score entry.
    return CreateScoreInputHoleByHoleViewData(
        hasAdjustedScore = hasAdjustedScore, rows = rows, scores = buildScore(hasAdjustedScore, rows))
  }

  /*
   * Updates the hole scores based on the [currentScore] flow
   */
  private fun buildScore(
      hasAdjustedScore: Boolean,
      rows: List<CreateScoreInputHoleByHoleViewData.Row>
  ): Flow<CreateScoreHoleByHoleScores> = currentScore.map { postScoreData ->
      val holeScores = (postScoreData as? PostScoreData.HoleByHole)?.holeScores ?: emptyList()
      // Holes are split by number, so a hole numbered outside 1..18 would count only toward the
      // overall total.
      val frontNineScores = holeScores.filter { it.number in 1..9 }
      val backNineScores = holeScores.filter { it.number in 10..18 }

      // Total rows are dropped by filterIsInstance, leaving one entry per Hole row in row order.
      // Holes with no posted score get null values.
      val holeScoreViewData =
          rows.filterIsInstance<CreateScoreInputHoleByHoleViewData.Row.Hole>().map { holeData ->
            val gross =
                (postScoreData as? PostScoreData.HoleByHole)
                    ?.holeScores
                    ?.firstOrNull { it.number == holeData.holeNumber }
                    ?.gross
            // When nothing is posted for this hole, gross is null and fromScore receives null
            // alongside the par.
            CreateScoreHoleByHoleScores.Hole(
                holeNumber = holeData.holeNumber,
                score = gross?.toString(),
                scoreType = CompetitionPlayerDetailsScoreType.fromScore(gross, holeData.par),
                adjustedScore =
                    if (hasAdjustedScore) {
                      (postScoreData as? PostScoreData.HoleByHole)
                          ?.holeScores
                          ?.firstOrNull { it.number == holeData.holeNumber }
                          ?.adjusted
                          ?.toString()
                    } else {
                      // Without adjusted scoring, per-hole adjusted values are always null even if
                      // the posted data contains them.
                      null
                    },
            )
          }

      // A sum is shown only if at least one gross is positive. Front grosses 5, null and 0 give
      // "5", while all null or zero give "", so an unplayed nine stays blank instead of showing
      // "0".
      val totals =
          CreateScoreHoleByHoleScores.ScoresTotal.Totals(
              frontNine =
                  if (frontNineScores.any { it.gross?.let { gross -> gross > 0 } == true }) {
                    // Null grosses count as 0 in the sum.
                    frontNineScores.sumOf { it.gross ?: 0 }.toString()
                  } else {
                    ""
                  },
              backNine =
                  if (backNineScores.any { it.gross?.let { gross -> gross > 0 } == true }) {
                    backNineScores.sumOf { it.gross ?: 0 }.toString()
                  } else {
                    ""
                  },
              total =
                  if (holeScores.any { it.gross?.let { gross -> gross > 0 } == true }) {
                    // The overall total covers every posted hole, not just the front and back
                    // lists.
                    holeScores.sumOf { it.gross ?: 0 }.toString()
                  } else {
                    ""
                  },
          )

      // The gross totals are always present. The adjusted totals exist only when hasAdjustedScore
      // is true.
      CreateScoreHoleByHoleScores(
          holes = holeScoreViewData,
          scoresTotal =
              CreateScoreHoleByHoleScores.ScoresTotal(
                  gross = totals,
                  adjustedScore =
                      if (hasAdjustedScore) {
                        // Follows the same blank-unless-positive rule as the gross totals, but
                        // applied to the adjusted values.
                        val totalsAdjusted =
                            CreateScoreHoleByHoleScores.ScoresTotal.Totals(
                                frontNine =
                                    if (frontNineScores.any {
                                      it.adjusted?.let { adjusted -> adjusted > 0 } == true
                                    }) {
                                      frontNineScores.sumOf { it.adjusted ?: 0 }.toString()
                                    } else {
                                      ""
                                    },
                                backNine =
                                    if (backNineScores.any {
                                      it.adjusted?.let { adjusted -> adjusted > 0 } == true
                                    }) {
                                      backNineScores.sumOf { it.adjusted ?: 0 }.toString()
                                    } else {
                                      ""
                                    },
                                total =
                                    if (holeScores.any {
                                      it.adjusted?.let { adjusted -> adjusted > 0 } == true
                                    }) {
                                      // As with gross, null adjusted values count as 0 toward the
                                      // sum.
                                      holeScores.sumOf { it.adjusted ?: 0 }.toString()
                                    } else {
                                      ""
                                    })
                        totalsAdjusted
                      } else null))
  }
}
