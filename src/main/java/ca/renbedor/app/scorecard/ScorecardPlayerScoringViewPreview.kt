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
 * Preview with fixed sample data for one player, scoring disabled and collapsed.
 */
val scorecardPlayerScoringViewPreview: @Composable (VMDViewModelFactoryPreview) -> Unit = {
    it.createScorecard()

    CompetitionScorecardPlayerScoringView(
        scorecardPlayerContent = ScorecardPlayerContent(
            identifier = "identifier",
            header = ScorecardPlayerHeaderContent(
                image = "",
                initials = "VN",
                name = "Valerie Northwood",
                frontTeeName = "White tee",
                totalScore = "86",
            ),
            rows = listOf(
                ScorecardPlayerStatsRowContent(
                    type = ScorecardPlayerStatsRowType.HOLES,
                    stats = listOf(
                        ScorecardPlayerStatValue(
                            text = "Hole",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.TITLE,
                        ),
                        ScorecardPlayerStatValue(
                            text = "0",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                        ScorecardPlayerStatValue(
                            text = "1",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                        ScorecardPlayerStatValue(
                            text = "OUT",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.TOTAL,
                        ),
                    ),
                ),
                ScorecardPlayerStatsRowContent(
                    type = ScorecardPlayerStatsRowType.NORMAL,
                    stats = listOf(
                        ScorecardPlayerStatValue(
                            text = "Par",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.TITLE,
                        ),
                        ScorecardPlayerStatValue(
                            text = "1",
                            highlighted = null,
                            type = ScorecardPlayerStatValueType.NORMAL,
                        ),
                    ),
                ),
            ),
        ),
        isScoringEnabled = false,
        isExpanded = false,
    )
}
