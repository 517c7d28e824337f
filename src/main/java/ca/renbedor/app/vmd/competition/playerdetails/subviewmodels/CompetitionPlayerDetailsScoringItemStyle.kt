/*
 * Tells which kind of column a scoring item is styled as.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

enum class CompetitionPlayerDetailsScoringItemStyle {
    FIRST_COLUMN,
    MIDDLE_COLUMN,
    TOTAL_COLUMN
}
