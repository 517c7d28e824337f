package ca.renbedor.app.usecase.member.statistics

/**
 * Holds the summary rows in display order.
 */
data class StatisticsSummaryViewData(val statistics: List<StatisticSummary>)
