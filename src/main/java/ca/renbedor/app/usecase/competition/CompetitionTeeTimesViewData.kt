/*
 * Represents a round's tee times as either loaded sections or a not-started marker, both keyed by
 * round number.
 */
package ca.renbedor.app.usecase.competition

sealed interface CompetitionTeeTimesViewData {
    val roundNumber: Int

    data class Data(
        override val roundNumber: Int,
        val sections: List<CompetitionTeeTimeSectionViewData>
    ) : CompetitionTeeTimesViewData

    data class NotStarted(
        override val roundNumber: Int
    ) : CompetitionTeeTimesViewData
}
