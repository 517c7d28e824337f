/*
 * Describes one displayed statistic by id, with text value, optional suffix and optional progress
 * percentage.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionPlayerDetailsStatViewData(
    val uniqueId: String,
    val value: String,
    val valueSuffix: String?,
    val name: String,
    val progressPercentage: Double?,
)
