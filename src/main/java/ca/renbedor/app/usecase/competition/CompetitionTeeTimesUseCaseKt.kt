/*
 * Adds a lookup that returns one round's loaded tee times as an Optional.
 */
@file:JvmName("CompetitionTeeTimesUseCaseKt")

package ca.renbedor.app.usecase.competition

import ca.renbedor.app.stream.Optional

fun List<CompetitionTeeTimesViewData>.roundTeeTimes(roundNumber: Int): Optional<CompetitionTeeTimesViewData.Data> {
    return firstOrNull {
        it.roundNumber == roundNumber
    }.let {
        // Only the first entry with the round number counts: for round 2 with no match, or with
        // NotStarted(2) listed first, the result is Optional(null).
        when (it) {
            null -> {
                Optional(null)
            }
            is CompetitionTeeTimesViewData.NotStarted -> {
                Optional(null)
            }
            is CompetitionTeeTimesViewData.Data -> {
                Optional(it)
            }
        }
    }
}
