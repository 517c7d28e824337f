/*
 * Holds what the send screen shows: the player rows and the analytics properties for the
 * scorecard.
 */
package ca.renbedor.app.usecase.score.send

data class SendScorecardViewData(
    val players: List<SendScorecardPlayerViewData>,
    val analyticsProperties: Map<String, Any>,
)
