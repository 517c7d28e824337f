/*
 * Seven periods for health statistics, from the last seven days to all time, each carrying its
 * stored and transmitted string.
 */
package ca.renbedor.app.model

/**
 * Period of the health statistics; value is what is stored as the selected filter and sent to
 * the server.
 */
enum class HealthStatsFilter(val value: String) {
    LAST_7_DAYS("Last7Days"),
    LAST_30_DAYS("Last30Days"),
    LAST_60_DAYS("Last60Days"),
    LAST_90_DAYS("Last90Days"),
    YEAR_TO_DATE("YTD"),
    LAST_YEAR("LastYear"),
    ALL("All")
}
