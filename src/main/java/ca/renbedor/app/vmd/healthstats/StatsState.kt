/*
 * Models stats as one of four states, where only Stats carries data and the other three are
 * singletons.
 */
package ca.renbedor.app.vmd.healthstats

import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData

sealed interface StatsState {
    data object Loading : StatsState

    data object Error : StatsState

    data object WaitingForHours : StatsState

    data class Stats(
        val stats: HealthStatsContainerViewData
    ) : StatsState
}
