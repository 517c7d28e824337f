/*
 * Pairs each score history filter with a string code for lookup.
 */
package ca.renbedor.app.model

enum class ScoreHistoryFilter(val value: String) {
    ALL("All"),
    YEAR_TO_DATE("YTD"),
    LAST_YEAR("LastYear"),
    YEAR_BEFORE_LAST("YearBeforeLast"),
    HANDICAP("Handicap");

    companion object {
        fun fromValue(value: String): ScoreHistoryFilter? {
            // Exact, case-sensitive match; unknown codes give null.
            return entries.find { it.value == value }
        }
    }
}
