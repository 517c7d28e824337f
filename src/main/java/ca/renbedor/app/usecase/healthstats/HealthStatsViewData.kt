package ca.renbedor.app.usecase.healthstats

/**
 * The full set of rows shown for one period; it may be empty.
 */
data class HealthStatsViewData(
    val statistics: List<HealthStatItemViewData>
)
