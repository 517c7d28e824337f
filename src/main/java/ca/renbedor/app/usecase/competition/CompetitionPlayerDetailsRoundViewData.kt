/*
 * Models one round in a player's details. Each round is in one of three states that share a round
 * number: not started, started with totals and per-hole data, or cut.
 */
package ca.renbedor.app.usecase.competition

sealed interface CompetitionPlayerDetailsRoundViewData {
    val roundNumber: Int

    data class NotStarted(
        override val roundNumber: Int
    ) : CompetitionPlayerDetailsRoundViewData

    /**
     * Totals arrive as preformatted strings, and the holes are split into front-nine and back-nine
     * lists.
     */
    data class Started(
        override val roundNumber: Int,
        val frontParTotal: String,
        val frontScoreTotal: String,
        val backParTotal: String,
        val backScoreTotal: String,
        val parTotal: String,
        val scoreTotal: String,
        val frontNine: List<CompetitionPlayerDetailsHoleViewData>,
        val backNine: List<CompetitionPlayerDetailsHoleViewData>
    ) : CompetitionPlayerDetailsRoundViewData

    data class Cut(
        override val roundNumber: Int,
    ) : CompetitionPlayerDetailsRoundViewData

}
