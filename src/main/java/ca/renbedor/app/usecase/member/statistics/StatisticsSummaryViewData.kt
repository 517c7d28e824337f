/*
 * Converts a statistics summary model into eight labelled entries, formatting the rate fields as
 * percentages. Entries whose value is null are then moved to the end of the list.
 */
package ca.renbedor.app.usecase.member.statistics

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.model.MemberScoreStatisticsSummary

data class StatisticsSummaryViewData(val statistics: List<StatisticSummary>)

/**
 * Scales a fraction to a percent before formatting: 0.425 is formatted as 42.5 and gets a "%"
 * appended. A null fraction stays null, so that entry counts as missing.
 */
private fun MemberScoreStatisticsSummary.toFormattedPercent(percent: Double?, formatter: NumberFormatter) = percent?.let {
    "${formatter.formatNumberDecimal(it * 100)}%"
}

fun MemberScoreStatisticsSummary.toViewData(numberFormatter: NumberFormatter, roundCount: Int?): StatisticsSummaryViewData {
    val summaryForm = listOf(
        StatisticSummary(roundCount?.toString(), StatisticSummaryType.ROUND),
        StatisticSummary(puttsPerHole?.toString(), StatisticSummaryType.PUTTING),
        StatisticSummary(toFormattedPercent(girPercent, numberFormatter), StatisticSummaryType.GIR),
        StatisticSummary(par3?.toString(), StatisticSummaryType.PAR3),
        StatisticSummary(par4?.toString(), StatisticSummaryType.PAR4),
        StatisticSummary(par5?.toString(), StatisticSummaryType.PAR5),
        StatisticSummary(toFormattedPercent(scrambling, numberFormatter), StatisticSummaryType.SCRAMBLING),
        StatisticSummary(toFormattedPercent(firPercent, numberFormatter), StatisticSummaryType.DRIVING_ACCURACY)
    )
    return StatisticsSummaryViewData(summaryForm.getOrderedByNullValuesStatistics())
}

/**
 * filter and addAll keep the original order within each group, so entries with values come first
 * and null entries last: a null ROUND ends up after DRIVING_ACCURACY.
 */
private fun List<StatisticSummary>.getOrderedByNullValuesStatistics() = this.toMutableList().let { list ->
    val elementsToMoveDown = list.filter { it.value == null }
    list.removeAll(elementsToMoveDown)
    list.addAll(elementsToMoveDown)
    list.toList()
}
