/*
 * Value emitted for the more section: competition type, link items, optional golf year.
 */
package ca.renbedor.app.usecase.more

import ca.renbedor.app.model.GolfYear
import ca.renbedor.app.model.competition.CompetitionType

data class MoreSectionData(
    val competitionType: CompetitionType,
    val items: List<MoreSectionItem>,
    val golfYear: GolfYear?
)
