package ca.renbedor.app.repository

import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData

/**
 * Contains the view data needed to render a shareable scorecard
 */
data class ShareableScorecardViewData(
    val scorecardData: ScorecardPlayerViewData,
    val scoreData: RoundSocialsScoreViewData
)
