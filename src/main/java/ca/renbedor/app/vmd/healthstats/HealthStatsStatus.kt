/*
 * Gives a health stats status as Data with nullable stats, an Error message, or the single Off
 * object.
 */
package ca.renbedor.app.vmd.healthstats

import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData

sealed interface HealthStatsStatus {
    data class Data(
        val stats: HealthStatsContainerViewData?
    ) : HealthStatsStatus

    data class Error(val message: String) : HealthStatsStatus

    data object Off : HealthStatsStatus
}
