/*
 * Groups the more section's rows into a main list and a secondary list.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionMoreSectionViewData(
    val mainSection: List<CompetitionMoreSectionRowViewData>,
    val secondarySection: List<CompetitionMoreSectionRowViewData>
)
