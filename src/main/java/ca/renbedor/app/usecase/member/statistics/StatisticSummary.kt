package ca.renbedor.app.usecase.member.statistics

/**
 * A single displayed statistic: its formatted value, null when unavailable, tagged with its kind.
 */
data class StatisticSummary(val value: String?, val type: StatisticSummaryType)
