/*
 * Six fixed periods for the handicap history graph, each tied to the exact string the server
 * expects.
 */
package ca.renbedor.app.model

/**
 * Period of the handicap history graph; value is what the server takes as the filter parameter.
 */
enum class HandicapHistoryFilter(val value: String) {
    LAST_30_DAYS("Last30Days"),
    LAST_90_DAYS("Last90Days"),
    LAST_180_DAYS("Last180Days"),
    YEAR_TO_DATE("YTD"),
    LAST_YEAR("LastYear"),
    YEAR_BEFORE_LAST("YearBeforeLast")
}
