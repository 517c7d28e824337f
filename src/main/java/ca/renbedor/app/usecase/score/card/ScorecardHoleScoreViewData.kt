package ca.renbedor.app.usecase.score.card

import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType

/**
 * One score cell of the scorecard: the text shown and the kind of score, which picks its
 * background.
 */
data class ScorecardHoleScoreViewData(
    val value: String,
    val type: CompetitionPlayerDetailsScoreType
)
