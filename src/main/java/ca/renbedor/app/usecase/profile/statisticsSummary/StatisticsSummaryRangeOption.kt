/*
 * A range choice pairing its stored filter value with a label.
 */
package ca.renbedor.app.usecase.profile.statisticsSummary

data class StatisticsSummaryRangeOption(
    val value: String,
    val displayName: String
)
