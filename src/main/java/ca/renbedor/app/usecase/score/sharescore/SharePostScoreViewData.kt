/*
 * Pairs the formatted score card with the player who shared it.
 */
package ca.renbedor.app.usecase.score.sharescore

data class SharePostScoreViewData(
    val scoreData: PostScoreScoreViewData,
    val playerData: PostScorePlayerViewData
)
