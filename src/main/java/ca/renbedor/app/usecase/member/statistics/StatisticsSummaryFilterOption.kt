package ca.renbedor.app.usecase.member.statistics

/**
 * A range filter choice: the value used as the range, and its label.
 */
data class StatisticsSummaryFilterOption(val value: String, val displayName: String)
