/*
 * Pairs a HealthStatsFilter with the label shown for it.
 */
package ca.renbedor.app.usecase.healthstats

import ca.renbedor.app.model.HealthStatsFilter

data class HealthStatsFilterOption(
    val filter: HealthStatsFilter,
    val displayName: String,
)
