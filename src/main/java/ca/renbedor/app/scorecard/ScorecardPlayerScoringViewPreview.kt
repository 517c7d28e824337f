/*
 * Supplies a Compose preview of one player's scoring view, filled with hand-written sample content
 * rather than live data. The factory's createScorecard call runs first, and then the view is
 * composed. The header has an empty image URL alongside initials, a name, tee info and a score.
 * There are two stats rows. The holes row has a title, two hole cells and an OUT total cell. The
 * par row has only a title and one value, so the preview renders rows of unequal length.
 */
package ca.renbedor.app.scorecard

import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.preview.VMDViewModelFactoryPreview
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerHeaderContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValue
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValueType
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowType

/**
 * The factory is the lambda's only parameter. The value returned by createScorecard is discarded,
 * and the view gets its content solely from the literal below.
 */
val scorecardPlayerScoringViewPreview: @Composable (VMDViewModelFactoryPreview) -> Unit = {
    it.createScorecard()

    CompetitionScorecardPlayerScoringView(
        scoringContent = ScorecardPlayerContent(
            identifier = "identifier",
            header = ScorecardPlayerHeaderContent(
                imageUrl = "",
                initial = "VN",
                name = "Valerie Northwood",
                teeInfo = "White tee",
                scoreToPar = "86",
            ),
            statsRow = listOf(
                ScorecardPlayerStatsRowContent(
                    type = ScorecardPlayerStatsRowType.HOLES,
                    data = listOf(
                        ScorecardPlayerStatValue(
                            value = "Hole",
                            type = ScorecardPlayerStatValueType.TITLE,
                        ),
                        ScorecardPlayerStatValue(
                            value = "0",
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                        ScorecardPlayerStatValue(
                            value = "1",
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                        ScorecardPlayerStatValue(
                            value = "OUT",
                            type = ScorecardPlayerStatValueType.TOTAL,
                        ),
                    ),
                ),
                ScorecardPlayerStatsRowContent(
                    type = ScorecardPlayerStatsRowType.NORMAL,
                    data = listOf(
                        ScorecardPlayerStatValue(
                            value = "Par",
                            type = ScorecardPlayerStatValueType.TITLE,
                        ),
                        ScorecardPlayerStatValue(
                            value = "1",
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                    ),
                ),
            ),
        ),
        isSpaced = false,
        isInCard = false,
    )
}
