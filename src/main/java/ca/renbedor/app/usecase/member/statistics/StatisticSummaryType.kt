package ca.renbedor.app.usecase.member.statistics

/**
 * Identifies which statistic a StatisticSummary entry holds.
 */
enum class StatisticSummaryType {
    ROUND,
    PUTTING,
    GIR,
    PAR3,
    PAR4,
    PAR5,
    SCRAMBLING,
    DRIVING_ACCURACY
}
